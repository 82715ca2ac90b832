/*
 * Holds project settings that Spring Boot binds from properties under
 * easyfk.config.generator.project, with Lombok generating the plain accessors and the fields
 * supplying defaults. Some accessors are written by hand. The framework version is resolved
 * through FrameworkVersion whenever it is set. The Lombok, MapStruct, MyBatis-Flex and
 * MyBatis-Plus versions are derived from it each time they are read. The chosen ormType drives two
 * suffix getters, while the ormModules list is mapped to module names.
 */
package com.peltelor.easyfk.generator.properties;

import com.peltelor.easyfk.generator.enums.AppType;
import com.peltelor.easyfk.generator.enums.BuildType;
import com.peltelor.easyfk.generator.enums.DbType;
import com.peltelor.easyfk.generator.enums.FrameworkVersion;
import com.peltelor.easyfk.generator.enums.GradleType;
import com.peltelor.easyfk.generator.enums.LogType;
import com.peltelor.easyfk.generator.enums.OrmType;
import com.peltelor.easyfk.generator.enums.PrdType;
import com.peltelor.easyfk.generator.enums.ProjectType;
import com.peltelor.easyfk.generator.enums.RpcType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 项目基本属性配置
 * @Title: ProjectProperties
 * @Package com.peltelor.easyfk.generator.properties
 */
@Data
@ConfigurationProperties(prefix = "easyfk.config.generator.project")
public class ProjectProperties {

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 项目类型
     */
    private ProjectType projectType = ProjectType.SMART;

    /**
     * ORM 实现模块
     */
    private List<OrmType> ormModules;

    /**
     * RPC 类型
     */
    private RpcType rpcType = RpcType.NONE;

    /**
     * 项目根目录路径
     */
    private String projectDir;

    /**
     * 框架版本
     */
    private String frameworkVersion = FrameworkVersion.DEFAULT.getVersion();

    /**
     * The stored value is whatever FrameworkVersion.of resolves the input to, and the derived
     * version getters below resolve that value again.
     */
    public void setFrameworkVersion(String frameworkVersion) {
        this.frameworkVersion = FrameworkVersion.of(frameworkVersion).getVersion();
    }

    /**
     * Derived versions are recomputed from frameworkVersion on every call, so no other state needs
     * updating when the framework version changes.
     */
    public String getLombokVersion() {
        return FrameworkVersion.of(this.frameworkVersion).getLombokVersion();
    }

    public String getMapstructProcessorVersion() {
        return FrameworkVersion.of(this.frameworkVersion).getMapstructProcessorVersion();
    }

    public String getMybatisFlexProcessorVersion() {
        return FrameworkVersion.of(this.frameworkVersion).getMybatisFlexProcessorVersion();
    }

    public String getMybatisPlusVersion() {
        return FrameworkVersion.of(this.frameworkVersion).getMybatisPlusVersion();
    }

    /**
     * The switch covers all four OrmType constants with no default, so a new constant needs a case
     * here, and a null ormType throws NullPointerException. MYBATIS gives mybatis here but plus in
     * the business suffix.
     */
    public String getOrmModuleSuffix() {
        return switch (this.ormType) {
            case NONE -> "";
            case MYBATIS -> "mybatis";
            case MYBATIS_FLEX -> "flex";
            case HIBERNATE -> "hibernate";
        };
    }

    public String getOrmBusinessSuffix() {
        return switch (this.ormType) {
            case NONE -> "";
            case MYBATIS -> "plus";
            case MYBATIS_FLEX -> "flex";
            case HIBERNATE -> "hibernate";
        };
    }

    public List<OrmType> getOrmModules() {
        // Null and empty both fall back to an unmodifiable list of the three non-NONE types. A
        // configured list is returned as a new ArrayList, so callers' changes don't reach the
        // field.
        if (ormModules == null || ormModules.isEmpty()) {
            return List.of(
                    OrmType.MYBATIS,
                    OrmType.MYBATIS_FLEX,
                    OrmType.HIBERNATE
            );
        }
        return new ArrayList<>(ormModules);
    }

    public void setOrmModules(List<OrmType> ormModules) {
        this.ormModules = ormModules;
    }

    /**
     * With the default modules this yields plus, flex, hibernate, in that order.
     */
    public List<String> getOrmModuleList() {
        return getOrmModules().stream()
                .map(ProjectProperties::ormModuleName)
                .toList();
    }

    public static String ormModuleName(OrmType ormType) {
        return switch (ormType) {
            case MYBATIS -> "plus";
            case MYBATIS_FLEX -> "flex";
            case HIBERNATE -> "hibernate";
            // Only NONE reaches this branch, so an ormModules list containing NONE makes
            // getOrmModuleList throw.
            default -> throw new IllegalArgumentException("不支持的 ORM 实现模块类型: " + ormType);
        };
    }

    /**
     * 项目版本
     */
    private String projectVersion = "1.0.0-SNAPSHOT";

    /**
     * Maven groupId
     */
    private String groupId;

    /**
     * Maven artifactId
     */
    private String artifactId;

    /**
     * ORM 类型
     */
    private OrmType ormType = OrmType.NONE;

    /**
     * PRD 平台类型
     */
    private PrdType prdType = PrdType.NONE;

    /**
     * 构建工具类型
     */
    private BuildType buildType = BuildType.MAVEN;

    /**
     * Gradle 语言类型
     */
    private GradleType gradleType = GradleType.GROOVY;

    /**
     * 基础包名
     */
    private String basePackage;

    /**
     * Controller 自动配置开关
     */
    private Boolean controllerAutoConfig = false;

    /**
     * 日志类型
     */
    private LogType logType = LogType.LOGBACK;

    /**
     * 应用类型
     */
    private AppType appType = AppType.BMS;

    /**
     * 数据库类型
     */
    private DbType dbType = DbType.MYSQL;

    /**
     * 当前模块名称
     */
    private String moduleName;

    /**
     * 是否引入 auth 公共模块
     */
    private Boolean includeAuth = false;

}
