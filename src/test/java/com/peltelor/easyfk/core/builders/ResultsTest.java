/*
 * Checks how the result builders fill ResponseResult, BaseResult and PageResult, and how business
 * exceptions become results with messages resolved from i18n bundles. It also checks how
 * ReturnErrorUtil picks the result type from a class. Trace id and request headers sit in static
 * contexts that outlive a single test, so the AfterEach hook clears both.
 */
package com.peltelor.easyfk.core.builders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltelor.easyfk.core.context.RequestHeaderContext;
import com.peltelor.easyfk.core.context.TraceIdContext;
import com.peltelor.easyfk.core.dto.page.PageResult;
import com.peltelor.easyfk.core.dto.request.RequestHeaders;
import com.peltelor.easyfk.core.dto.response.BaseResult;
import com.peltelor.easyfk.core.dto.response.ResponseResult;
import com.peltelor.easyfk.core.utils.common.Exception2ResultUtil;
import com.peltelor.easyfk.core.utils.returns.ReturnErrorUtil;

import jakarta.validation.ValidationException;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ResultsTest {

    /**
     * Without this, the trace id " t-1 " set in one test would still be visible to tests that run
     * after it.
     */
    @AfterEach
    void clear() {
        TraceIdContext.remove();
        RequestHeaderContext.remove();
    }

    /**
     * Success bodies default to OK and 请求处理成功, with count 0 and the trace id trimmed to t-1. An
     * empty string as data becomes null.
     */
    @Test
    void responseBodiesCarryDefaultsCountsAndTraceId() {
        TraceIdContext.setTraceId(" t-1 ");
        ResponseResult<String> ok = RRBuilder.buildSuccessBody("x");
        assertEquals(List.of("OK", "请求处理成功", 0L, "x", "t-1"), List.of(ok.getCode(), ok.getMsg(), ok.getCount(), ok.getData(), ok.getTraceId()));
        assertNull(RRBuilder.buildSuccessBody("").getData());

        // An empty list stays as the data, but the message changes to 暂无数据.
        ResponseResult<List<String>> emptyList = RRBuilder.buildSuccessListBody(List.of());
        assertEquals("暂无数据", emptyList.getMsg());
        assertEquals(List.of(), emptyList.getData());
        assertEquals("请求处理成功", RRBuilder.buildSuccessListBody(List.of("a")).getMsg());

        // buildBodyByPageResult copies total into count, except when rows are empty: a total of 9
        // with no rows reports count 0 and 暂无数据. A null total also gives count 0.
        ResponseResult<List<String>> page = RRBuilder.buildBodyByPageResult(PRBuilder.result(9L, List.of("a", "b")));
        assertEquals(9L, page.getCount());
        assertEquals(List.of("a", "b"), page.getData());
        ResponseResult<List<String>> noRows = RRBuilder.buildBodyByPageResult(PRBuilder.result(9L, List.of()));
        assertEquals(List.of("OK", 0L, "暂无数据"), List.of(noRows.getCode(), noRows.getCount(), noRows.getMsg()));
        assertEquals(0L, RRBuilder.buildSuccessPageBody(null, List.of("a")).getCount());

        // Failure bodies default to ERROR and 请求处理失败 and still carry the trace id. An empty code
        // falls back to ERROR, while a given code such as C1 is kept.
        ResponseResult<Object> failed = RRBuilder.buildFailedBody();
        assertEquals(List.of("ERROR", "请求处理失败", "t-1"), List.of(failed.getCode(), failed.getMsg(), failed.getTraceId()));
        assertEquals("ERROR", RRBuilder.buildFailedBody("m").getCode());
        ResponseResult<Object> coded = RRBuilder.buildFailedBody("C1", "m");
        assertEquals(List.of("C1", "m"), List.of(coded.getCode(), coded.getMsg()));
        assertEquals("ERROR", RRBuilder.buildFailedBody("", "m").getCode());

        // A ValidationException passes its own message through. Any other exception maps to
        // PARAM_ERROR with 参数校验失败.
        assertEquals("bad", RRBuilder.buildFailByException(new ValidationException("bad")).getMsg());
        ResponseResult<?> other = RRBuilder.buildFailByException(new IllegalStateException("x"));
        assertEquals(List.of("PARAM_ERROR", "参数校验失败"), List.of(other.getCode(), other.getMsg()));
    }

    /**
     * The three-argument successResult sets data, message and code. buildBodyByBaseResult maps
     * success to OK with the standard message, and failure to ERROR with the result's own message.
     */
    @Test
    void baseResultsAndTheirResponseBodies() {
        BaseResult<String> success = BRBuilder.successResult("d", "done", "S");
        assertEquals(List.of(true, "d", "done", "S"), List.of(success.getSuccess(), success.getData(), success.getMsg(), success.getCode()));
        BaseResult<Object> fail = BRBuilder.failResult("m", "C");
        assertEquals(List.of(false, "m", "C"), List.of(fail.getSuccess(), fail.getMsg(), fail.getCode()));
        assertFalse(BRBuilder.builder(false).build().getSuccess());

        ResponseResult<String> fromSuccess = RRBuilder.buildBodyByBaseResult(BRBuilder.successResult("d"));
        assertEquals(List.of("OK", "请求处理成功", "d"), List.of(fromSuccess.getCode(), fromSuccess.getMsg(), fromSuccess.getData()));
        ResponseResult<Object> fromFail = RRBuilder.buildBodyByBaseResult(fail);
        assertEquals(List.of("ERROR", "m"), List.of(fromFail.getCode(), fromFail.getMsg()));

        // The builder sets total and rows directly, without going through the result(total, rows)
        // shortcut.
        PageResult<String> pageResult = PRBuilder.<String>builder().total(3L).rows(List.of("a")).build();
        assertEquals(3L, pageResult.getTotal());
        assertEquals(List.of("a"), pageResult.getRows());
    }

    /**
     * An exception with no message yields ERROR and 业务异常！. i18n lookups follow the language in
     * RequestHeaderContext: Tom fills the user.exists pattern in Chinese by default and in English
     * once the header is set to en.
     */
    @Test
    void businessExceptionsBecomeResultsWithTranslatedMessages() {
        ResponseResult<?> coded = Exception2ResultUtil.createResponseByBizException(BEBuilder.exception("库存不足", "STOCK"));
        assertEquals(List.of("STOCK", "库存不足"), List.of(coded.getCode(), coded.getMsg()));
        ResponseResult<?> plain = Exception2ResultUtil.createResponseByBizException(BEBuilder.builder().build());
        assertEquals(List.of("ERROR", "业务异常！"), List.of(plain.getCode(), plain.getMsg()));

        assertEquals("用户Tom已存在", Exception2ResultUtil.createResponseByBizException(
                BEBuilder.exceptionByI18n("默认", "user.exists", new Object[]{"Tom"})).getMsg());
        RequestHeaderContext.setRequestHeaders(new RequestHeaders().setLanguage("en"));
        assertEquals("User Tom exists", Exception2ResultUtil.createResponseByBizException(
                BEBuilder.exceptionByI18n("默认", "user.exists", new Object[]{"Tom"})).getMsg());
        RequestHeaderContext.remove();
        // A trailing string names another bundle path, i18n/orders here. An unknown key comes back
        // as the key itself, not the default message.
        assertEquals("订单已关闭", Exception2ResultUtil.createResponseByBizException(
                BEBuilder.exceptionByI18n("默认", "order.closed", "i18n/orders")).getMsg());
        assertEquals("no.such.key", Exception2ResultUtil.createResponseByBizException(
                BEBuilder.exceptionByI18n("默认", "no.such.key")).getMsg());

        // createResultByBizException keeps the exception's code as it is, so an exception without
        // one leaves the BaseResult code null rather than ERROR.
        BaseResult<?> result = Exception2ResultUtil.createResultByBizException(BEBuilder.exception("m", "E1"));
        assertEquals(List.of(false, "E1", "m"), List.of(result.getSuccess(), result.getCode(), result.getMsg()));
        assertNull(Exception2ResultUtil.createResultByBizException(BEBuilder.exception("m")).getCode());
    }

    /**
     * BaseResult and ResponseResult classes each get a failed instance with the given code and
     * message. Any other class, or null, throws a RuntimeException carrying the message instead.
     */
    @Test
    void returnErrorBuildsTheRequestedResultType() {
        BaseResult<?> base = (BaseResult<?>) ReturnErrorUtil.returnError(BaseResult.class, "E", "m");
        assertEquals(List.of(false, "E", "m"), List.of(base.getSuccess(), base.getCode(), base.getMsg()));
        ResponseResult<?> response = (ResponseResult<?>) ReturnErrorUtil.returnError(ResponseResult.class, "E", "m");
        assertEquals(List.of("E", "m"), List.of(response.getCode(), response.getMsg()));
        assertEquals("m", assertThrows(RuntimeException.class, () -> ReturnErrorUtil.returnError(String.class, "E", "m")).getMessage());
        assertTrue(assertThrows(RuntimeException.class, () -> ReturnErrorUtil.returnError(null, "E", "m")).getMessage().equals("m"));
    }
}
