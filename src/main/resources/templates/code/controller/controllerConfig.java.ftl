package ${prdConfigPackage};

<#list (fileMap.controllerFileSet)![] as name>
import ${prdControllerPackage}.${name}Controller;
</#list>
<#list (fileMap.bmsControllerFileSet)![] as name>
import ${prdControllerPackage}.${name}BmsController;
</#list>

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * ${moduleName!} Controller 自动装配
 *
 * @author ${author}
 */
@AutoConfiguration
public class ${configJavaName} {
<#list ((fileMap.controllerFileSet)![])?sequence?sort as name>

    @Bean
    public ${name}Controller ${name?uncap_first}Controller() {
        return new ${name}Controller();
    }
</#list>
<#list ((fileMap.bmsControllerFileSet)![])?sequence?sort as name>

    @Bean
    public ${name}BmsController ${name?uncap_first}BmsController() {
        return new ${name}BmsController();
    }
</#list>
}
