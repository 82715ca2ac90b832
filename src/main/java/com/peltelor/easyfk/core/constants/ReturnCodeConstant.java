/*
 * Defines string return codes for success, generic error, not logged in, not authorized, parameter
 * error and busy.
 */
package com.peltelor.easyfk.core.constants;

/**
 * 返回码
 *
 */
public interface ReturnCodeConstant {

    /**
     * 成功
     */
    String SUCCESS = "OK";

    /**
     * 失败
     */
    String ERROR = "ERROR";

    /**
     * 未登录
     */
    String UN_LOGIN = "UN_LOGIN";

    String UN_AUTH = "UN_AUTH";

    String PARAM_ERROR = "PARAM_ERROR";

    String BUSYNESS = "BUSYNESS";


}
