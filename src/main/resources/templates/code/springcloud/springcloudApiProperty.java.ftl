package ${remotePropertyPackage};

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * ${moduleName} 远程服务配置
 *
 * @author ${author}
 * @date ${date}
 */
@Data
@ConfigurationProperties(prefix = "easyfk.config.remote.${moduleName}")
public class ${moduleName?cap_first}ApiProperties {

    /**
     * 服务ID
     */
    private String serviceId = "server";

    /**
     * 接口根路径
     */
    private String basePath = "/remote";
}
