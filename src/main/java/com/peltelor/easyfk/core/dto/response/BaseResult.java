package com.peltelor.easyfk.core.dto.response;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 服务间调用的基础结果
 */
@Data
@Accessors(chain = true)
@SerializableClass
public class BaseResult<T> implements Serializable {

    /**
     * 是否成功
     */
    private Boolean success;

    /**
     * 数据
     */
    private T data;

    /**
     * 消息
     */
    private String msg;

    /**
     * 状态码
     */
    private String code;
}
