/*
 * Holds a trace ID per thread in an InheritableThreadLocal, so threads created after it is set
 * start with the parent's value. setTraceId is the only writer, and it stores a trimmed, non-blank
 * string. The getters return the ID, fall back to a default, or throw when it is absent.
 * executeWithCleanup or remove clears it once the work ends.
 */
package com.peltelor.easyfk.core.context;

/**
 * 线程保存请求ID
 */
public class TraceIdContext {

    /**
     * Inheritance copies the value only when a child thread is created; later changes in either
     * thread are not seen by the other, and pooled threads keep whatever they inherited.
     */
    private static final InheritableThreadLocal<String> THREAD_LOCAL = new InheritableThreadLocal<>();

    /**
     * 获取当前线程的TraceId
     * 
     * @return 当前线程的TraceId，如果不存在则返回null
     */
    public static String getTraceId() {
        return THREAD_LOCAL.get();
    }

    /**
     * 设置当前线程的TraceId
     * 
     * @param traceId 要设置的TraceId
     * @throws IllegalArgumentException 当traceId为null或空字符串时抛出
     */
    public static void setTraceId(String traceId) {
        if (traceId == null || traceId.trim().isEmpty()) {
            throw new IllegalArgumentException("traceId cannot be null or empty");
        }
        THREAD_LOCAL.set(traceId.trim());
    }

    /**
     * 清除当前线程的TraceId
     */
    public static void remove() {
        try {
            THREAD_LOCAL.remove();
        } catch (Exception e) {
            // 忽略异常，避免影响主流程
        }
    }

    /**
     * 执行任务，结束后清除当前线程的TraceId
     * 
     * @param runnable 要执行的任务
     */
    public static void executeWithCleanup(Runnable runnable) {
        try {
            // remove runs even if the task throws, and the exception still propagates to the
            // caller.
            runnable.run();
        } finally {
            remove();
        }
    }

    /**
     * 检查当前线程是否包含TraceId
     * 
     * @return true如果包含，false如果不包含
     */
    public static boolean hasTraceId() {
        String traceId = THREAD_LOCAL.get();
        return traceId != null && !traceId.trim().isEmpty();
    }

    /**
     * 获取当前线程的TraceId，如果不存在则返回默认值
     * 
     * @param defaultValue 默认值
     * @return 当前线程的TraceId或默认值
     */
    public static String getTraceIdOrDefault(String defaultValue) {
        String traceId = THREAD_LOCAL.get();
        return (traceId != null && !traceId.trim().isEmpty()) ? traceId : defaultValue;
    }

    /**
     * 获取当前线程的TraceId，如果不存在则抛出异常
     * 
     * @return 当前线程的TraceId
     * @throws IllegalStateException 当TraceId不存在时抛出
     */
    public static String getRequiredTraceId() {
        String traceId = THREAD_LOCAL.get();
        if (traceId == null || traceId.trim().isEmpty()) {
            throw new IllegalStateException("TraceId is not set in current thread");
        }
        return traceId;
    }

}
