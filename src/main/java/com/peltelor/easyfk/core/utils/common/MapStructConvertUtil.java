package com.peltelor.easyfk.core.utils.common;

import cn.hutool.extra.spring.SpringUtil;

import com.peltelor.easyfk.core.builders.PRBuilder;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.function.EFunction;

import io.github.linpeilie.Converter;
import io.github.linpeilie.utils.ObjectUtils;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;

/**
 * 对象映射转换工具类
 * 基于MapStruct-Plus提供高效的对象转换功能
 */
@Slf4j
public class MapStructConvertUtil {

    /**
     * Cached after the first successful lookup. It is volatile so other threads see it without
     * locking.
     */
    private static volatile Converter converter;

    /**
     * Set only when the bean is definitely not defined. After that no lookup is tried again for
     * the life of the class.
     */
    private static volatile boolean converterMissing;

    /**
     * 获取Converter实例
     * 
     * @return Converter实例，如果Spring容器未启动或未注册Converter则返回null
     */
    public static Converter getConverterOrNull() {
        Converter current = converter;
        if (current == null && !converterMissing) {
            try {
                // A context that is not started yet returns null without setting converterMissing,
                // so a later call retries.
                if (SpringUtil.getApplicationContext() == null) {
                    return null;
                }
                current = SpringUtil.getBean(Converter.class);
                // Concurrent first calls may each look the bean up, and each stores what it got.
                converter = current;
                return current;
            } catch (NoSuchBeanDefinitionException e) {
                converterMissing = true;
                log.warn("MapStruct-Plus Converter bean not found, object conversion falls back to bean copy");
                return null;
            } catch (Exception | LinkageError e) {
                log.debug("MapStruct-Plus Converter is not available yet: {}", e.toString());
                return null;
            }
        }
        return current;
    }

    public static boolean isAvailable() {
        return getConverterOrNull() != null;
    }
    
    /**
     * 将 MapStructConvertUtil类内 私有对象 converter 对象暴露
     * 
     * @return  MapStructConvertUtil类内 私有对象 converter
     */
    public static Converter getConverter() {
        // Every conversion helper goes through here, so they throw IllegalStateException rather
        // than return null when the converter is unavailable.
        Converter current = getConverterOrNull();
        if (current == null) {
            throw new IllegalStateException(
                    "MapStruct-Plus Converter is not available: Spring context is not started or no Converter bean is registered");
        }
        return current;
    }
    
    /**
     * 对象转换 - 将源对象转换为指定类型
     * 
     * @param source 源对象
     * @param targetClass 目标类型
     * @param <O> 目标类型
     * @param <S> 源类型
     * @return 转换后的对象
     */
    public static <O, S> O convert(S source, Class<O> targetClass) {
        return getConverter().convert(source, targetClass);
    }

    /**
     * 将map 转换为 T 类型实体
     *
     * @param source 需要转换为T类型的map数据来源
     * @param targetClass 目标实体Class对象
     * @param <T> 范型实体class类型
     * @return 范型实体 对象
     */
    public static <T> T convert(Map<String, Object> source, Class<T> targetClass) {
        return getConverter().convert(source, targetClass);
    }

    /**
     * 将map 转换为 T 类型实体，并执行逻辑
     *
     * @param map 需要转换为T类型的map数据来源
     * @param targetType 目标实体Class对象
     * @param beanConsumer 数据处理逻辑
     * @param <T> 范型类型
     * @return 返回执行完成后的范型类型
     */
    public static <T> T convert(final Map<String, Object> map, final Class<T> targetType, final Consumer<T> beanConsumer) {
        T bean = convert(map, targetType);
        return ObjectUtils.handleIfNull(bean, beanConsumer);
    }
    
    /**
     * 列表转换 - 将源列表转换为目标类型列表
     * 
     * @param sourceList 源列表
     * @param targetClass 目标类型
     * @param <S> 源类型
     * @param <T> 目标类型
     * @return 转换后的列表
     */
    public static <S, T> List<T> convertList(List<S> sourceList, Class<T> targetClass) {
        return getConverter().convert(sourceList, targetClass);
    }
    
    /**
     * 分页转换 - 将源分页结果转换为目标类型分页结果
     * 
     * @param source 源分页结果
     * @param targetClass 目标类型
     * @param <S> 源类型
     * @param <T> 目标类型
     * @return 转换后的分页结果
     */
    public static <S, T> PageResult<T> convertPage(PageResult<S> source, Class<T> targetClass) {
        // source must be non-null. Its total is carried over unchanged and only the rows are
        // converted.
        List<T> list = convertList(source.getRows(), targetClass);
        return PRBuilder.result(source.getTotal(), list);
    }
    
    
    /**
     * 复制值 - 将源对象的值复制到目标对象中，忽略null值
     * 
     * @param source 源对象
     * @param target 目标对象
     * @param forceNullFields 强制将目标对象值设为Null的字段名
     * @param <S> 源类型
     * @param <T> 目标类型
     * @return 复制后的目标对象
     */
    public static <S, T> T copyValue(S source, T target, String... forceNullFields) {
        // The converter fills target first. Then each named field whose value on source is null is
        // set to null on the result. Fields with a non-null source value keep what the converter
        // wrote. Names must exist on both objects.
        return getConverter().convert(source, target, bean -> {
            if (EmptyUtil.isNotEmpty(forceNullFields)) {
                for (String fieldName : forceNullFields) {
                    Object sourceValue = ReflectUtil.getValueByFieldName(source, fieldName);
                    if (sourceValue == null) {
                        ReflectUtil.setValueByFieldName(bean, fieldName, null);
                    }
                }
            }
        });
    }


    @SafeVarargs
    public static <S, T> T copyValue(S source,  T target, EFunction<T, ?>... forceNullFields) {
        return getConverter().convert(source, target, bean -> {
            if (EmptyUtil.isNotEmpty(forceNullFields)) {
                for (EFunction<T, ?> field : forceNullFields) {
                    // The getter reference is reduced to a field name, e.g. T::getCreateTime to
                    // "createTime". It is null if the reference cannot be resolved to a getter.
                    String fieldName = FunctionColumnToStringUtil.columnToString(field);
                    Object sourceValue = ReflectUtil.getValueByFieldName(source, fieldName);
                    if (sourceValue == null) {
                        ReflectUtil.setValueByFieldName(bean, fieldName, null);
                    }
                }
            }
        });
    }
    /**
     * 带自定义转换逻辑的复制
     * 
     * @param source 源对象
     * @param target 目标对象
     * @param customHandler 自定义处理逻辑
     * @param <S> 源类型
     * @param <T> 目标类型
     * @return 复制后的目标对象
     */
    public static <S, T> T copyValue(S source, T target, BiConsumer<S, T> customHandler) {
        // The handler runs after conversion and receives the converted result. A null handler is
        // skipped.
        T result = getConverter().convert(source, target);
        if (customHandler != null) {
            customHandler.accept(source, result);
        }
        return result;
    }

}
