/*
 * Fetches a list of resources with an HTTP GET and hands the outcome to a ResultCallback.
 * getTagResourceList does the request and the JSON parsing in RxUtil's background step. That step
 * passes an Object[] of success flag, message and list to accept, which unpacks it for the
 * callback. get builds the URL from the parameters and reads the body, and serverUrl may first
 * move the request to a configured host.
 */
package stark.common.api;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableEmitter;
import jian.ping.zpcl.R;
import stark.common.base.ResultCallback;
import stark.common.basic.utils.RxUtil;
import stark.common.bean.StkResBean;

/** Requests to the resource server; R.string.res_server, when set, names the server that answers them. */
public class StkResApi {

    /** The tag's resources, a List of StkResBean, delivered on the main thread. */
    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, Object> params, ResultCallback callback) {
        RxUtil.create(new RxUtil.Callback<Object[]>() {
            @Override
            public void doBackground(ObservableEmitter<Object[]> emitter) {
                try {
                    // The body must be a JSON object with code, msg and data, and code 0 means
                    // success. A missing key or an empty body leads to a NullPointerException,
                    // which the catch turns into a failed result.
                    JsonObject ret = new Gson().fromJson(get(url, params), JsonObject.class);
                    List<StkResBean> list = new Gson().fromJson(ret.get("data"), new TypeToken<List<StkResBean>>() {
                    }.getType());
                    emitter.onNext(new Object[]{ret.get("code").getAsInt() == 0, ret.get("msg").getAsString(), list});
                } catch (Exception e) {
                    // Any failure, from network errors to malformed JSON, still emits exactly one
                    // result with success false. String.valueOf turns a null message into the text
                    // "null".
                    emitter.onNext(new Object[]{false, String.valueOf(e.getMessage()), null});
                }
            }

            @Override
            public void accept(Object[] ret) {
                // The positions must match what doBackground emits: 0 is a Boolean, 1 a String, 2
                // the list or null.
                callback.onResult((Boolean) ret[0], (String) ret[1], ret[2]);
            }
        });
    }

    private static String get(String url, Map<String, Object> params) throws Exception {
        Uri.Builder builder = Uri.parse(serverUrl(url)).buildUpon();
        // Each value is turned into text with String.valueOf and percent-encoded by
        // appendQueryParameter. For example, page 2 and pageSize 20 append page=2 and pageSize=20,
        // in the HashMap's iteration order.
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        // Ten-second limits apply to connecting and to waiting between reads, so a silent server
        // ends in an exception rather than a hang.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // getInputStream throws on an HTTP error status, and that exception reaches the caller's
        // catch. The stream is closed and the connection disconnected in both cases.
        try (InputStream in = conn.getInputStream()) {
            return ConvertUtils.inputStream2String(in, "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** The address with its scheme and host replaced by the configured server, if one is set. */
    private static String serverUrl(String url) {
        String server = Utils.getApp().getString(R.string.res_server);
        if (TextUtils.isEmpty(server)) return url;
        Uri uri = Uri.parse(url);
        // Only the path and query of the given url are kept. For example, server S with path /a/b
        // and query x=1 gives S/a/b?x=1. Because the path starts with its own slash, the server
        // value goes in front without one.
        return server + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
    }
}
