// Replacement for the unserved library com.github.wendux:WebViewJavascriptBridge (no registry serves it).
package wendu.webviewjavascriptbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge. Native handlers are registered by name; the page calls them
 * through window.WebViewJavascriptBridge.callHandler(name, data, callback), and the handler's
 * answer goes back to that callback. callHandler here calls a handler the page registered with
 * WebViewJavascriptBridge.registerHandler. Page messages arrive as JSON through the JavaScript
 * interface "WVJBInterface" (see notice); messages to the page are run with evaluateJavascript.
 */
public class WVJBWebView extends WebView {
    private static final String INTERFACE_NAME = "WVJBInterface";
    // The page side of the bridge. It is defined once per page; pages that queued functions in
    // window.WVJBCallbacks before it existed get them called with the bridge.
    private static final String BRIDGE_JS = """
            (function(){
            if(window.WebViewJavascriptBridge)return;
            var handlers={},callbacks={},uid=0;
            function send(m){WVJBInterface.notice(JSON.stringify(m));}
            window.WebViewJavascriptBridge={
            registerHandler:function(name,fn){handlers[name]=fn;},
            callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null;}
            var m={handlerName:name,data:data};
            if(cb){var id='js_cb_'+(++uid);callbacks[id]=cb;m.callbackId=id;}send(m);},
            _handleMessageFromNative:function(s){var m=JSON.parse(s);
            if(m.responseId){var f=callbacks[m.responseId];delete callbacks[m.responseId];if(f)f(m.responseData);return;}
            var h=handlers[m.handlerName];if(!h)return;
            h(m.data,function(v){if(m.callbackId)send({responseId:m.callbackId,responseData:v});});}};
            var q=window.WVJBCallbacks;window.WVJBCallbacks=undefined;
            if(q)for(var i=0;i<q.length;i++)q[i](window.WebViewJavascriptBridge);
            })();
            """;

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId = 0;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void notice(String message) {
                WVJBWebView.this.notice(message);
            }
        }, INTERFACE_NAME);
        super.setWebViewClient(new BridgeClient(null));
    }

    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler handlerName with data; its answer, if any, goes to responseCallback. */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback<Object> responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
            if (responseCallback != null) {
                String callbackId = "native_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        sendToPage(message);
    }

    /**
     * One message from the page, as the page's bridge sends it through WVJBInterface: a call
     * {"handlerName", "data", "callbackId"} or an answer {"responseId", "responseData"} to a
     * callHandler. It is handled on the main thread; a call's answer is sent back to the page.
     */
    public void notice(String message) {
        runOnMain(() -> dispatch(message));
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeClient(client));
    }

    @SuppressWarnings("unchecked")
    private void dispatch(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        if (json.has("responseId")) {
            WVJBResponseCallback callback = responseCallbacks.remove(json.optString("responseId"));
            if (callback != null) {
                callback.onResult(valueOf(json, "responseData"));
            }
            return;
        }
        WVJBHandler handler = handlers.get(json.optString("handlerName"));
        if (handler == null) {
            return;
        }
        String callbackId = json.optString("callbackId", null);
        handler.handler(valueOf(json, "data"), responseData -> {
            if (callbackId == null) {
                return;
            }
            JSONObject reply = new JSONObject();
            try {
                reply.put("responseId", callbackId);
                reply.put("responseData", responseData == null ? JSONObject.NULL : responseData);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            sendToPage(reply);
        });
    }

    private static Object valueOf(JSONObject json, String key) {
        Object value = json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    private void sendToPage(JSONObject message) {
        String script = BRIDGE_JS + "WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        runOnMain(() -> evaluateJavascript(script, null));
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    // Passes every event on to the app's client and puts the page side of the bridge in each loaded page.
    private static class BridgeClient extends WebViewClient {
        private final WebViewClient client;

        BridgeClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null ? client.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.evaluateJavascript(BRIDGE_JS, null);
            if (client != null) {
                client.onPageFinished(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client != null ? client.shouldInterceptRequest(view, request) : null;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (client != null) {
                client.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (client != null) {
                client.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (client != null) {
                client.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }
}
