/*
 * Derives a property name from a serializable getter reference by reading the lambda's
 * SerializedLambda through writeReplace and stripping a get or is prefix. columnToString calls
 * getSerializedLambda, and each keeps its own cache keyed by the lambda's runtime class. Values
 * are held through weak references, so an entry can vanish after garbage collection and is then
 * rebuilt on the next call. clearCache empties both maps.
 */
package com.peltelor.easyfk.core.utils.common;

import com.peltelor.easyfk.core.function.EFunction;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.slf4j.Slf4j;

/**
 * Function列名转换工具类
 * 支持Lambda表达式的列名转换，包含缓存优化
 */
@Slf4j
public class FunctionColumnToStringUtil {
    
    // 缓存值使用弱引用保存
    private static final Map<Class<?>, WeakReference<SerializedLambda>> CLASS_LAMBDA_CACHE = new ConcurrentHashMap<>();
    /**
     * Keyed by the lambda's runtime class; the value is the final lowercased property name.
     */
    private static final Map<Class<?>, WeakReference<String>> CLASS_COLUMN_CACHE = new ConcurrentHashMap<>();
    
    private static final String GET = "get";
    private static final String IS = "is";
    
    /**
     * 将函数式接口转换为字符串列名
     * @param fn 函数式接口
     * @param <T> 实体类型
     * @return 列名字符串
     */
    public static <T> String columnToString(EFunction<T, ?> fn) {
        Class<?> fnClass = fn.getClass();
        
        // 从缓存中获取列名
        WeakReference<String> cachedRef = CLASS_COLUMN_CACHE.get(fnClass);
        String cached = cachedRef != null ? cachedRef.get() : null;
        if (cached != null) {
            return cached;
        }
        
        // 缓存中没有，解析Lambda表达式
        SerializedLambda lambda = getSerializedLambda(fn);
        if (lambda == null) {
            return null;
        }
        
        String methodName = lambda.getImplMethodName();
        String fieldName;
        
        // Example: getUserName gives UserName, then userName; isActive gives Active, then active.
        // A bare get or is leaves an empty field name and returns the empty string.
        if (methodName.startsWith(GET)) {
            fieldName = methodName.substring(3);
        } else if (methodName.startsWith(IS)) {
            fieldName = methodName.substring(2);
        } else {
            // Non-accessor method names give null, which is not cached, so they are parsed again
            // on each call.
            log.warn("无效的getter方法: {}", methodName);
            return null;
        }
        
        // 首字母小写
        String result = fieldName.isEmpty()? "" :
                Character.toLowerCase(fieldName.charAt(0)) + fieldName.substring(1);
        
        // 存入缓存（弱引用）
        CLASS_COLUMN_CACHE.put(fnClass, new WeakReference<>(result));
        
        return result;
    }
    
    /**
     * 批量转换函数式接口数组为列名数组
     * @param fn 函数式接口数组
     * @param <T> 实体类型
     * @return 列名数组
     */
    public static <T> String[] columnToString(EFunction<T, ?>[] fn) {
        // A null or empty array gives null, not an empty array; entries that fail to resolve stay
        // null in the result.
        if (EmptyUtil.isEmpty(fn)) {
            return null;
        }
        String[] result = new String[fn.length];
        for (int i = 0; i < fn.length; i++) {
            result[i] = columnToString(fn[i]);
        }
        return result;
    }
    
    /**
     * 获取SerializedLambda对象
     * @param fn 函数式接口
     * @return SerializedLambda对象
     */
    public static SerializedLambda getSerializedLambda(Serializable fn) {
        Class<?> fnClass = fn.getClass();
        
        // 尝试从缓存获取
        WeakReference<SerializedLambda> cachedRef = CLASS_LAMBDA_CACHE.get(fnClass);
        SerializedLambda lambda = cachedRef != null ? cachedRef.get() : null;
        if (lambda != null) {
            return lambda;
        }
        
        // 缓存中没有，通过反射解析
        try {
            // Serializable lambdas carry a generated writeReplace that returns their
            // SerializedLambda; setAccessible lets the reflective call reach it.
            Method method = fnClass.getDeclaredMethod("writeReplace");
            method.setAccessible(true);
            lambda = (SerializedLambda) method.invoke(fn);
            
            // 缓存结果
            if (lambda != null) {
                CLASS_LAMBDA_CACHE.put(fnClass, new WeakReference<>(lambda));
            }
        } catch (NoSuchMethodException e) {
            log.error("Lambda类{}缺少writeReplace方法", fnClass.getName(), e);
        } catch (IllegalAccessException e) {
            log.error("无法访问Lambda类{}的writeReplace方法", fnClass.getName(), e);
        } catch (Exception e) {
            log.error("获取SerializedLambda失败，Lambda类: {}", fnClass.getName(), e);
        }
        
        // Every failure is logged and leaves lambda null, so callers must handle a null result.
        return lambda;
    }
    
    /**
     * 清理缓存
     */
    public static void clearCache() {
        CLASS_LAMBDA_CACHE.clear();
        CLASS_COLUMN_CACHE.clear();
    }
    
}
