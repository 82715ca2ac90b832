/*
 * Splits a delimited string into trimmed, non-empty tokens, and can convert each token to a target
 * type with Hutool's Convert. With no explicit separators, a regex that treats commas, full-width
 * commas, whitespace, slashes and semicolons as delimiters does the split. With separators, each
 * one is first rewritten to a comma in the trimmed input, and the result is then split on commas.
 * Null or blank input gives null, not an empty list, and so does a split that leaves no tokens.
 */
package com.peltelor.easyfk.core.utils.common;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 分割字符串工具类
 *
 */
public class SplitUtil {

    /**
     * Shared target of replaceMultipleSeparators and the delimiter used by the explicit-separator
     * split.
     */
    private static final String DEFAULT_SEPARATOR = ",";

    /**
     * 匹配多个分隔符的正则表达式
     */
    private static final Pattern MULTI_SEPARATOR_PATTERN = Pattern.compile("[,，\\s/;\\t]+");

    public static List<String> split(String value) {
        return splitByRegex(value);
    }

    /**
     * Returns null for a null or blank value or a null class; otherwise the regex tokens are
     * converted one by one into a list sized to the token count.
     */
    public static <T> List<T> splitAndConvert(String value, Class<T> clazz) {
        if (Objects.isNull(value) || value.trim().isEmpty() || Objects.isNull(clazz)) {
            return null;
        }

        List<String> splitValue = split(value);
        if (EmptyUtil.isEmpty(splitValue)) {
            return null;
        }

        return splitValue.stream().map(str -> Convert.convert(clazz, str))
                .collect(Collectors.toCollection(() -> new ArrayList<>(splitValue.size())));
    }

    /**
     * Tokenizes with split(value, separators), so a null or empty separators array falls back to
     * the regex split.
     */
    public static <T> List<T> splitAndConvert(String value, Class<T> clazz, String... separators) {
        if (Objects.isNull(value) || value.trim().isEmpty() || Objects.isNull(clazz)) {
            return null;
        }
        List<String> splitValue = split(value, separators);
        if (EmptyUtil.isEmpty(splitValue)) {
            return null;
        }

        return splitValue.stream().map(str -> Convert.convert(clazz, str))
                .collect(Collectors.toCollection(() -> new ArrayList<>(splitValue.size())));
    }

    public static List<String> split(String value, String... separators) {
        if (Objects.isNull(value) || value.trim().isEmpty()) {
            return null;
        }

        if (Objects.isNull(separators) || separators.length == 0) {
            return splitByRegex(value);
        }

        // 预先把所有分隔符统一替换为逗号，再按逗号分割
        String processedValue = replaceMultipleSeparators(value.trim(), separators);
        // Commas already in the value also split, because separators are turned into commas: with
        // separator ";" the value "a,b;c" gives [a, b, c].
        List<String> list = StrUtil.split(processedValue, DEFAULT_SEPARATOR);

        if (CollUtil.isEmpty(list)) {
            return null;
        }

        // 过滤空字符串并预分配容量
        List<String> result = list.stream().map(String::trim)
                .filter(str -> !str.isEmpty()).collect(Collectors.toCollection(() -> new ArrayList<>(list.size())));

        // " ; " with separator ";" becomes "," and splits into two empty pieces; both are filtered
        // out, so the result is null.
        return result.isEmpty() ? null : result;
    }

    /**
     * 使用正则表达式分割字符串，自动处理多种分隔符
     *
     */
    private static List<String> splitByRegex(String value) {
        if (Objects.isNull(value) || value.trim().isEmpty()) {
            return null;
        }

        String trimmedValue = value.trim();
        // A leading delimiter yields an empty first part (",a" gives ["", "a"]), which the loop
        // below drops.
        String[] parts = MULTI_SEPARATOR_PATTERN.split(trimmedValue);

        List<String> result = new ArrayList<>(parts.length);
        for (String part : parts) {
            String trimmedPart = part.trim();
            if (!trimmedPart.isEmpty()) {
                result.add(trimmedPart);
            }
        }

        return result.isEmpty() ? null : result;
    }

    /**
     * 将多个分隔符统一替换为默认分隔符
     *
     */
    private static String replaceMultipleSeparators(String value, String... separators) {
        // 如果只有一个分隔符，直接替换返回
        if (separators.length == 1) {
            return value.replace(separators[0], DEFAULT_SEPARATOR);
        }

        // 使用StringBuilder减少字符串创建
        StringBuilder result = new StringBuilder(value);

        for (String sep : separators) {
            // Null or empty separators are skipped; separators are applied in order, so a later
            // one only sees text left by earlier ones.
            if (Objects.nonNull(sep) && !sep.isEmpty()) {
                // 使用indexOf逐个查找并替换
                replaceAllInStringBuilder(result, sep, DEFAULT_SEPARATOR);
            }
        }

        return result.toString();
    }

    /**
     * 在StringBuilder中替换所有匹配项
     *
     */
    private static void replaceAllInStringBuilder(StringBuilder sb, String target, String replacement) {
        int index = 0;
        while ((index = sb.indexOf(target, index)) != -1) {
            sb.replace(index, index + target.length(), replacement);
            // The search resumes after the inserted text; with target "," and replacement "," the
            // index would otherwise never advance.
            index += replacement.length();
        }
    }
}
