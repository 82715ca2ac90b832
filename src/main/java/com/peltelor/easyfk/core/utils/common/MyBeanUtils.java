/*
 * Extends Spring BeanUtils with copies that skip null source properties. Both public methods
 * collect the source's null-valued property names through getNullPropertyNames and pass them to
 * BeanUtils.copyProperties as the ignore list, so a target value is left untouched wherever the
 * source has null.
 */
package com.peltelor.easyfk.core.utils.common;

import cn.hutool.core.util.ObjectUtil;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.objenesis.Objenesis;
import org.springframework.objenesis.ObjenesisStd;

/**
 * 对象工具类，拓展Spring {@link BeanUtils} 工具类
 */
public class MyBeanUtils extends BeanUtils {

    /**
     * Objenesis creates instances without running any constructor; the true flag caches the
     * instantiator per class.
     */
    private static final Objenesis objenesis = new ObjenesisStd(true);
    
    /**
     * 安全的复制对象，目标对象通过Objenesis创建，不调用构造函数
     * 
     * @param ori 源对象
     * @param cls 目标类
     * @param <T> 目标类型
     * @return 复制后的目标对象
     */
    public static <T> T copyBean(Object ori, Class<T> cls) {
        if (ObjectUtil.isNull(ori)) {
            return null;
        }
        
        if (Objects.isNull(cls)) {
            throw new IllegalArgumentException("Target class cannot be null");
        }
        
        // No constructor or field initializer runs, so properties the source leaves null stay at
        // the JVM default of null, 0 or false.
        T obj = objenesis.newInstance(cls);
        String[] nullPropertyNames = getNullPropertyNames(ori);
        BeanUtils.copyProperties(ori, obj, nullPropertyNames);
        return obj;
    }

    /**
     * 复制属性，忽略null值
     * 
     * @param source 源对象
     * @param target 目标对象
     * @param ignoreProperties 需要忽略的属性
     */
    public static void copyPropertiesNotNull(Object source, Object target, String... ignoreProperties) {
        if (source == null || target == null) {
            return;
        }
        
        // Caller-supplied names are merged with the null names; the set removes duplicates.
        Set<String> ignored = new HashSet<>(Arrays.asList(getNullPropertyNames(source)));
        if (ignoreProperties != null) {
            ignored.addAll(Arrays.asList(ignoreProperties));
        }
        
        BeanUtils.copyProperties(source, target, ignored.toArray(new String[0]));
    }

    /**
     * 获取对象中所有值为null的属性名称
     * 
     * @param source 源对象
     * @return null值属性名称数组
     */
    private static String[] getNullPropertyNames(Object source) {
        // Walks all property descriptors, including the class property from getClass, which is
        // never null and so never lands in the ignore list.
        BeanWrapper beanWrapper = new BeanWrapperImpl(source);
        PropertyDescriptor[] propertyDescriptors = beanWrapper.getPropertyDescriptors();
        Set<String> nullPropertyNames = new HashSet<>();
        
        for (PropertyDescriptor pd : propertyDescriptors) {
            Object propertyValue = beanWrapper.getPropertyValue(pd.getName());
            if (propertyValue == null) {
                nullPropertyNames.add(pd.getName());
            }
        }
        
        return nullPropertyNames.toArray(new String[0]);
    }
}
