package com.peltelor.easyfk.core.utils.returns;

import com.peltelor.easyfk.core.builders.BRBuilder;
import com.peltelor.easyfk.core.builders.RRBuilder;
import com.peltelor.easyfk.core.dto.response.BaseResult;
import com.peltelor.easyfk.core.dto.response.ResponseResult;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;

/**
 * 返回错误结果工具类
 * <p>
 * 根据传入的返回类型，自动构建对应类型的错误返回对象
 * 统一处理 BaseResult 和 ResponseResult 两种返回类型
 * </p>
 */
public class ReturnErrorUtil {

    /**
     * 根据返回类型动态构建错误返回对象
     * <p>
     * 支持 BaseResult 和 ResponseResult 两种返回类型
     * </p>
     *
     * @param returnType 方法返回类型
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @return 构建好的错误返回对象
     * @throws RuntimeException 当返回类型不支持时抛出异常
     */
    public static Object returnError(Class<?> returnType, String errorCode, String errorMsg) {
        // Only exact classes match. A subclass of BaseResult or ResponseResult, or a null type,
        // falls through to the RuntimeException carrying errorMsg.
        if (EmptyUtil.isNotEmpty(returnType)) {
            // 支持 BaseResult 返回
            if (returnType == BaseResult.class) {
                // failResult takes the message first, while buildFailedBody takes the code first.
                return BRBuilder.failResult(errorMsg, errorCode);
            }
            if (returnType == ResponseResult.class) {
                return RRBuilder.buildFailedBody(errorCode, errorMsg);
            }
        }
        // 不支持的返回类型
        throw new RuntimeException(errorMsg);
    }
}
