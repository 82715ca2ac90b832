package com.peltelor.easyfk.core.builders;

import com.peltelor.easyfk.core.dto.response.BaseResult;

/**
 * BaseResult结果builder
 *
 */
public record BRBuilder<T>(BaseResult<T> result) {


    /**
     * 创建并返回一个结果构建器
     *
     * @return BRBuilder<T> 构建器实例，用于构建基础结果对象
     */
    public static <T> BRBuilder<T> builder() {
        // The success flag is not set here, so it keeps whatever default BaseResult has until
        // success(), fail() or success(boolean) is called.
        return new BRBuilder<>(new BaseResult<>());
    }

    /**
     * 构建返回基础结果并设置成功状态
     *
     * @param success 是否成功的标志，为true表示成功，false表示失败
     * @return BRBuilder<T> 基础结果构建器实例，支持链式调用
     */
    public static <T> BRBuilder<T> builder(boolean success) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        // Sets the flag explicitly, so the result does not depend on BaseResult's default.
        return responseBuilder.success(success);
    }

    /**
     * 构建结果对象
     *
     * @param success 操作是否成功的标志
     * @param data 返回的数据对象
     * @param msg 成功或失败的消息描述
     * @param code 状态码，用于指示特定类型的操作结果
     * @return BaseResult<T> 返回构建好的结果对象
     */
    public static <T> BaseResult<T> result(boolean success, T data, String msg, String code) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        // Null data, msg or code are passed straight to the setters. This differs from RRBuilder,
        // which skips empty values.
        return responseBuilder.success(success).data(data).msg(msg).code(code).build();
    }

    /**
     * 返回一个操作成功且无具体数据的结果
     *
     * @param <T> 结果数据的类型
     * @return 返回一个表示操作成功的基础结果对象，不包含任何具体数据
     */
    public static <T> BaseResult<T> successResult() {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        // No data or code is set, so both keep BaseResult's defaults.
        return responseBuilder.success().build();
    }

    /**
     * 处理成功的操作结果
     *
     * @param <T> 结果数据类型，可以是任意类型
     * @param data 操作成功时返回的数据
     * @return 返回一个包含操作成功信息和数据的BaseResult对象
     */
    public static <T> BaseResult<T> successResult(T data) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        return responseBuilder.success().data(data).build();
    }

    /**
     * 返回一个成功结果的基础对象，该对象包含指定的数据和一条消息
     *
     * @param data 结果数据，类型为T，要传递给结果的数据对象
     * @param msg 结果消息，要传递给结果的消息字符串
     * @param <T> 结果数据类型，指定结果对象中数据的类型
     * @return 返回一个BaseResult对象，该对象表示一个成功的结果，并包含了提供的数据和消息
     */
    public static <T> BaseResult<T> successResult(T data, String msg) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        return responseBuilder.success().data(data).msg(msg).build();
    }

    /**
     * 创建一个成功的基础结果包装
     *
     * @param data 结果数据类型，将作为结果的数据部分返回
     * @param msg 结果的消息，用于描述成功的正面信息
     * @param code 结果的状态码，用于标识结果的状态
     * @return 返回一个已配置的基础结果对象，包含了成功的状态、数据、消息和状态码
     */
    public static <T> BaseResult<T> successResult(T data, String msg, String code) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        return responseBuilder.success().data(data).msg(msg).code(code).build();
    }

    /**
     * 创建一个失败的结果类型
     *
     * @return 返回一个包含失败状态的BaseResult对象
     */
    public static <T> BaseResult<T> failResult() {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        return responseBuilder.fail().build();
    }

    /**
     * 处理并返回一个表示失败的结果
     *
     * @param data 结果数据，表示失败的具体数据
     * @return 返回一个失败状态的基础结果对象，包含了给定的数据
     */
    public static <T> BaseResult<T> failResult(T data) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        return responseBuilder.fail().data(data).build();
    }


    /**
     * 处理并返回一个失败的结果
     *
     * @param data 结果数据类型，将作为失败结果的数据部分
     * @param msg 失败的描述消息
     * @return 返回一个失败的基础结果对象，该对象包含了提供的数据和消息
     */
    public static <T> BaseResult<T> failResult(T data, String msg) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        return responseBuilder.fail().data(data).msg(msg).build();
    }

    /**
     * 创建一个失败的执行结果
     *
     * @param data 结果数据，类型由T决定
     * @param msg 失败的消息描述
     * @param code 结果的状态码
     * @return 返回一个基础结果对象，表示操作失败，并包含了给定的数据、消息和状态码
     */
    public static <T> BaseResult<T> failResult(T data, String msg, String code) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        return responseBuilder.fail().data(data).msg(msg).code(code).build();
    }


    /**
     * 构建并返回一个表示失败结果的基础对象
     * @param msg 错误消息，描述失败的具体原因
     * @param code 错误代码，用于标识失败的类型或原因
     * @param <T> 泛型类型参数，表示结果对象中的数据类型
     * @return 返回一个基础结果对象，该对象标记为失败，并包含了提供的错误消息和错误代码
     */
    public static <T> BaseResult<T> failResult(String msg, String code) {
        BRBuilder<T> responseBuilder = new BRBuilder<>(new BaseResult<>());
        // Argument order here is msg then code, the reverse of RRBuilder.buildFailedBody(code,
        // msg).
        return responseBuilder.fail().msg(msg).code(code).build();
    }

    /**
     * 设置响应的成功状态
     *
     * @param success 成功状态，true表示成功，false表示失败
     * @return 返回当前的BRBuilder对象，支持链式调用
     */
    public BRBuilder<T> success(boolean success) {
        // Setters mutate the one BaseResult held by this record and return this builder for
        // chaining.
        this.result.setSuccess(success);
        return this;
    }

    /**
     * 设置结果构建器为成功状态
     *
     * 它不接受任何参数，直接修改内部状态，并返回同一构建器实例，以支持链式调用
     *
     * @return 返回结果构建器实例，已设置为成功状态
     */
    public BRBuilder<T> success() {
        this.result.setSuccess(true);
        return this;
    }

    /**
     * 设置构建结果为失败状态
     *
     * @return 返回当前的BRBuilder对象，支持链式调用
     */
    public BRBuilder<T> fail() {
        this.result.setSuccess(false);
        return this;
    }

    /**
     * 设置结果数据
     *
     * @param data 结果数据类型，表示要设置的数据
     * @return 返回当前的BRBuilder实例，支持链式调用
     */
    public BRBuilder<T> data(T data) {
        this.result.setData(data);
        return this;
    }

    /**
     * 设置构建结果的状态码
     *
     * @param code 状态码，用于标识构建结果的特定状态
     * @return 返回当前的BRBuilder实例，支持链式调用
     */
    public BRBuilder<T> code(String code) {
        this.result.setCode(code);
        return this;
    }

    /**
     * 设置消息内容
     *
     * @param msg 消息内容，要设置的提示信息
     * @return 返回当前实例，支持链式调用
     */
    public BRBuilder<T> msg(String msg) {
        this.result.setMsg(msg);
        return this;
    }

    /**
     * 构建基础结果对象
     *
     * @return BaseResult<T> 基础结果对象，包含了构建结果的状态和数据
     */
    public BaseResult<T> build() {
        // Returns the same instance the record holds, not a copy; setter calls after build()
        // change the result already returned.
        return result;
    }

}
