package com.peltelor.easyfk.core.dto.request;

import com.peltelor.easyfk.core.function.EFunction;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 字段禁用/解禁动作参数
 */
@Data
@Accessors(chain = true)
public class DisableActionParam<T> {

    /**
     * 构建对象的类型
     */
    private Class<T> tClass;

    /**
     * 禁用请求（ids 与 value）
     */
    private DisableFieldReq disableFieldReq;

    /**
     * 主键字段，缺省取 @PrimaryKey 标识的字段
     */
    private EFunction<T, ?> idField;

    /**
     * 禁用值字段
     */
    private EFunction<T, ?> valueField;
}
