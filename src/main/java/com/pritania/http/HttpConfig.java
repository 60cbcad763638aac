/*
 * Builds OkHttp clients with 30-second timeouts and the token-watching log interceptor, and holds
 * the server base addresses. initHttp installs its client into OkHttpUtils, which MyHttpUtil's
 * requests use. getOkHttpClient builds a separate client that also adds a disk cache and a
 * CacheInterceptor.
 */
package com.pritania.http;

import com.pritania.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * description: 配置
 * fileName: HttpConfig.java
 */

public class HttpConfig {


    public void initHttp() {
        // 30000 ms matches the 30 s used in getOkHttpClient. This client sets no write timeout and
        // no cache.
        OkHttpClient rebuild = new OkHttpClient.Builder().
                connectTimeout(30000L, TimeUnit.MILLISECONDS).
                readTimeout(30000L, TimeUnit.MILLISECONDS).
                build();
        //初始化okhttp
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        OkHttpClient.Builder builder = rebuild.newBuilder();
        builder.addNetworkInterceptor(tokenInterceptor.interceptor());
        // This replaces the global client that MyHttpUtil's requests are built on.
        OkHttpUtils.initClient(builder.build());
    }

    /**
     * It is not final so the static block below can replace it. That block runs after this
     * initializer because static initializers execute in textual order.
     */
    public static String BASE_URL = "https://www.app-server.example/miniapp/";

    public static final String BASE_EMERGENT_URL = "https://miniapp.app-server.example/miniapp/";

    public static String HOST_PROMISUS = "https://www.app-server.example/promisus/";
    public static String HOST_EMERGENT_PROMISUS = "https://miniapp.app-server.example/promisus/";

    public static boolean OPEN_WELFARE_CACHE = true;

    /*
     * The system property "app.backend" (for example http://127.0.0.1:8080/) points every host at
     * that server: the start command and the tests set it to the local backend stand-in.
     */
    static {
        // The property value needs a trailing slash, since miniapp/ and promisus/ are appended
        // directly. BASE_EMERGENT_URL is final and keeps its default.
        String backend = System.getProperty("app.backend");
        if (backend != null) {
            BASE_URL = backend + "miniapp/";
            HOST_PROMISUS = backend + "promisus/";
            HOST_EMERGENT_PROMISUS = backend + "promisus/";
        }
    }

    /**
     * 请求缓存大小
     */
    private static final int CACHE_SIZE = 100 * 1024 * 1024;

    public OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(providesCache());
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        builder.addNetworkInterceptor(tokenInterceptor.interceptor());
        builder.addInterceptor(new CacheInterceptor());
        return builder.build();
    }

    protected Cache providesCache() {
        // The cache holds up to 100 * 1024 * 1024 = 104857600 bytes, in SwCache under the app's
        // external cache directory.
        File cacheLocation = new File(BaseApplication.getAppContext().getExternalCacheDir(), "SwCache");
        return new Cache(cacheLocation, CACHE_SIZE);
    }
}
