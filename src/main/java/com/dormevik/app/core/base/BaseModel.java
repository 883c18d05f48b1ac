package com.dormevik.app.core.base;

/**
 * A service call: the request sent as form fields and the response filled from the answer.
 * Subclasses create both in their constructor.
 */
public abstract class BaseModel<Q, R> {
    public Q request;
    public R response;
}
