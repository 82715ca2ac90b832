/*
 * Wraps Hutool's reflection helpers under the project's own names: creating instances through the
 * no-argument constructor, reading and writing fields by name, and listing the names of fields
 * that carry a given annotation. createInstanceAndSetValue chains the first two steps, building an
 * object and then writing each map entry into it.
 */
package com.peltelor.easyfk.core.utils.common;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/**
 * 反射工具类
 */
public class ReflectUtil {

    /**
     * 通过无参构造创建实例
     */
    public static <T> T createInstance(Class<T> clazz) {
        return cn.hutool.core.util.ReflectUtil.newInstance(clazz);
    }

    /**
     * 按属性名设置值，值转换为属性类型
     */
    public static void setValueByFieldName(Object obj, String fieldName, Object value) {
        cn.hutool.core.util.ReflectUtil.setFieldValue(obj, fieldName, value);
    }

    /**
     * 按属性名获取值
     */
    public static Object getValueByFieldName(Object obj, String fieldName) {
        return cn.hutool.core.util.ReflectUtil.getFieldValue(obj, fieldName);
    }

    /**
     * 获取带有指定注解的属性名（含父类属性）
     */
    public static String[] getFieldNameByAnnotation(Class<?> clazz, Class<? extends Annotation> annotationType) {
        // Hutool's getFields includes inherited fields, so an annotation on a superclass field
        // also yields its name.
        return Arrays.stream(cn.hutool.core.util.ReflectUtil.getFields(clazz))
                .filter(field -> field.isAnnotationPresent(annotationType))
                .map(Field::getName)
                .toArray(String[]::new);
    }

    /**
     * 创建实例并按 属性名->值 设置属性
     */
    public static <T> T createInstanceAndSetValue(Class<T> clazz, Map<String, Object> valueMap) {
        T instance = createInstance(clazz);
        // Writes follow the map's iteration order; an empty map returns the new instance with no
        // fields set.
        valueMap.forEach((fieldName, value) -> setValueByFieldName(instance, fieldName, value));
        return instance;
    }
}
