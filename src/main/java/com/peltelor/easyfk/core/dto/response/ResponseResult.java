package com.peltelor.easyfk.core.dto.response;

import com.peltelor.easyfk.core.annotation.SerializableClass;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 接口响应结果
 */
@Data
@Accessors(chain = true)
@SerializableClass
public class ResponseResult<T> implements Serializable {

    /**
     * 返回码
     */
    private String code;

    /**
     * 消息
     */
    private String msg;

    /**
     * 总数
     */
    private Long count;

    /**
     * 数据
     */
    private T data;

    /**
     * 请求ID
     */
    private String traceId;
}
