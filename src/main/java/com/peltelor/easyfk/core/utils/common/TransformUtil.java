/*
 * Converts single objects, lists, paged results and maps into a target class, trying
 * MapStructConvertUtil first. When MapStructConvertUtil is unavailable or throws, it falls back to
 * MyBeanUtils.copyBean or Hutool's BeanUtil. Each MapStruct failure adds the source/target class
 * pair to one shared static set, and canUseMapStruct checks that set before every later attempt.
 * So a pair that failed in one method goes straight to the fallback in all four converters.
 * Entries are only added, never removed. A null target class raises IllegalArgumentException,
 * while MapStruct exceptions are logged and not rethrown.
 */
package com.peltelor.easyfk.core.utils.common;

import cn.hutool.core.bean.BeanUtil;

import com.peltelor.easyfk.core.builders.PRBuilder;
import com.peltelor.easyfk.core.dto.page.PageResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

/**
 * DTO 和 Entity 之间转换
 *
 */
@Slf4j
public class TransformUtil {

    /**
     * 缓存不支持MapStruct的转换对，键为 "SourceClass:TargetClass"
     */
    private static final Set<String> UNSUPPORTED_CONVERSION_CACHE = ConcurrentHashMap.newKeySet();

    /**
     * 获取缓存键
     *
     */
    private static String getCacheKey(Class<?> sourceClass, Class<?> targetClass) {
        // String to Integer gives "java.lang.String:java.lang.Integer".
        return sourceClass.getName() + ":" + targetClass.getName();
    }

    /**
     * 检查是否应该使用MapStruct转换
     *
     */
    private static boolean canUseMapStruct(String cacheKey) {
        // A null key, meaning no non-null source element was found, skips the cache lookup and
        // depends only on MapStruct availability.
        return (cacheKey == null || !UNSUPPORTED_CONVERSION_CACHE.contains(cacheKey))
                && MapStructConvertUtil.isAvailable();
    }

    /**
     * 将 sourceList 转换为 List<T>
     *
     */
    public static <T> List<T> transformList(List<?> sourceList, Class<T> tClass) {
        // An empty source gives a new mutable empty list rather than null, and the target class is
        // not checked in that case.
        if (EmptyUtil.isEmpty(sourceList)) {
            return new ArrayList<>();
        }
        // 校验目标类
        if (Objects.isNull(tClass)) {
            throw new IllegalArgumentException("Target class cannot be null");
        }
        // 获取缓存键
        String cacheKey = null;
        // Only the first non-null element's class forms the key, so a mixed-type list is cached
        // under that class.
        Object firstNonNull = sourceList.stream().filter(Objects::nonNull).findFirst().orElse(null);
        if (firstNonNull != null) {
            cacheKey = getCacheKey(firstNonNull.getClass(), tClass);
        }
        // 尝试使用MapStruct进行转换
        if (canUseMapStruct(cacheKey)) {
            try {
                // If this throws, control falls through to the per-element copy below, which drops
                // null elements and null copies, so the result can be shorter than the source.
                return MapStructConvertUtil.convertList(sourceList, tClass);
            } catch (Exception e) {
                // 转换失败，记录日志并缓存这对类，以后直接使用MyBeanUtils
                log.warn("MapStructConvert List Error: {}, will fallback to MyBeanUtils and cache this result.", e.getMessage());
                // With no key nothing is recorded, so an all-null list tries MapStruct again on
                // every call.
                if (cacheKey != null) {
                    UNSUPPORTED_CONVERSION_CACHE.add(cacheKey);
                }
            }
        }
        // 回退到原始实现
        return sourceList.stream().filter(Objects::nonNull)
                .map(o -> MyBeanUtils.copyBean(o, tClass))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * 将 obj 转换为 object
     *
     */
    public static <T> T transformObj(Object obj, Class<T> tClass) {
        // A null obj returns null before the class check, so a null class goes unreported then.
        if (Objects.isNull(obj)) {
            return null;
        }
        // 校验目标类
        if (Objects.isNull(tClass)) {
            throw new IllegalArgumentException("Target class cannot be null");
        }
        // 获取缓存键
        String cacheKey = getCacheKey(obj.getClass(), tClass);
        // 尝试使用MapStruct进行转换
        if (canUseMapStruct(cacheKey)) {
            try {
                return MapStructConvertUtil.convert(obj, tClass);
            } catch (Exception e) {
                log.warn("MapStructConvert Object Error: {}, will fallback to MyBeanUtils and cache this result.", e.getMessage());
                // 转换失败，记录日志并缓存这对类，以后直接使用MyBeanUtils
                UNSUPPORTED_CONVERSION_CACHE.add(cacheKey);
            }
        }
        // 回退到原始实现
        return MyBeanUtils.copyBean(obj, tClass);
    }

    /**
     * 分页结果转换
     *
     * @param source 分页结果
     * @param tClass 目标类
     * @return 目标类分页结果
     */
    public static <T, P> PageResult<T> transformPageResult(PageResult<P> source, Class<T> tClass) {
        if (Objects.isNull(source)) {
            return null;
        }
        // 校验目标类
        if (Objects.isNull(tClass)) {
            throw new IllegalArgumentException("Target class cannot be null");
        }
        // 获取缓存键
        List<P> rows = source.getRows();
        String cacheKey = null;
        // Empty or all-null rows leave the key null, so a failure here is not cached.
        if (EmptyUtil.isNotEmpty(rows)) {
            Object firstNonNull = rows.stream().filter(Objects::nonNull).findFirst().orElse(null);
            if (firstNonNull != null) {
                cacheKey = getCacheKey(firstNonNull.getClass(), tClass);
            }
        }
        // 尝试使用MapStruct进行分页转换
        if (canUseMapStruct(cacheKey)) {
            try {
                return MapStructConvertUtil.convertPage(source, tClass);
            } catch (Exception e) {
                log.warn("MapStructConvert PageResult Error: {}, will fallback to MyBeanUtils.", e.getMessage());
                // 转换失败，缓存这对类
                if (cacheKey != null) {
                    UNSUPPORTED_CONVERSION_CACHE.add(cacheKey);
                }
            }
        }
        // 回退到原始实现
        List<T> list = transformList(source.getRows(), tClass);
        // The fallback keeps the source total and converts rows through transformList, which sees
        // a key cached just above and goes straight to copyBean.
        return PRBuilder.result(source.getTotal(), list);
    }

    /**
     * 将对象转换为Map
     *
     */
    public static Map<String, Object> transformToMap(Object obj) {
        // With these Hutool flags, property names keep their original form without underscore
        // conversion, and properties whose value is null are left out.
        return BeanUtil.beanToMap(obj, false, true);
    }

    /**
     * 将Map转换为Object
     *
     */
    public static <T> T transformFromMap(Map<String, Object> map, Class<T> tClass) {
        if (Objects.isNull(map)) {
            return null;
        }
        // 校验目标类
        if (Objects.isNull(tClass)) {
            throw new IllegalArgumentException("Target class cannot be null");
        }
        // 以Map的实际类型作为源类型生成缓存键
        String cacheKey = getCacheKey(map.getClass(), tClass);
        // 尝试使用MapStruct进行转换
        if (canUseMapStruct(cacheKey)) {
            try {
                // The key uses the concrete map class, so a HashMap and a LinkedHashMap source are
                // cached separately for the same target.
                return MapStructConvertUtil.convert(map, tClass);
            } catch (Exception e) {
                log.warn("MapStructConvert fromMap Error: {}, will fallback to BeanUtil.", e.getMessage());
                // 转换失败，记录并缓存
                UNSUPPORTED_CONVERSION_CACHE.add(cacheKey);
            }
        }
        // 回退到Hutool实现
        return BeanUtil.toBean(map, tClass);
    }
}
