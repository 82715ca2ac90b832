package ${remoteConfigPackage};

<#list (fileMap.dubboRemoteImplFileSet)![] as name>
import ${apiPackage}.I${name}Api;
import ${remoteClientImplPackage}.${name}ApiDubboImpl;
</#list>

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * ${moduleName!} Dubbo 客户端自动装配
 *
 * @author ${author}
 */
@AutoConfiguration
public class ${moduleName?cap_first}ApiConfig {
<#list ((fileMap.dubboRemoteImplFileSet)![])?sequence?sort as name>

    @Bean
    public I${name}Api ${name?uncap_first}Api() {
        return new ${name}ApiDubboImpl();
    }
</#list>
}
