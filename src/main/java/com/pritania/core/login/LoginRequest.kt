/*
 * Sends a third-party-platform login to the app login endpoint behind a loading dialog. The dialog
 * and the login result are left to LoginResultCallback.
 */
package com.pritania.core.login

import android.content.Context
import com.pritania.BaseApplication
import com.pritania.dialog.LoadingDialog
import com.pritania.http.MyHttpUtil
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.util.LoginUtil

fun loginRequest(
    entity: ThreePlatformUserInfoEntity,
    context: Context,
    model: LoginViewModel
) {
    try {
        val params = LoginUtil.getLoginParameter(entity, BaseApplication.getAppContext())
        val loadingDialog = LoadingDialog(context)
        loadingDialog.show()
        MyHttpUtil.post("app/appLogin", params)
            .execute(LoginResultCallback(loadingDialog, model, entity))
    } catch (e: Exception) {
        // Any exception while building or posting the request reports the login as failed.
        model.isLogin().value = false
    }
}
