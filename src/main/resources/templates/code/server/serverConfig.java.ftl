package ${serverConfigPackage};

<#list (fileMap.serviceImplFileSet)![] as name>
import ${servicePackage}.I${name}Service;
import ${serviceImplPackage}.${name}ServiceImpl;
</#list>
<#list (fileMap.repositoryImplFileSet)![] as name>
import ${repositoryPackage}.I${name}Repository;
import ${repositoryImplPackage}.${name}RepositoryImpl;
</#list>
<#list (fileMap.apiImplFileSet)![] as name>
import ${apiPackage}.I${name}Api;
import ${apiImplPackage}.${name}ApiServerImpl;
</#list>

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * ${moduleName!} 服务端自动装配
 *
 * @author ${author}
 */
@AutoConfiguration
public class ${moduleName?cap_first}ServerConfig {
<#list ((fileMap.serviceImplFileSet)![])?sequence?sort as name>

    @Bean
    public I${name}Service ${name?uncap_first}Service() {
        return new ${name}ServiceImpl();
    }
</#list>
<#list ((fileMap.repositoryImplFileSet)![])?sequence?sort as name>

    @Bean
    public I${name}Repository ${name?uncap_first}Repository() {
        return new ${name}RepositoryImpl();
    }
</#list>
<#list ((fileMap.apiImplFileSet)![])?sequence?sort as name>

    @Bean
    public I${name}Api ${name?uncap_first}Api() {
        return new ${name}ApiServerImpl();
    }
</#list>
}
