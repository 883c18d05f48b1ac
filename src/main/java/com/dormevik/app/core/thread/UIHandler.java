/*
 * Delivers each message arriving on the given looper's thread to the IHandler set most recently;
 * while none is set, a message gets only the base handling.
 */
package com.dormevik.app.core.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormevik.app.core.impl.IHandler;

/**
 * Handler whose messages go to the IHandler set last.
 */
public class UIHandler extends Handler {

    private IHandler handler;

    public UIHandler(Looper looper) {
        super(looper);
    }

    public void setHandler(IHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
