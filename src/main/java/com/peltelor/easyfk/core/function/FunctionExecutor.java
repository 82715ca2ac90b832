/*
 * Static helpers that run a caller's lambda based on a boolean condition, a Predicate, or an
 * emptiness check delegated to EmptyUtil. The emptyThrowFun overloads validate one or two values
 * through EmptyUtil.emptyThrowException before applying the function, so the function never runs
 * when that check throws. actionFun instead falls back to a Supplier. Wherever a Supplier
 * accompanies a function, it is invoked lazily, only when the input is empty (actionFun) or the
 * function returns null. No state is kept between calls.
 */
package com.peltelor.easyfk.core.function;

import com.peltelor.easyfk.core.utils.common.EmptyUtil;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Description: 函数式编程执行器 加入空校验
 */
public class FunctionExecutor {

    /**
     * Description: 判断条件是否为真，执行对应函数
     */
    public static void isTrueOrFalse(boolean condition, Runnable trueFun, Runnable falseFun) {
        // Both branches are checked up front, so a null branch fails even when the condition would
        // never select it.
        if (trueFun == null || falseFun == null) {
            throw new IllegalArgumentException("trueFun and falseFun cannot be null");
        }
        if (condition) {
            trueFun.run();
        } else {
            falseFun.run();
        }
    }

    /**
     * Description: 判断对象是否为空，如果为空则执行emptyFun，非空则执行consumer
     */
    public static <T> void presentOrElse(T value, Consumer<? super T> consumer, Runnable emptyFun) {
        if (consumer == null || emptyFun == null) {
            throw new IllegalArgumentException("consumer and emptyFun cannot be null");
        }
        // Emptiness is judged by EmptyUtil.isEmpty rather than a plain null test, so anything that
        // method treats as empty takes the emptyFun path.
        if (EmptyUtil.isEmpty(value)) {
            emptyFun.run();
        } else {
            consumer.accept(value);
        }
    }

    /**
     * Description: 判断对象是否为空，如果为空则抛出异常，非空则执行对应函数（可用于校验参数合法性）
     */
    public static <T> void emptyThrowFun(T value, String msg, String code, Consumer<T> consumer) {
        if (consumer == null) {
            throw new IllegalArgumentException("consumer cannot be null");
        }
        // code is passed before msg, the reverse of this method's parameter order, and the
        // consumer runs only if this call returns normally.
        EmptyUtil.emptyThrowException(value, code, msg);
        consumer.accept(value);
    }

    /**
     * Description:判断对象是否为空，如果为空则抛出异常，非空则执行对应函数（可用于校验参数合法性）
     */
    public static <T, R> R emptyThrowFun(Function<T, R> function, T value, String msg, String code) {
        if (function == null) {
            throw new IllegalArgumentException("function cannot be null");
        }
        // Same code-then-msg order; the function's result, null included, is returned as is.
        EmptyUtil.emptyThrowException(value, code, msg);
        return function.apply(value);
    }

    /**
     * Description: 判断对象是否为空，如果为空则抛出异常，非空则执行对应函数（可用于校验参数合法性），如果函数返回为null 则返回supplier生成的对象
     * @param function   函数
     * @param value    参数
     * @param msg      错误信息
     * @param code     错误码
     * @param supplier 供给者
     */
    public static <T, R> R emptyThrowFun(Function<T, R> function, T value, String msg, String code, Supplier<R> supplier) {
        EmptyUtil.emptyThrowException(value, code, msg);
        R r = function.apply(value);
        // supplier.get() is called only when the function returns null; a non-null result never
        // touches the supplier.
        return r != null ? r : supplier.get();
    }

    /**
     * Description: 判断第一个对象是否为空，如果为空则抛出异常，非空则执行对应函数（可用于校验参数合法性）（更加复杂验证逻辑 交付给function）
     * @param function 函数
     * @param value1   参数1
     * @param value2   参数2
     * @param msg      错误信息
     * @param code     错误码
     */
    public static <T, U, R> R emptyThrowFun(BiFunction<T, U, R> function, T value1, U value2, String msg, String code) {
        // Only value1 goes through the empty check; value2 is handed to the function unchanged
        // even if it is null or empty.
        EmptyUtil.emptyThrowException(value1, code, msg);
        return function.apply(value1, value2);
    }

    /**
     * Description:判断两对象是否为空，如果其中一个为空则抛出异常，非空则执行对应函数（可用于校验参数合法性） 如果函数返回为null 则执行supplier
     */
    public static <T, U, R> R emptyThrowFun(BiFunction<T, U, R> function, T value1, U value2, String msg, String code, Supplier<R> supplier) {
        EmptyUtil.emptyThrowException(value1, code, msg);
        // Both checks use the same code and msg, and value1 is checked first.
        EmptyUtil.emptyThrowException(value2, code, msg);
        R r = function.apply(value1, value2);
        return r != null ? r : supplier.get();
    }

    /**
     * Description: 判断对象是否为空，如果空则抛出异常，非空则执行对应函数（可用于校验参数合法性）
     */
    public static <T> void emptyThrowFun(T value, String msg, Consumer<T> consumer) {
        if (consumer == null) {
            throw new IllegalArgumentException("consumer cannot be null");
        }
        // This overload uses the two-argument EmptyUtil.emptyThrowException, so no error code is
        // supplied.
        EmptyUtil.emptyThrowException(value, msg);
        consumer.accept(value);
    }

    /**
     * Description:非空则执行对应函数
     */
    public static <T> void notEmptyFun(T value, Consumer<T> consumer) {
        if (consumer == null) {
            throw new IllegalArgumentException("consumer cannot be null");
        }
        // An empty value is skipped silently, and the caller gets no signal that the consumer did
        // not run.
        if (EmptyUtil.isNotEmpty(value)) {
            consumer.accept(value);
        }
    }

    /**
     * Description:判断对象是否为空，如果空则执行supplier，非空则执行function，function返回null时也执行supplier
     */
    public static <T, R> R actionFun(Function<T, R> function, T value, Supplier<R> supplier) {
        if (function == null || supplier == null) {
            throw new IllegalArgumentException("function and supplier cannot be null");
        }
        // For example, an empty value returns supplier.get() without calling function, and a
        // present value whose function returns null also ends in supplier.get().
        if (EmptyUtil.isEmpty(value)) {
            return supplier.get();
        }
        R r = function.apply(value);
        return r != null ? r : supplier.get();
    }

    /**
     * Description:判断两对象是否为空，任一为空则执行supplier，否则执行function，function返回null时也执行supplier
     */
    public static <T, U, R> R actionFun(BiFunction<T, U, R> function, T value1, U value2, Supplier<R> supplier) {
        if (function == null || supplier == null) {
            throw new IllegalArgumentException("function and supplier cannot be null");
        }
        // The || short-circuits, so value2 is not examined when value1 is already empty.
        if (EmptyUtil.isEmpty(value1) || EmptyUtil.isEmpty(value2)) {
            return supplier.get();
        }
        R r = function.apply(value1, value2);
        return r != null ? r : supplier.get();
    }

    /**
     * Description:判断条件是否为真，如果为真则执行对应函数
     */
    public static <T> void isTrueFun(boolean condition, T value, Consumer<T> consumer) {
        if (consumer == null) {
            throw new IllegalArgumentException("consumer cannot be null");
        }
        // Only condition decides; value is not tested, so a null value still reaches the consumer
        // when condition is true.
        if (condition) {
            consumer.accept(value);
        }
    }

    /**
     * Description: 判断条件是否为真，如果为真则执行对应函数
     */
    public static void isTrueFun(boolean condition, Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("runnable cannot be null");
        }
        if (condition) {
            runnable.run();
        }
    }

    /**
     * Description: predicate判断为真时执行consumer
     */
    public static <T> void predicate(T value, Predicate<T> predicate, Consumer<T> consumer) {
        if (predicate == null || consumer == null) {
            throw new IllegalArgumentException("predicate and consumer cannot be null");
        }
        // The predicate receives value unchecked, so it must handle null or empty input itself.
        if (predicate.test(value)) {
            consumer.accept(value);
        }
    }

}
