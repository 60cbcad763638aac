/* Stand-in for the zhy okhttputils request helpers, which no registry serves: real requests, handed on to OkHttp; callbacks delivered on the main thread. */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    protected Request.Builder request() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return new Request.Builder().url(url).post(form.build());
    }
}
