/*
 * Single-method callback through which an android.os.Message is handed to an implementer.
 */
package com.dormevik.app.core.impl;

import android.os.Message;

public interface IHandler {
    void handleMessage(Message message);
}
