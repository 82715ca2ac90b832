package com.peltelor.easyfk.core.exception;

/**
 * @description: 错误码枚举接口
 */
public interface BaseErrorEnum {

    /**
     * Description: 获取错误码
     */
    String getCode();

    /**
     * Description: 设置错误码
     */
    void setCode(String code);

    /**
     * Description:获取错误信息
     */
    String getMessage();

    /**
     * Description:设置错误信息
     */
    void setMessage(String errorMsg);
}
