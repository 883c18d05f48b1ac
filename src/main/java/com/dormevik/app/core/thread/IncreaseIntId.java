/*
 * Hands out increasing integer ids from one atomic counter, so concurrent callers never receive
 * the same value.
 */
package com.dormevik.app.core.thread;

import com.dormevik.app.core.impl.IdGenerator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe increasing ids 1, 2, 3...
 */
public class IncreaseIntId implements IdGenerator<Integer> {

    private final AtomicInteger id = new AtomicInteger();

    @Override
    public Integer next() {
        return id.incrementAndGet();
    }
}
