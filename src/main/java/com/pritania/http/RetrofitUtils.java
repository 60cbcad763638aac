/*
 * Hands out Retrofit service proxies from one shared instance, built on HttpConfig's base URL and
 * OkHttp client with Gson conversion.
 */
package com.pritania.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the backend's base URL and the caching client.
 */
public class RetrofitUtils {
    private static Retrofit sRetrofit;

    public static <T> T getService(Class<T> service) {
        // The instance is rebuilt when BASE_URL no longer matches, so a changed base URL takes
        // effect.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(HttpConfig.BASE_URL)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.BASE_URL)
                    .client(new HttpConfig().getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit.create(service);
    }
}
