/*
 * Request header values gathered into one serializable object; only resetSign and timestamp carry
 * @SignField, and the rest are plain optional values. Lombok generates accessors, equals,
 * hashCode, toString, constructors and a builder.
 */
package com.peltelor.easyfk.core.dto.request;

import com.peltelor.easyfk.core.annotation.SerializableClass;
import com.peltelor.easyfk.core.annotation.SignField;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * Setters return this because of chain = true; timestamp is a boxed Long, so it stays null when no
 * value is supplied.
 */
@SerializableClass
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RequestHeaders implements Serializable {

    /**
     * 签名
     */
    @SignField
    private String resetSign;

    /**
     * 请求时间
     */
    @SignField
    private Long timestamp;

    /**
     * 语言
     */
    private String language;

    /**
     * 请求token
     */
    private String accessToken;

    /**
     * 登陆token
     */
    private String loginToken;

    /**
     * 请求唯一标识
     */
    private String requestNonce;

    /**
     * 请求唯一标识
     */
    private String requestToken;

    /**
     * 设备信息
     */
    private String deviceNo;

    /**
     * 请求类型
     */
    private String clientType;

}
