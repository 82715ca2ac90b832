package com.peltelor.easyfk.core.builders;

import com.peltelor.easyfk.core.function.EFunction;
import com.peltelor.easyfk.core.utils.common.FunctionColumnToStringUtil;
import com.peltelor.easyfk.core.utils.common.ReflectUtil;

/**
 * 泛型保存对象
 *
 */
public class OBJBuilder<T> {

    private final T request;

    /**
     * 私有构造函数，用于创建对象构建器
     *
     * @param request 要构建的对象的实例
     */
    private OBJBuilder(T request) {
        this.request = request;
    }

    /**
     * 构建一个对象构建器的静态方法
     *
     * @param request 请求参数，用于构建对象构建器
     * @param <T> 泛型参数，代表要构建的对象类型
     * @return OBJBuilder<T> 返回对象构建器实例
     */
    public static <T> OBJBuilder<T> builder(T request) {
        return new OBJBuilder<>(request);
    }

    /**
     * 构建一个对象构建器的方法
     *
     * @param tClass 构建对象的类定义
     * @return 返回一个用于构建泛型对象的构建器
     */
    public static <T> OBJBuilder<T> builder(Class<T> tClass) {
        // The object is created by reflection from tClass instead of being supplied by the caller.
        return new OBJBuilder<>(ReflectUtil.createInstance(tClass));
    }

    /**
     * 设置对象字段的值
     *
     * @param field 要设置的字段函数，用于指定要修改的对象字段
     * @param value 要设置的字段值
     * @return 返回更新后的对象构建器，支持链式调用
     * @throws RuntimeException 如果设置字段值失败，抛出运行时异常
     */
    public OBJBuilder<T> setFieldValue(EFunction<T, ?> field, Object value) {
        try {
            // The field reference is resolved to a property name, then that property is set by
            // reflection on the held object.
            ReflectUtil.setValueByFieldName(request, FunctionColumnToStringUtil.columnToString(field), value);
        } catch (Exception e) {
            // Any failure becomes a RuntimeException with a fixed message. The cause is not
            // attached, so the original error and its stack trace are lost.
            throw new RuntimeException("构建对象属性值错误");
        }
        return this;
    }

    /**
     * 构建并返回请求对象
     *
     * @return 返回构建好的请求对象，类型为T
     */
    public T build() {
        // Returns the same object that was passed in or created, not a copy.
        return request;
    }
}
