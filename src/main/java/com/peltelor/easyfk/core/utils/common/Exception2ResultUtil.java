/*
 * Turns a BusinessException into a failed response body, either a ResponseResult via RRBuilder or
 * a BaseResult via BRBuilder, both using the message built by createMessage. The error code is
 * passed along only when it is non-empty.
 */
package com.peltelor.easyfk.core.utils.common;

import com.peltelor.easyfk.core.builders.BRBuilder;
import com.peltelor.easyfk.core.builders.RRBuilder;
import com.peltelor.easyfk.core.dto.response.BaseResult;
import com.peltelor.easyfk.core.dto.response.ResponseResult;
import com.peltelor.easyfk.core.exception.BusinessException;

import java.util.Optional;

public class Exception2ResultUtil {

    /**
     * A blank error code falls back to the message-only builder, so an empty code never reaches
     * the response.
     */
    public static ResponseResult<?> createResponseByBizException(BusinessException e) {
        String message = createMessage(e);
        if (EmptyUtil.isNotEmpty(e.getErrorCode())) {
            return RRBuilder.buildFailedBody(e.getErrorCode(), message);
        }
        return RRBuilder.buildFailedBody(message);
    }

    public static BaseResult<?> createResultByBizException(BusinessException e) {
        String message = createMessage(e);
        if (EmptyUtil.isNotEmpty(e.getErrorCode())) {
            // failResult takes the message first and the code second, the reverse of
            // buildFailedBody.
            return BRBuilder.failResult(message, e.getErrorCode());
        }
        return BRBuilder.builder(false).msg(message).build();
    }

    /**
     * Starts from the error message, or the fixed default when it is null, and replaces it with
     * the translated text when an i18n code is set. I18NUtil.getMessage returns the code itself
     * when lookup fails, so a missing bundle entry yields the i18n code as the message.
     */
    private static String createMessage(BusinessException e) {
        // 默认消息
        String message = Optional.ofNullable(e.getErrorMsg()).orElse("业务异常！");
        // 如果配置了国际化码，则使用国际化码翻译消息
        if (EmptyUtil.isNotEmpty(e.getI18nCode())) {
            String i18nMessage = null;
            if (EmptyUtil.isNotEmpty(e.getMsgPath())) {
                // 自定义消息路径强制使用指定路径
                i18nMessage = I18NUtil.getMessage(e.getI18nCode(), e.getMsgPath(), e.getArgs());
            } else {
                // 如果没有指定路径，则使用默认路径
                i18nMessage = I18NUtil.getMessage(e.getI18nCode(), e.getArgs());
            }
            // 如果国际化消息不为空，则使用国际化消息
            if (EmptyUtil.isNotEmpty(i18nMessage)) {
                message = i18nMessage;
            }
        }
        return message;
    }
}
