package com.dormevik.app.core.ui.view.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * X5 WebView with the JsBridge message pattern. The page queues messages
 * {handlerName, data, callbackId} and signals "yy://"; the web view client then calls
 * flushMessageQueue, which asks the page for its queue, and the page answers with
 * "yy://return/_fetchQueue/&lt;json array&gt;" handed to handlerReturnData. Each message goes to
 * the handler registered under its name; the handler's answer returns to the page as
 * {responseId, responseData}.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    public static final String SCHEME = "yy://";
    public static final String RETURN_DATA = SCHEME + "return/";
    private static final String FETCH_QUEUE = "_fetchQueue";
    private static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    private static final String JS_FROM_NATIVE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Registers the native handler the page reaches by this name; a later call replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * The page signalled queued messages: ask it to hand over its queue.
     */
    public void flushMessageQueue() {
        runOnMain(() -> loadUrl(JS_FETCH_QUEUE));
    }

    /**
     * The page answered a fetch: url is "yy://return/&lt;function&gt;/&lt;data&gt;". The queue
     * (a JSON array of messages) is delivered message by message.
     */
    public void handlerReturnData(String url) {
        if (url == null || !url.startsWith(RETURN_DATA)) {
            return;
        }
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : Uri.decode(rest.substring(slash + 1));
        if (!FETCH_QUEUE.equals(function) || TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(data);
            for (int i = 0; i < messages.length(); i++) {
                handleMessageFromPage(messages.getJSONObject(i).toString());
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad message queue: " + data, e);
        }
    }

    /**
     * Delivers one page message {handlerName, data, callbackId} to its registered handler. With a
     * callbackId, the handler's answer is sent back to the page as {responseId, responseData}.
     */
    public void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad message: " + json, e);
            return;
        }
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler == null) {
            Log.w(TAG, "no handler for " + message.optString("handlerName"));
            return;
        }
        final String callbackId = message.optString("callbackId");
        CallBackFunction function = new CallBackFunction() {
            @Override
            public void onCallBack(String responseData) {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", responseData);
                } catch (JSONException e) {
                    return;
                }
                dispatchToPage(response.toString());
            }
        };
        handler.handler(message.isNull("data") ? null : message.optString("data"), function);
    }

    /**
     * Hands a message to the page's bridge script; the JSON is escaped for a single-quoted JS
     * string.
     */
    private void dispatchToPage(String json) {
        String escaped = json.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        final String js = String.format(JS_FROM_NATIVE, escaped);
        runOnMain(() -> loadUrl(js));
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
