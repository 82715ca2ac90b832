/*
 * Holds the current request's headers per thread: set them when a request starts, read them during
 * handling, and call remove afterwards so a pooled thread does not carry them on.
 */
package com.peltelor.easyfk.core.context;

import com.peltelor.easyfk.core.dto.request.RequestHeaders;
import com.peltelor.easyfk.core.utils.common.EmptyUtil;

/**
 * 请求头上下文信息
 *
 */
public class RequestHeaderContext {

    private static final ThreadLocal<RequestHeaders> THREAD_LOCAL_REQUEST_HEADERS = new ThreadLocal<>();

    public static RequestHeaders getRequestHeaders() {
        // A value that EmptyUtil judges empty comes back as null, so callers must null-check.
        return EmptyUtil.isNotEmpty(THREAD_LOCAL_REQUEST_HEADERS.get())
                ? THREAD_LOCAL_REQUEST_HEADERS.get()
                : null;
    }

    public static void setRequestHeaders(RequestHeaders requestHeaders) {
        THREAD_LOCAL_REQUEST_HEADERS.set(requestHeaders);
    }

    public static void remove() {
        THREAD_LOCAL_REQUEST_HEADERS.remove();
    }
}
