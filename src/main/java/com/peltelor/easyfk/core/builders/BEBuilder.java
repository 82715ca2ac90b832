package com.peltelor.easyfk.core.builders;

import com.peltelor.easyfk.core.exception.BusinessException;

/**
 * 构建异常builder
 *
 */
public record BEBuilder(BusinessException businessException) {

    /**
     * 构建并返回一个新的实例
     *
     * @return BEBuilder 构建器实例，用于进一步配置业务异常
     */
    public static BEBuilder builder() {
        // Each call wraps a fresh exception, so two builders never share one exception instance.
        return new BEBuilder(new BusinessException());
    }

    /**
     * 根据消息创建业务异常构建器
     *
     * @param message 异常的消息，用于描述异常的具体信息
     * @return 返回一个BEBuilder实例，该实例可用于进一步构建业务异常
     */
    public static BEBuilder builder(String message) {
        return new BEBuilder(new BusinessException(message));
    }

    /**
     * 根据错误消息创建一个业务异常
     *
     * @param message 错误消息，用于描述异常的原因
     * @return BusinessException 业务异常对象，包含构建的错误消息
     */
    public static BusinessException exception(String message) {
        // Builds and returns the exception without throwing it; the caller must throw it.
        return builder(message).build();
    }

    /**
     * 根据给定的消息和错误码来构建一个业务异常
     *
     * @param message 异常信息，用于描述错误的具体内容
     * @param errorCode 错误码，表示具体错误类型的代码
     * @return 返回一个业务异常对象
     */
    public static BusinessException exception(String message, String errorCode) {
        return builder(message).errCode(errorCode).build();
    }

    /**
     * 根据给定的错误信息和错误码，创建一个国际化业务异常
     *
     * @param message 错误信息，用于描述异常的具体内容
     * @param i18nCode 错误码，用于国际化处理，标识特定语言下的错误信息
     * @return 返回一个业务异常对象，该对象包含了错误信息和错误码，便于后续处理
     */
    public static BusinessException exceptionByI18n(String message, String i18nCode) {
        return builder(message).i18nCode(i18nCode).build();
    }

    /**
     * 根据提供的信息构建一个国际化业务异常
     *
     * @param message 异常描述信息
     * @param i18nCode 异常的国际化编码
     * @param args 异常描述中的参数
     * @return BusinessException 构建好的业务异常对象
     */
    public static BusinessException exceptionByI18n(String message, String i18nCode, Object... args) {
        // Varargs are passed on as given; a null or empty array is not filtered here.
        return builder(message).i18nCode(i18nCode).args(args).build();
    }

    /**
     * 根据给定的信息生成一个业务异常
     *
     * @param message 异常信息，用于描述异常的详细情况
     * @param i18nCode 异常的国际化编码，用于处理不同语言环境下的异常信息
     * @param msgPath 异常信息的路径，描述异常发生时的上下文环境
     * @return 返回生成的业务异常对象
     */
    public static BusinessException exceptionByI18n(String message, String i18nCode, String msgPath) {
        return builder(message).i18nCode(i18nCode).msgPath(msgPath).build();
    }

    /**
     * 根据提供的信息构建一个国际化业务异常
     *
     * @param message 异常描述信息
     * @param i18nCode 异常的国际化编码
     * @param msgPath 异常信息所在的消息路径
     * @param args 异常信息的格式化参数
     * @return BusinessException 构建好的业务异常对象
     */
    public static BusinessException exceptionByI18n(String message, String i18nCode, String msgPath, Object... args) {
        return builder(message).i18nCode(i18nCode).msgPath(msgPath).args(args).build();
    }

    /**
     * 设置异常的错误代码
     *
     * @param errCode 错误代码，用于标识异常的具体类型
     * @return BEBuilder 构造该异常的构建器实例
     */
    public BEBuilder errCode(String errCode) {
        // Setters change the wrapped exception in place and return this builder, so calls can be
        // chained in any order.
        businessException.setErrorCode(errCode);
        return this;
    }

    /**
     * 设置异常的国际化代码
     *
     * @param i18nCode 国际化代码，用于在不同语言环境下找到对应的错误消息
     * @return BEBuilder 构建器实例，支持链式调用，便于连续设置多个异常属性
     */
    public BEBuilder i18nCode(String i18nCode) {
        businessException.setI18nCode(i18nCode);
        return this;
    }

    /**
     * 设置异常信息的路径（msgPath）
     *
     * @param msgPath 异常信息的路径
     * @return BEBuilder 返回异常构造器实例，支持链式调用
     */
    public BEBuilder msgPath(String msgPath) {
        businessException.setMsgPath(msgPath);
        return this;
    }

    /**
     * 设置异常信息中的参数
     *
     * @param args 异常中的参数，可以是任意类型
     * @return 返回BEBuilder实例，支持链式调用
     */
    public BEBuilder args(Object... args) {
        businessException.setArgs(args);
        return this;
    }

    /**
     * 构建并返回业务异常对象
     *
     * @return 返回构建完成的业务异常对象
     */
    public BusinessException build() {
        // Returns the wrapped instance itself, not a copy; setter calls made on this builder after
        // build() still change the exception already returned.
        return businessException;
    }

}
