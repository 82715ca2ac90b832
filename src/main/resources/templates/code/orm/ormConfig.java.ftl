package ${configPackage};

<#list (fileMap.ormRepositoryImplFileSet)![] as name>
import ${repositoryPackage}.I${name}Repository;
import ${implPackage}.${name}RepositoryImpl;
</#list>

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * ${moduleName!} ORM自动装配
 *
 * @author ${author}
 */
@AutoConfiguration
public class ${configJavaName} {
<#list ((fileMap.ormRepositoryImplFileSet)![])?sequence?sort as name>

    @Bean
    public I${name}Repository ${name?uncap_first}Repository() {
        return new ${name}RepositoryImpl();
    }
</#list>
}
