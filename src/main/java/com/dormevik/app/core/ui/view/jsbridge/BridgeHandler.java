package com.dormevik.app.core.ui.view.jsbridge;

/**
 * Native handler for one named page call; answers through the given function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
