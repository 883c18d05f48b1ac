/*
 * Generic source of values of type T, each obtained by calling next().
 */
package com.dormevik.app.core.impl;

public interface IdGenerator<T> {
    T next();
}
