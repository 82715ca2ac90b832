/*
 * Covers small utilities: the fields BEBuilder sets, FunctionExecutor's callbacks driven by
 * emptiness, and SplitUtil's splitting on mixed separators. It also checks OrderNoUtil's
 * fixed-length increasing numbers, ExpressionUtil evaluating expressions against method parameters
 * by name, and TraceIdContext's trimming, inheritance by child threads and cleanup.
 */
package com.peltelor.easyfk.core.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltelor.easyfk.core.builders.BEBuilder;
import com.peltelor.easyfk.core.context.TraceIdContext;
import com.peltelor.easyfk.core.exception.BusinessException;
import com.peltelor.easyfk.core.function.FunctionExecutor;
import com.peltelor.easyfk.core.utils.common.OrderNoUtil;
import com.peltelor.easyfk.core.utils.common.SplitUtil;
import com.peltelor.easyfk.core.utils.expression.ExpressionUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class CommonUtilsTest {

    /**
     * The varargs after the bundle path become the args array, here 1 and "a".
     */
    @Test
    void businessExceptionBuilder() {
        BusinessException e = BEBuilder.exceptionByI18n("m", "code.key", "i18n/x", 1, "a");
        assertEquals(List.of("m", "code.key", "i18n/x"), List.of(e.getErrorMsg(), e.getI18nCode(), e.getMsgPath()));
        assertArrayEquals(new Object[]{1, "a"}, e.getArgs());
        assertEquals("E1", BEBuilder.exception("m", "E1").getErrorCode());
    }

    @Test
    void functionExecutorChecksEmptinessAndFallsBack() {
        // notEmptyFun runs the consumer only for non-empty input, so the empty string and empty
        // list are skipped and only a is recorded.
        List<String> seen = new ArrayList<>();
        FunctionExecutor.notEmptyFun("", seen::add);
        FunctionExecutor.notEmptyFun(List.of(), l -> seen.add("list"));
        FunctionExecutor.notEmptyFun("a", seen::add);
        assertEquals(List.of("a"), seen);

        // actionFun falls back to the supplier when the input is empty, when the function returns
        // null, or when either of two inputs is null. Otherwise it returns the result, so " x "
        // trims to x.
        assertEquals("fallback", FunctionExecutor.actionFun(String::trim, "", () -> "fallback"));
        assertEquals("fallback", FunctionExecutor.actionFun(v -> null, "v", () -> "fallback"));
        assertEquals("x", FunctionExecutor.actionFun(String::trim, " x ", () -> "fallback"));
        assertEquals("fallback", FunctionExecutor.actionFun((a, b) -> a + b, "a", null, () -> "fallback"));
        // With a function, emptyThrowFun returns the fallback on a null result. With a consumer,
        // it throws a BusinessException for empty input, whose code is EMPTY when given and null
        // when omitted.
        assertEquals("s", FunctionExecutor.emptyThrowFun(v -> null, "v", "msg", "CODE", () -> "s"));

        BusinessException empty = assertThrows(BusinessException.class,
                () -> FunctionExecutor.emptyThrowFun((String) null, "值为空", "EMPTY", seen::add));
        assertEquals(List.of("EMPTY", "值为空"), List.of(empty.getErrorCode(), empty.getErrorMsg()));
        assertNull(assertThrows(BusinessException.class, () -> FunctionExecutor.emptyThrowFun(List.of(), "值为空", l -> { }))
                .getErrorCode());
        // Null callbacks are rejected up front with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> FunctionExecutor.isTrueOrFalse(true, () -> { }, null));
        assertThrows(IllegalArgumentException.class, () -> FunctionExecutor.actionFun(null, "v", () -> "s"));
    }

    @Test
    void splitHandlesMixedAndCustomSeparators() {
        // Default separators include spaces, tabs, ASCII and full-width commas, slashes and
        // semicolons, and each item is trimmed. Input holding only separators or blanks gives
        // null, not an empty list.
        assertEquals(List.of("a", "b", "c", "d", "e", "f"), SplitUtil.split(" a, b，c/d;e\tf "));
        assertNull(SplitUtil.split(" ,; "));
        assertNull(SplitUtil.split("   "));
        assertEquals(List.of("a", "b", "c"), SplitUtil.split("a|b,c", "|"));
        assertEquals(List.of("a", "b", "c"), SplitUtil.split("a::b--c", "::", "--"));
        // Each piece is converted to the target type, so "1 2" becomes the Long values 1 and 2.
        assertEquals(List.of(1L, 2L), SplitUtil.splitAndConvert("1 2", Long.class));
        assertEquals(List.of(3, 4), SplitUtil.splitAndConvert("3#4", Integer.class, "#"));
        assertNull(SplitUtil.splitAndConvert("", Long.class));
    }

    /**
     * Lengths count digits only. A prefix is upper-cased by default, so ab becomes AB, unless the
     * false flag keeps it as given, and an empty prefix adds nothing.
     */
    @Test
    void orderNumbersHaveFixedLengthsPrefixesAndIncrease() {
        assertEquals(18, OrderNoUtil.get18OrderNumber().length());
        assertEquals(22, OrderNoUtil.get22OrderNumber().length());
        assertEquals(27, OrderNoUtil.get27OrderNumber().length());
        assertTrue(OrderNoUtil.get22OrderNumber("ab").matches("AB\\d{22}"));
        assertTrue(OrderNoUtil.get27OrderNumber("ab", false).matches("ab\\d{27}"));
        assertEquals(18, OrderNoUtil.get18OrderNumber("").length());
        // Two hundred numbers in quick succession must each sort after the previous one, for both
        // the 18 and 22 digit forms.
        for (int digits : new int[]{18, 22}) {
            String previous = "";
            for (int i = 0; i < 200; i++) {
                String next = digits == 18 ? OrderNoUtil.get18OrderNumber() : OrderNoUtil.get22OrderNumber();
                assertTrue(next.compareTo(previous) > 0, previous + " then " + next);
                previous = next;
            }
        }
    }

    /**
     * Supplies the parameter names that expressions refer to as #userCode and #age.
     */
    static String sample(String userCode, Integer age) {
        return userCode + age;
    }

    /**
     * With age 30, #age + 1 gives 31 as an Integer. An argument array shorter than the parameter
     * list leaves #age null, while a blank expression, a null method or a null result type is
     * rejected.
     */
    @Test
    void expressionsBindParametersByName() throws Exception {
        Method method = CommonUtilsTest.class.getDeclaredMethod("sample", String.class, Integer.class);
        assertEquals("USER_u1", ExpressionUtil.parse("'USER_' + #userCode", method, new Object[]{"u1", 30}));
        assertEquals(31, ExpressionUtil.parse("#age + 1", method, new Object[]{"u1", 30}, Integer.class));
        assertNull(ExpressionUtil.parse("#age", method, new Object[]{"u1"}));
        assertThrows(IllegalArgumentException.class, () -> ExpressionUtil.parse(" ", method, new Object[0]));
        assertThrows(IllegalArgumentException.class, () -> ExpressionUtil.parse("#age", null, new Object[0]));
        assertThrows(IllegalArgumentException.class, () -> ExpressionUtil.parse("#age", method, new Object[0], null));
    }

    /**
     * Blank ids are refused, getRequiredTraceId throws when none is set, and " abc " is stored
     * trimmed. A thread started after setting it sees abc, and executeWithCleanup removes the id
     * once its task has run.
     */
    @Test
    void traceIdIsTrimmedInheritedAndCleared() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> TraceIdContext.setTraceId("  "));
        assertThrows(IllegalStateException.class, TraceIdContext::getRequiredTraceId);
        assertEquals("d", TraceIdContext.getTraceIdOrDefault("d"));
        TraceIdContext.setTraceId(" abc ");
        AtomicReference<String> child = new AtomicReference<>();
        Thread thread = new Thread(() -> child.set(TraceIdContext.getTraceId()));
        thread.start();
        thread.join();
        assertEquals("abc", child.get());
        TraceIdContext.executeWithCleanup(() -> assertTrue(TraceIdContext.hasTraceId()));
        assertFalse(TraceIdContext.hasTraceId());
    }
}
