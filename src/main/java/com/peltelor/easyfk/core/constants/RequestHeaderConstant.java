/*
 * Collects the HTTP header names used for request nonces and tokens, timestamps, signatures and
 * their versions, app identification, device, client type, language and trace ID, so code that
 * reads or writes headers uses identical spellings.
 */
package com.peltelor.easyfk.core.constants;

/**
 * 请求头相关常量定义
 *
 */
public interface RequestHeaderConstant {

    String REQUEST_NONCE = "Request-Nonce";

    String REQUEST_TOKEN = "Request-Token";

    String ACCESS_TOKEN = "Access-Token";

    String TIMESTAMP = "Timestamp";

    String RESET_SIGN = "Reset-Sign";

    String SIGN_VERSION = "Sign-Version";

    String SIGN_BODY = "Sign-Body";

    String APP_ID = "App-Id";

    String API_TIMESTAMP = "Api-Timestamp";

    String API_NONCE = "Api-Nonce";

    String API_SIGN = "Api-Sign";

    String API_BODY = "Api-Body";

    /**
     * 设备号
     */
    String DEVICE_NO = "Device-No";

    /**
     * 客户端类型
     */
    String CLIENT_TYPE = "Client-Type";

    /**
     * 语言环境
     */
    String LANGUAGE = "Language";

    String TRACE_ID = "TRACE_ID";

}
