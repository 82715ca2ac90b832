/*
 * Runtime business exception that carries an error code and message, plus an i18n code, message
 * path and arguments that callers fill in with Lombok's chained setters, each of which returns the
 * exception itself. Each constructor that takes a message stores it both as the Throwable message
 * and as errorMsg. The BaseErrorEnum constructor copies both the code and the message from the
 * enum.
 */
package com.peltelor.easyfk.core.exception;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

/**
 * 系统自定义异常
 *
 * @Data自带@EqualsAndHashCode，但不包含父类,加上callSuper=true
 */
@Data
@Accessors(chain = true)
@FieldDefaults(level = AccessLevel.PROTECTED)
@EqualsAndHashCode(callSuper = true)
public class BusinessException extends RuntimeException{

    /**
     * Description:错误码 业务错误码
     */
    protected String errorCode;

    /**
     * Description:错误信息 可以附带客制化信息
     */
    protected String errorMsg;

    /**
     * Description:国际化错误信息码
     */
    protected String i18nCode;

    /**
     * Description: i18nCode的path
     */
    protected String msgPath;

    /**
     * Description: 错误信息的参数
     */
    protected Object[] args;

    /**
     * 不需要堆栈信息
     */
    @Override
    public Throwable fillInStackTrace() {
        // Returning this without capturing anything skips stack-trace collection, so construction
        // is cheaper and getStackTrace yields an empty array.
        return this;
    }

    public BusinessException(BaseErrorEnum baseErrorEnum) {
        super(baseErrorEnum.getMessage());
        this.errorCode = baseErrorEnum.getCode();
        this.errorMsg = baseErrorEnum.getMessage();
    }

    public BusinessException(String errCode, String msg) {
        super(msg);
        this.errorCode = errCode;
        this.errorMsg = msg;
    }

    public BusinessException(String msg) {
        super(msg);
        this.errorMsg = msg;
    }

    public BusinessException() {
        super();
    }

}
