package ${remoteConfigPackage};

<#list (fileMap.remoteImplFileSet)![] as name>
import ${apiPackage}.I${name}Api;
import ${remoteClientImplPackage}.${name}ApiScImpl;
</#list>
<#list (fileMap.remoteImplFileSet)![] as name>
import ${remoteApiPackage}.I${name}Remote;
</#list>
<#if (fileMap.remoteImplFileSet)??>

import org.springframework.cloud.openfeign.EnableFeignClients;
</#if>

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * ${moduleName!} Spring Cloud 客户端自动装配
 *
 * @author ${author}
 */
@AutoConfiguration
<#if (fileMap.remoteImplFileSet)??>
@EnableFeignClients(clients = {<#list (fileMap.remoteImplFileSet)?sequence?sort as name>I${name}Remote.class<#sep>, </#sep></#list>})
</#if>
public class ${moduleName?cap_first}ApiConfig {
<#list ((fileMap.remoteImplFileSet)![])?sequence?sort as name>

    @Bean
    public I${name}Api ${name?uncap_first}Api() {
        return new ${name}ApiScImpl();
    }
</#list>
}
