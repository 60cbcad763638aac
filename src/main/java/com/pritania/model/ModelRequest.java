package com.pritania.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanrotro.toast.ToastUtil;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.Map;

import okhttp3.Call;

/**
 * A backend request of the models: POST with the user's token; resultCode 1 hands the body on as
 * the given type; anything else goes to the caller's failure path, or without one shows the
 * backend's message.
 */
final class ModelRequest {
    private static final Gson GSON = new Gson();

    interface Success<T> {
        void onSuccess(T body);
    }

    private ModelRequest() {
    }

    static <T> void post(String url, Map<String, String> params, Class<T> type, Success<T> success, Runnable failure) {
        MyHttpUtil.postWithToken(url, params).execute(new ClassCallBack<Result<JsonElement>>() {
            @Override
            public void onResponse(Result<JsonElement> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    JsonElement body = response.getResultBody();
                    success.onSuccess(body == null || body.isJsonNull() ? null : GSON.fromJson(body, type));
                } else if (failure != null) {
                    // a caller with its own failure path handles the answer (often "none yet")
                    failure.run();
                } else if (response != null) {
                    ToastUtil.show(response.getResultMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
                if (failure != null) {
                    failure.run();
                }
            }
        });
    }
}
