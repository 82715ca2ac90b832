/*
 * Evaluates Spring Expression Language (SpEL) strings against a method call by binding each
 * argument as a variable named after its parameter, so a key such as 'USER_' + #userCode resolves
 * to a value. Both parse overloads check their input, fetch the parameter names, fill a fresh
 * StandardEvaluationContext and then evaluate an Expression taken from a cache. Two static
 * ConcurrentHashMap caches hold weak references, so the garbage collector may clear their entries;
 * a cleared entry is rebuilt on the next call, and clearCache empties both maps.
 */
package com.peltelor.easyfk.core.utils.expression;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * 表达式工具类
 * 提供模板表达式解析功能，支持方法参数变量绑定
 * 不依赖任何业务模块，适用于通用场景
 */
public class ExpressionUtil {

    /**
     * Shared by all calls and consulted only when the caches below miss.
     */
    private static final ParameterNameDiscoverer DISCOVERER = new DefaultParameterNameDiscoverer();
    private static final ExpressionParser PARSER = new SpelExpressionParser();
    
    /**
     * 表达式缓存 - 表达式解析耗时操作，缓存解析后的表达式对象
     * 使用弱引用避免内存泄漏
     */
    private static final Map<String, WeakReference<Expression>> EXPRESSION_CACHE = new ConcurrentHashMap<>();
    
    /**
     * 方法参数名缓存 - 参数名发现耗时操作，缓存方法参数名
     * 使用弱引用避免内存泄漏
     */
    private static final Map<Method, WeakReference<String[]>> PARAMETER_NAMES_CACHE = new ConcurrentHashMap<>();

    /**
     * 根据方法参数解析表达式字符串
     * 支持使用 #参数名 的方式引用方法参数
     *
     * @param key 表达式字符串（如：#userCode、'USER_' + #userCode）
     * @param method 方法对象
     * @param args 方法参数值数组
     * @return 解析后的字符串
     * @throws IllegalArgumentException 当参数为空或无效时抛出
     * @throws IllegalStateException 当无法获取方法参数名时抛出
     * @throws RuntimeException 当表达式解析失败时抛出
     */
    public static String parse(String key, Method method, Object[] args) {
        // 参数校验
        if (key == null || key.trim().isEmpty()) {
            // A blank key such as "  " is rejected here, before it reaches the parser.
            throw new IllegalArgumentException("Expression key cannot be null or empty");
        }
        if (method == null) {
            throw new IllegalArgumentException("Method cannot be null");
        }

        // Null means the discoverer could not recover the names; raising IllegalStateException
        // stops an expression from running with no variables bound.
        String[] params = getParameterNames(method);
        if (params == null) {
            throw new IllegalStateException("Unable to discover parameter names for method: " + method.getName());
        }

        // Each call gets a new context, so variables from one invocation never reach another; only
        // the cached Expression is shared between threads.
        EvaluationContext context = new StandardEvaluationContext();
        if (args != null) {
            // Binds by position up to the shorter array. For parameters (userCode, age) and the
            // single argument "42", only #userCode is set and #age evaluates to null. Arguments
            // past the parameter list are ignored, and a null args array binds nothing.
            for (int i = 0, len = Math.min(params.length, args.length); i < len; i++) {
                context.setVariable(params[i], args[i]);
            }
        }

        Expression expression = getExpression(key);
        // The value is converted to String during evaluation, so with userCode = 42, 'USER_' +
        // #userCode gives "USER_42". Parse and evaluation errors surface as Spring's unchecked
        // expression exceptions.
        return expression.getValue(context, String.class);
    }

    /**
     * 根据方法参数解析表达式字符串，支持指定返回类型
     * 支持使用 #参数名 的方式引用方法参数
     *
     * @param key 表达式字符串
     * @param method 方法对象
     * @param args 方法参数值数组
     * @param resultType 期望的返回类型
     * @param <T> 返回值类型
     * @return 解析后的结果
     * @throws IllegalArgumentException 当参数为空或无效时抛出
     * @throws IllegalStateException 当无法获取方法参数名时抛出
     * @throws RuntimeException 当表达式解析失败时抛出
     */
    public static <T> T parse(String key, Method method, Object[] args, Class<T> resultType) {
        // 参数校验
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("Expression key cannot be null or empty");
        }
        if (method == null) {
            throw new IllegalArgumentException("Method cannot be null");
        }
        if (resultType == null) {
            throw new IllegalArgumentException("Result type cannot be null");
        }

        String[] params = getParameterNames(method);
        if (params == null) {
            throw new IllegalStateException("Unable to discover parameter names for method: " + method.getName());
        }

        EvaluationContext context = new StandardEvaluationContext();
        if (args != null) {
            for (int i = 0, len = Math.min(params.length, args.length); i < len; i++) {
                context.setVariable(params[i], args[i]);
            }
        }

        Expression expression = getExpression(key);
        // Binding and caching work as in the String overload; only the target type of the
        // conversion differs.
        return expression.getValue(context, resultType);
    }

    /**
     * 从缓存中获取或解析表达式
     * 
     * @param key 表达式字符串
     * @return 解析后的Expression对象
     */
    private static Expression getExpression(String key) {
        WeakReference<Expression> cachedRef = EXPRESSION_CACHE.get(key);
        // The referent may already have been collected, in which case get() returns null and the
        // key is parsed again below.
        Expression expression = cachedRef != null ? cachedRef.get() : null;
        if (expression != null) {
            return expression;
        }

        // Two threads that miss at the same time may both parse and put, and the later put
        // replaces an equivalent Expression. A parse failure throws before anything is cached.
        expression = PARSER.parseExpression(key);
        EXPRESSION_CACHE.put(key, new WeakReference<>(expression));
        return expression;
    }

    /**
     * 从缓存中获取或发现方法参数名
     * 
     * @param method 方法对象
     * @return 参数名数组
     */
    private static String[] getParameterNames(Method method) {
        WeakReference<String[]> cachedRef = PARAMETER_NAMES_CACHE.get(method);
        String[] params = cachedRef != null ? cachedRef.get() : null;
        if (params != null) {
            return params;
        }

        params = DISCOVERER.getParameterNames(method);
        // A null result is not cached, so a method whose names cannot be found is looked up again
        // on every call.
        if (params != null) {
            PARAMETER_NAMES_CACHE.put(method, new WeakReference<>(params));
        }
        return params;
    }
    
    /**
     * 清理缓存
     */
    public static void clearCache() {
        // Clearing only costs re-parsing and rediscovery on later calls; results stay the same.
        EXPRESSION_CACHE.clear();
        PARAMETER_NAMES_CACHE.clear();
    }
}
