/*
 * Builds OkHttpUtils request calls. Each method returns an unexecuted RequestCall that the caller
 * must execute. The post, get and token variants prepend HttpConfig.BASE_URL to any URL not
 * starting with http, so relative HttpAPI paths resolve against the current backend. The two
 * Promisus methods use the URL exactly as given. POST bodies are the params map serialized to a
 * JSON object, except in postPromisusForm, which sends form fields.
 */
package com.pritania.http;

import com.google.gson.Gson;
import com.pritania.cache.token.SpToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;

/**
 * description: 请求构建工具
 * fileName: MyHttpUtil.java
 */

public class MyHttpUtil {


    public static RequestCall postPromisusForm(String url, Map<String, String> params) {
        PostFormBuilder postCall = OkHttpUtils.post().url(url).params(params);
        return postCall.build();
    }

    /**
     * No BASE_URL prefix is added here, so url must already be absolute.
     */
    public static RequestCall postPromisus(String url, Map<String, String> params) {
        PostStringBuilder postCall = OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"));
        return postCall.build();
    }

    public static RequestCall post(String url, Map<String, String> params) {
        // This is a plain prefix test. app/newSign becomes BASE_URL + app/newSign, while anything
        // starting with http, including https, is left alone.
        if (!url.startsWith("http")) {
            url = HttpConfig.BASE_URL + url;
        }
        PostStringBuilder postCall = OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"));
        return postCall.build();
    }


    public static RequestCall postWithToken(String url, Map<String, String> params) {
        if (!url.startsWith("http")) {
            url = HttpConfig.BASE_URL + url;
        }
        PostStringBuilder postCall = OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", SpToken.getToken());
        return postCall.build();
    }


    public static RequestCall get(String url) {
        if (!url.startsWith("http")) {
            url = HttpConfig.BASE_URL + url;
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        return getBuilder.build();
    }

    public static RequestCall get(String url, Map<String, String> params) {
        if (!url.startsWith("http")) {
            url = HttpConfig.BASE_URL + url;
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(url).params(params);
        return getBuilder.build();
    }


    public static RequestCall getWithToken(String url) {
        if (!url.startsWith("http")) {
            url = HttpConfig.BASE_URL + url;
        }
        // The header name token matches postWithToken. Calls made through plain get and post send
        // no token.
        GetBuilder getBuilder = OkHttpUtils.get().url(url).addHeader("token", SpToken.getToken());
        return getBuilder.build();
    }

    public static RequestCall getWithToken(String url, Map<String, String> params) {
        if (!url.startsWith("http")) {
            url = HttpConfig.BASE_URL + url;
        }
        GetBuilder getBuilder = OkHttpUtils.get().url(url).addHeader("token", SpToken.getToken()).params(params);
        return getBuilder.build();
    }
}
