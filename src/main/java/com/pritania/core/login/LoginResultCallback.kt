/*
 * Handles the app login reply. On success it caches the user info, token, activity and score,
 * refreshes the application's copies, posts a login event and sets the view model's login flag
 * true. Otherwise it shows the server message and sets the flag false. The loading dialog is
 * cancelled first on every path.
 */
package com.pritania.core.login

import com.lanrotro.toast.ToastUtil
import com.pritania.BaseApplication
import com.pritania.cache.SpActive
import com.pritania.cache.score.SpScore
import com.pritania.cache.token.SpToken
import com.pritania.cache.user.SpUser
import com.pritania.cache.user.UserInfoEntity
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.LoginBean
import com.pritania.event.EventBusHelper
import com.pritania.event.LoginStatusEvent
import com.pritania.http.ClassCallBack
import com.pritania.http.Result
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import okhttp3.Call

class LoginResultCallback(
    private val loadingDialog: LoadingDialog,
    private val viewModel: LoginViewModel,
    private val entity: ThreePlatformUserInfoEntity,
) : ClassCallBack<Result<LoginBean>>() {

    override fun onError(call: Call, e: Exception, id: Int) {
        loadingDialog.cancel()
        ToastUtil.show(e.message)
        viewModel.isLogin().value = false
    }

    override fun onResponse(response: Result<LoginBean>?, id: Int) {
        loadingDialog.cancel()
        // A null reply only closes the dialog and leaves the login flag unchanged.
        if (response == null) return
        // Success needs result code 1 and a body, so a code of 1 with a null body falls to the
        // failure branch.
        if (response.resultCode == 1 && response.resultBody != null) {
            // 保存用户信息
            SpUser.saveUserInfo(
                UserInfoEntity(
                    entity.id,
                    response.resultBody!!.name,
                    response.resultBody!!.telephone,
                    entity.iconUrl,
                    entity.loginPlatform
                )
            )
            SpToken.saveToken(response.resultBody!!.token)
            SpActive.saveActive(response.resultBody!!.activity)
            BaseApplication.updateActive()
            SpScore.saveScore(response.resultBody!!.integral)
            BaseApplication.updateScore()
            // 通知登录成功
            EventBusHelper.post(LoginStatusEvent(true))
            viewModel.isLogin().value = true
        } else {
            ToastUtil.show(response.resultMsg)
            viewModel.isLogin().value = false
        }
    }

}
