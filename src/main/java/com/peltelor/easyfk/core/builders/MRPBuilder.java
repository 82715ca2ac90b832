package com.peltelor.easyfk.core.builders;

import com.peltelor.easyfk.core.dto.request.ModifyRequest;
import com.peltelor.easyfk.core.function.EFunction;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;
import com.peltelor.easyfk.core.utils.common.FunctionColumnToStringUtil;
import com.peltelor.easyfk.core.utils.common.TransformUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 修改请求参数builder
 *
 */
public record MRPBuilder<T>(ModifyRequest<T> request) {


    /**
     * 构建并返回一个包含默认ModifyRequest实例的MRPBuilder
     *
     * @return MRPBuilder<T> MRPBuilder的实例
     */
    public static <T> MRPBuilder<T> builder() {
        return new MRPBuilder<>(new ModifyRequest<>());
    }

    /**
     * 根据已有的修改请求构建并返回一个新的MRPBuilder实例
     *
     * @param request 修改请求
     * @return MRPBuilder<T> MRPBuilder的实例，用于构建修改请求
     */
    public static <T> MRPBuilder<T> builder(ModifyRequest<T> request) {
        // Wraps the given request without copying it, so every setter changes the caller's object.
        return new MRPBuilder<>(request);
    }

    /**
     * 构建请求对象的静态方法
     *
     * @param param 请求参数，类型为T的数据对象
     * @param <T> 请求参数的类型，允许任意类型
     * @return 返回一个封装了请求参数的ModifyRequest对象
     */
    public static <T> ModifyRequest<T> buildRequest(T param) {
        MRPBuilder<T> requestBuilder = new MRPBuilder<>(new ModifyRequest<>());
        return requestBuilder.param(param).build();
    }

    /**
     * 构建请求对象的静态方法
     *
     * @param param 参数对象，将被转换为T类型的对象
     * @param tClass T类的Class对象，用于指定转换的目标类型
     * @return 返回一个构建好的请求对象
     */
    public static <T> ModifyRequest<T> buildRequest(Object param, Class<T> tClass) {
        MRPBuilder<T> requestBuilder = new MRPBuilder<>(new ModifyRequest<>());
        // When EmptyUtil reports the param as empty, conversion is skipped and the request is
        // returned with no parameter object set.
        if (EmptyUtil.isEmpty(param)) {
            return requestBuilder.build();
        }
        T tParam = TransformUtil.transformObj(param, tClass);
        return requestBuilder.param(tParam).build();
    }

    /**
     * 构建请求对象
     *
     * @param paramList 参数列表
     * @param <T> 泛型类型，参数列表的元素类型
     * @return 返回一个构建好的请求对象，类型为ModifyRequest<T>
     */
    public static <T> ModifyRequest<T> buildRequest(List<T> paramList) {
        MRPBuilder<T> requestBuilder = new MRPBuilder<>(new ModifyRequest<>());
        return requestBuilder.paramList(paramList).build();
    }

    /**
     * 构建请求对象的方法
     *
     * @param paramList 请求参数列表，类型为 List<?>，可以是任意类型的对象的集合
     * @param tClass 请求参数转换后的目标类型，通过Class<T>指定
     * @return 返回构建好的请求对象
     */
    public static <T> ModifyRequest<T> buildRequest(List<?> paramList, Class<T> tClass) {
        MRPBuilder<T> requestBuilder = new MRPBuilder<>(new ModifyRequest<>());
        // When EmptyUtil reports the list as empty, paramList is left unset rather than set to an
        // empty list.
        if (EmptyUtil.isEmpty(paramList)) {
            return requestBuilder.build();
        }
        List<T> list = TransformUtil.transformList(paramList, tClass);
        return requestBuilder.paramList(list).build();
    }

    /**
     * 设置泛型参数的方法
     *
     * @param param 泛型参数，类型为T
     * @return 返回一个设置了参数的MRPBuilder<T>实例
     */
    public MRPBuilder<T> param(T param) {
        // Stores the single parameter object; paramList is a separate field, and both can be set
        // on one request.
        this.request.setParmaObj(param);
        return this;
    }

    /**
     * 设置参数列表
     *
     * @param paramList 参数列表
     * @return 返回MRPBuilder实例，支持链式调用
     */
    public MRPBuilder<T> paramList(List<T> paramList) {
        this.request.setParamList(paramList);
        return this;
    }

    /**
     * 设置要操作的ID列表
     *
     * @param ids 要设置的ID列表
     * @return 返回MRPBuilder对象，支持链式调用
     */
    public MRPBuilder<T> ids(Object... ids) {
        // An empty varargs array leaves any earlier id list untouched. Arrays.asList returns a
        // fixed-size list backed by the array, so add and remove on it throw
        // UnsupportedOperationException.
        if (EmptyUtil.isNotEmpty(ids)) {
            this.request.setIdList(Arrays.asList(ids));
        }
        return this;
    }

    /**
     * 设置ID列表
     *
     * @param idList ID列表，类型为List<?>
     * @return 返回MRPBuilder对象，支持链式调用
     */
    public MRPBuilder<T> ids(List<?> idList) {
        // Unlike ids(Object...), this overload always replaces the id list, even with an empty
        // list or null.
        this.request.setIdList(idList);
        return this;
    }

    /**
     * 启用指定的字段作为可以为空的字段
     *
     * @param fields 可变数量的EFunction对象，表示需要设置为可空的字段
     * @return 返回当前MRPBuilder实例，支持链式调用
     */
    @SafeVarargs
    public final MRPBuilder<T> enableNullFields(EFunction<T, ?>... fields) {
        if (EmptyUtil.isNotEmpty(fields)) {
            // Field references are turned into property names. With no fields given, any earlier
            // setting is kept.
            this.request.setEnableNullFields(FunctionColumnToStringUtil.columnToString(fields));
        }
        return this;
    }

    /**
     * 设置可以为空的字段
     *
     * @param enableNullFields 可以为空的字段数组
     * @return MRPBuilder<T> 构建器实例，支持链式调用
     */
    public MRPBuilder<T> enableNullFields(String[] enableNullFields) {
        // The array is stored as given. An empty array leaves any earlier value in place.
        if (EmptyUtil.isNotEmpty(enableNullFields)) {
            this.request.setEnableNullFields(enableNullFields);
        }
        return this;
    }

    /**
     * 构建请求对象
     *
     * @return ModifyRequest<T> 请求对象，用于进一步的操作或配置
     */
    public ModifyRequest<T> build() {
        return request;
    }

}
