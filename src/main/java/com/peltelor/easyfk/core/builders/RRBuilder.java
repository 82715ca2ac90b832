/*
 * Turns exceptions, BaseResult and PageResult objects, or raw data into ResponseResult bodies
 * through static factories. Every body starts from one of three private bases, success, failure or
 * list, each stamped with count 0 and the trace id TraceIdContext returns at creation. Public
 * methods then pass msg, data, code or count with a setter to FunctionExecutor.notEmptyFun, so the
 * base defaults remain unless that helper applies the setter.
 */
package com.peltelor.easyfk.core.builders;

import com.peltelor.easyfk.core.context.TraceIdContext;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.dto.response.BaseResult;
import com.peltelor.easyfk.core.dto.response.ResponseResult;
import com.peltelor.easyfk.core.function.FunctionExecutor;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;

import jakarta.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

/**
 * 接口结果Builder
 *
 */
public class RRBuilder {

    /**
     * 构建失败的响应结果
     *
     * @param e 异常对象，用于获取错误消息
     * @return 返回一个失败的响应对象，包含错误代码和错误消息
     */
    public static ResponseResult<?> buildFailByException(Exception e) {
        // Kept as the message when the exception is neither a BindingResult holding a field error
        // nor a ValidationException.
        String msg = "参数校验失败";
        if (e instanceof BindingResult bindingResult) {
            // Spring returns only the first field error here, so the messages of any further
            // errors are dropped.
            FieldError fieldError = bindingResult.getFieldError();
            if (fieldError != null) {
                msg = fieldError.getDefaultMessage();
            }
        } else if (e instanceof ValidationException) {
            msg = e.getMessage();
        }
        // Code is always PARAM_ERROR, passed first because buildFailedBody takes the code before
        // the message.
        return buildFailedBody("PARAM_ERROR", msg);
    }

    /**
     * 根据基本结果构建响应结果
     *
     * @param <T> 结果泛型类型
     * @param result 基本结果对象
     * @return ResponseResult<T> 响应结果对象
     */
    public static <T> ResponseResult<T> buildBodyByBaseResult(BaseResult<T> result) {
        // Only the success flag picks the base, so the code becomes OK or ERROR; BaseResult's code
        // field is not copied.
        ResponseResult<T> responseResult = result.getSuccess() ? createSuccessBase() : createFailBase();
        FunctionExecutor.notEmptyFun(result.getMsg(), responseResult::setMsg);
        FunctionExecutor.notEmptyFun(result.getData(), responseResult::setData);
        responseResult.setTraceId(TraceIdContext.getTraceId());
        return responseResult;
    }

    /**
     * 构建页面结果对应的响应结果
     *
     * @param <T> 实体类型泛型
     * @param result 页面结果对象
     * @return 响应结果对象，包含页面数据列表或无数据提示
     */
    public static <T> ResponseResult<List<T>> buildBodyByPageResult(PageResult<T> result) {
        // A null result or no rows gives the list base: empty list, message 暂无数据, count 0, with
        // any total discarded.
        if (EmptyUtil.isEmpty(result) || EmptyUtil.isEmpty(result.getRows()) || result.getRows().isEmpty()) {
            return createListBase();
        } else {
            return buildSuccessPageBody(result.getTotal(), result.getRows());
        }
    }

    /**
     * 构建包含列表数据的成功响应结果
     */
    public static <T> ResponseResult<List<T>> buildSuccessListBody(List<T> data) {
        ResponseResult<List<T>> responseResult = createListBase();
        // The success message replaces 暂无数据 only together with the data, so both change or neither
        // does.
        FunctionExecutor.notEmptyFun(data, d -> {
            responseResult.setMsg("请求处理成功");
            responseResult.setData(d);
        });
        return responseResult;
    }

    /**
     * 构建不含数据的成功响应结果
     */
    public static <T> ResponseResult<T> buildSuccessBody() {
        return createSuccessBase();
    }

    /**
     * 构建包含数据的成功响应结果
     */
    public static <T> ResponseResult<T> buildSuccessBody(T data) {
        ResponseResult<T> responseResult = createSuccessBase();
        FunctionExecutor.notEmptyFun(data, d -> {
            responseResult.setMsg("请求处理成功");
            responseResult.setData(d);
        });
        return responseResult;
    }

    /**
     * 构建包含分页数据和总数的成功响应结果
     */
    public static <T> ResponseResult<List<T>> buildSuccessPageBody(Long count, List<T> data) {
        ResponseResult<List<T>> responseResult = createListBase();
        FunctionExecutor.notEmptyFun(data, d -> {
            responseResult.setMsg("请求处理成功");
            responseResult.setData(d);
        });
        // Count stays 0 unless the helper applies the given total.
        FunctionExecutor.notEmptyFun(count, responseResult::setCount);
        return responseResult;
    }

    /**
     * 构建失败的响应结果
     *
     * @return 失败的响应结果
     */
    public static <T> ResponseResult<T> buildFailedBody() {
        return createFailBase();
    }


    /**
     * 构建失败的响应结果
     *
     * @param msg 错误消息
     * @return 失败的响应结果
     */
    public static <T> ResponseResult<T> buildFailedBody(String msg) {
        ResponseResult<T> responseResult = createFailBase();
        FunctionExecutor.notEmptyFun(msg, responseResult::setMsg);
        return responseResult;
    }

    /**
     * 构建失败的响应结果
     *
     * @param msg 错误消息
     * @param code 错误代码
     * @return 失败的响应结果
     */
    public static <T> ResponseResult<T> buildFailedBody(String code, String msg) {
        // Parameter order is code, then message.
        ResponseResult<T> responseResult = createFailBase();
        FunctionExecutor.notEmptyFun(msg, responseResult::setMsg);
        FunctionExecutor.notEmptyFun(code, responseResult::setCode);
        return responseResult;
    }

    /**
     * Base for single-value bodies: code OK, default success message, data left unset, count 0.
     */
    private static <T> ResponseResult<T> createSuccessBase() {
        return new ResponseResult<T>().setCode("OK").setCount(0L).setMsg("请求处理成功").setTraceId(TraceIdContext.getTraceId());
    }

    /**
     * Mirrors the success base with code ERROR and a failure message.
     */
    private static <T> ResponseResult<T> createFailBase() {
        return new ResponseResult<T>().setCode("ERROR").setCount(0L).setMsg("请求处理失败").setTraceId(TraceIdContext.getTraceId());
    }

    /**
     * List base uses code OK yet the no-data message, and starts with a non-null empty list rather
     * than unset data.
     */
    private static <T> ResponseResult<List<T>> createListBase() {
        return new ResponseResult<List<T>>().setCode("OK").setMsg("暂无数据").setCount(0L).setData(new ArrayList<>()).setTraceId(TraceIdContext.getTraceId());
    }


}
