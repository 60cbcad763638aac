/*
 * Asks the backend for the current version and compares it with the installed app's. When the
 * backend's versionCode is higher, a one-button notice points the user to the app market. The
 * request sends no token and no parameters, and network errors and unusable replies end without a
 * message.
 */
package com.pritania.core.update;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.util.AppUtils;
import com.pritania.util.DialogUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The version check: a newer version on the backend is announced.
 */
public class UpdateViewModel extends ViewModel {

    public void getVersionInfo(Activity activity) {
        MyHttpUtil.post(HttpAPI.URL_GET_VERSION_INFO, new HashMap<>()).execute(new ClassCallBack<Result<JsonObject>>() {
            @Override
            public void onResponse(Result<JsonObject> response, int id) {
                // Stops on a missing reply, a result code other than 1, an empty body, or an
                // activity that is already finishing, where showing a dialog is pointless.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null || activity.isFinishing()) {
                    return;
                }
                // For example, a backend versionCode of 12 against an installed 11 shows the
                // notice; equal codes show nothing.
                if (response.getResultBody().get("versionCode").getAsInt() > AppUtils.getVersionCode(activity)) {
                    DialogUtil.showSimpleTipDialog(activity, "发现新版本，请前往应用市场更新", "版本更新", "知道了", new SimpleTipDialog.Listener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
