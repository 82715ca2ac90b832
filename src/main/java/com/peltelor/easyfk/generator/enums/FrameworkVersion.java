/*
 * Maps each supported framework version string to the dependency versions and ActiveRecord base
 * class generated code must use. Callers turn a user string into a constant with of(), check one
 * with supports(), and build error text with supportedVersions(). Lookups compare the trimmed
 * input with each constant's version string exactly. of() treats null or blank as DEFAULT, while
 * supports() treats them as unsupported.
 */
package com.peltelor.easyfk.generator.enums;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * 目标框架（easyfk 脚手架主项目）版本枚举。<br>
 * 记录各版本对应的 Lombok、注解处理器版本以及 ActiveRecord 基类。
 */
public enum FrameworkVersion {

    /** 3.2.12：基类为 extension.activerecord.Model（mybatis-plus 3.5.8 及以前才有），mapstruct 注解处理器 1.5.0 */
    V3_2_12("3.2.12", "1.18.38", "1.5.0", "1.11.6", "3.5.8",
            "com.baomidou.mybatisplus.extension.activerecord.Model"),

    /** 3.5.16：基类为 spring.activerecord.Model，mapstruct 注解处理器 1.5.3 */
    V3_5_16("3.5.16", "1.18.46", "1.5.3", "1.11.8", "3.5.18",
            "com.baomidou.mybatisplus.spring.activerecord.Model");


    /** 缺省版本 */
    public static final FrameworkVersion DEFAULT = V3_5_16;

    /** 版本号字符串，如 3.5.16 */
    private final String version;
    /** 对应版本 Lombok 依赖版本号 */
    private final String lombokVersion;
    /** 对应版本 mapstruct 注解处理器版本号 */
    private final String mapstructProcessorVersion;
    /** 对应版本 mybatis-flex 注解处理器版本号 */
    private final String mybatisFlexProcessorVersion;
    /** 对应版本 mybatis-plus 依赖版本号，须含下面的基类 */
    private final String mybatisPlusVersion;
    /** 对应版本框架基类的全限定名 */
    private final String mybatisActiveRecordModel;


    /**
     * Argument order is version, Lombok, mapstruct processor, mybatis-flex processor, mybatis-plus,
     * then base class. All are plain strings, so swapping two compiles silently.
     */
    FrameworkVersion(String version,
                     String lombokVersion,
                     String mapstructProcessorVersion,
                     String mybatisFlexProcessorVersion,
                     String mybatisPlusVersion,
                     String mybatisActiveRecordModel) {
        this.version = version;
        this.lombokVersion = lombokVersion;
        this.mapstructProcessorVersion = mapstructProcessorVersion;
        this.mybatisFlexProcessorVersion = mybatisFlexProcessorVersion;
        this.mybatisPlusVersion = mybatisPlusVersion;
        this.mybatisActiveRecordModel = mybatisActiveRecordModel;
    }

    public String getVersion() {
        return version;
    }

    public String getLombokVersion() {
        return lombokVersion;
    }

    public String getMapstructProcessorVersion() {
        return mapstructProcessorVersion;
    }

    public String getMybatisFlexProcessorVersion() {
        return mybatisFlexProcessorVersion;
    }

    public String getMybatisPlusVersion() {
        return mybatisPlusVersion;
    }

    public String getMybatisActiveRecordModel() {
        return mybatisActiveRecordModel;
    }

    /** 支持的版本（用于报错提示），如 "3.2.12 / 3.5.16" */
    public static String supportedVersions() {
        // Joins in declaration order, so adding a constant appends it to every error message that
        // uses this list.
        return Arrays.stream(values())
                .map(FrameworkVersion::getVersion)
                .collect(Collectors.joining(" / "));
    }

    /** 判断版本是否受支持（null 视为不支持） */
    public static boolean supports(String version) {
        // Only the argument is trimmed, so " 3.5.16 " is supported but "3.5" is not. An empty or
        // blank string returns false here even though of() maps it to DEFAULT.
        return version != null
                && Arrays.stream(values()).anyMatch(v -> v.version.equals(version.trim()));
    }

    /**
     * 将版本字符串解析为枚举值。
     *
     * @param version 形如 3.5.16 的版本字符串；为 null 或 空白返回缺省版本
     * @return 对应版本枚举
     */
    public static FrameworkVersion of(String version) {
        // Checking blank before trimming keeps of("  ") from reaching the lookup; it yields
        // V3_5_16 like null does.
        if (version == null || version.trim().isEmpty()) {
            return DEFAULT;
        }
        String target = version.trim();
        // Matching is exact on the trimmed text. For example, "3.2.12" gives V3_2_12, and "3.2"
        // throws with the list "3.2.12 / 3.5.16". findFirst is enough because each constant has a
        // distinct version string.
        return Arrays.stream(values())
                .filter(v -> v.version.equals(target))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException(
                        "不支持的框架版本：" + target + "，可选值：" + supportedVersions()));
    }
}
