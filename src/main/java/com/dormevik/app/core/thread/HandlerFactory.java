/*
 * Starts a new HandlerThread on every call and returns its Looper or a Handler bound to it;
 * overloads without a name take one from a shared static id generator.
 */
package com.dormevik.app.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dormevik.app.core.impl.IdGenerator;

public class HandlerFactory {
	private static IdGenerator<Integer> id = new IncreaseIntId();
	private HandlerFactory() {}

	public static Handler newBackgroundHandler(String name) {
		return new Handler(newBackgroundLooper(name));
	}

	public static Handler newBackgroundHandler() {
		return newBackgroundHandler(Integer.toString(id.next()));
	}

    public static Looper newBackgroundLooper(String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        // start() must come before getLooper(), which waits until the started thread has prepared
        // its looper.
        handlerThread.start();
        return handlerThread.getLooper();
    }

    public static Looper newBackgroundLooper() {
        return newBackgroundLooper(Integer.toString(id.next()));
    }
}
