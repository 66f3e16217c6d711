/*
 * Sends JSON bodies over HTTP through one shared AsyncHttpClient and turns the library's text
 * responses into HRGHttpCallback calls. Both methods return early on a null callback, create the
 * client on first use, and wrap params as a UTF-8 application/json entity. On success they forward
 * the raw response string; on failure or exception they pass only a fixed message.
 */
package com.alnelor.gamecenter.http;

import android.content.Context;

import com.alnelor.gamecenter.callback.HRGHttpCallback;
import com.alnelor.gamecenter.utils.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class HRGHttpTool {
    /**
     * Created on the first request by either method and reused by every later one; nothing here
     * closes or replaces it.
     */
    private static AsyncHttpClient client;

    public static void getRequest(Context context, String url, JSONObject params, final HRGHttpCallback callback) {
        // With a null callback the request is never sent, not just left unreported.
        if(callback == null) {
            return;
        }

        if(client == null) {
            client = new AsyncHttpClient();
        }

        try {
            // A null params throws NullPointerException here; the catch below turns it into
            // onFailure("get request exception").
            StringEntity se = new StringEntity(params.toString(), "UTF-8");
            // Uses the client.get overload that takes an entity and a content type, so the JSON
            // goes out as the request body of a GET.
            client.get(context, url, se, "application/json", new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    Logger.debug("get request failure, code = " + statusCode + ", response = " + s);
                    // The caller gets only the fixed text "request failure."; the status code and
                    // response body reach only the log.
                    callback.onFailure("request failure.");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String s) {
                    Logger.debug("get request success, code = " + statusCode + ", response = " + s);
                    // The caller receives the raw body string s; HRGVerifycodeBehavior decodes it
                    // as JSON.
                    callback.onSuccess(s);
                }
            });
        } catch (Exception e) {
            callback.onFailure("get request exception");
            e.printStackTrace();
        }
    }

     public static void postRequest(Context context, String url, JSONObject params, final HRGHttpCallback callback) {
         if(callback == null) {
             return;
         }

         if(client == null) {
             client = new AsyncHttpClient();
         }

        try {
            // As in getRequest, a null params fails here and is reported through onFailure("post
            // request exception").
            StringEntity se = new StringEntity(params.toString(), "UTF-8");
            client.post(context, url, se, "application/json", new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    Logger.debug("post request failure, code = " + statusCode + ", response = " + s);
                    // Failure details are logged only; the callback always gets the same message
                    // whatever the status code.
                    callback.onFailure("request failure.");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String s) {
                    Logger.debug("post request success, code = " + statusCode + ", response = " + s);
                    callback.onSuccess(s);
                }
            });
        } catch (Exception e) {
            Logger.debug("post request exception");
            callback.onFailure("post request exception");
            e.printStackTrace();
        }
    }
}
