package com.dormevik.app.core.ui.view.jsbridge;

/**
 * Carries an answer back to the side that sent a bridge message.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
