/*
 * Delegates string case conversions to Hutool's StrUtil: upper-casing the first character and
 * converting between underscore-separated and camel-case forms, such as user_info and userInfo.
 */
package com.peltelor.easyfk.core.utils.common;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 首字母大写
     */
    public static String upperFirstChar(String value) {
        return StrUtil.upperFirst(value);
    }

    /**
     * 下划线转驼峰，例：user_info => userInfo
     */
    public static String underlineToCamel(String value) {
        return StrUtil.toCamelCase(value);
    }

    /**
     * 驼峰转下划线，例：UserInfo => user_info
     */
    public static String camelToUnderline(String value) {
        return StrUtil.toUnderlineCase(value);
    }
}
