// Replacement for the OkGo HTTP library: the result handed to a callback.
package com.lzy.okgo.model;

/**
 * The reply body (null after a failure) and the failure, if any.
 */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return this.body;
    }

    public Throwable getException() {
        return this.exception;
    }
}
