/*
 * Centralizes emptiness checks on Hutool's ObjectUtil.isEmpty, so null, empty strings,
 * collections, maps and arrays all count as empty alike. Two guards build on it and throw a
 * BusinessException for an empty value, one carrying an error code and one carrying only the
 * message.
 */
package com.peltelor.easyfk.core.utils.common;

import cn.hutool.core.util.ObjectUtil;

import com.peltelor.easyfk.core.exception.BusinessException;

/**
 * 空值判断工具类
 */
public class EmptyUtil {

    /**
     * 判断对象是否为空：null、空字符串、空集合、空Map、空数组
     */
    public static boolean isEmpty(Object value) {
        return ObjectUtil.isEmpty(value);
    }

    /**
     * 判断对象是否不为空
     */
    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * 对象为空时抛出带错误码的业务异常
     */
    public static void emptyThrowException(Object value, String code, String msg) {
        if (isEmpty(value)) {
            throw new BusinessException(code, msg);
        }
    }

    /**
     * 对象为空时抛出业务异常
     */
    public static void emptyThrowException(Object value, String msg) {
        if (isEmpty(value)) {
            throw new BusinessException(msg);
        }
    }
}
