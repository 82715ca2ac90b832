package ${remoteProviderConfigPackage};

<#list (fileMap.dubboRemoteProviderFileSet)![] as name>
import ${remoteApiPackage}.I${name}Remote;
import ${remoteProviderPackage}.${name}RemoteImpl;
</#list>

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * ${moduleName!} Dubbo 服务提供方自动装配
 *
 * @author ${author}
 */
@AutoConfiguration
public class ${moduleName?cap_first}ProviderConfig {
<#list ((fileMap.dubboRemoteProviderFileSet)![])?sequence?sort as name>

    @Bean
    public I${name}Remote ${name?uncap_first}Remote() {
        return new ${name}RemoteImpl();
    }
</#list>
}
