/*
 * Runs the login screen: it shows a banner ad and the app's logo and name, shows the signed-in
 * user if there is one, and offers tourist, QQ and WeChat login buttons. Every button first needs
 * the agreement checkbox to be ticked. If it isn't, a disclaimer dialog ticks it and then carries
 * on. QQ and WeChat go through UmThreePlatformAuthManager, while tourist login builds its profile
 * locally; both end in a post to app/appLogin that stores the user, token, score and activity,
 * posts a LoginStatusEvent, calls the static LoginListener and closes the screen. That listener
 * lives in the companion, is set by start(context, listener) and is cleared in onDestroy.
 */
package com.pritania.core.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.lanrotro.advertisement.AdManage
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.toast.ToastUtil
import com.pritania.BaseActivity
import com.pritania.BaseApplication
import com.pritania.R
import com.pritania.activity.H5Activity
import com.pritania.cache.SpActive
import com.pritania.cache.score.SpScore
import com.pritania.cache.token.SpToken
import com.pritania.cache.user.SpUser
import com.pritania.cache.user.UserInfoEntity
import com.pritania.config.ConfigManager
import com.pritania.config.Constant
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.LoginBean
import com.pritania.event.EventBusHelper
import com.pritania.event.LoginStatusEvent
import com.pritania.http.ClassCallBack
import com.pritania.http.MyHttpUtil
import com.pritania.http.Result
import com.pritania.listener.OnFastClickListener
import com.pritania.model.ScoreModel
import com.pritania.plugs.login.LoginPlatform
import com.pritania.plugs.login.ThreePlatformAuthListener
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.plugs.login.UmThreePlatformAuthManager
import com.pritania.plugs.meta.MetaDataPlug
import com.pritania.util.CommonUtil
import com.pritania.util.DeviceUtils
import com.pritania.util.DialogUtil
import com.pritania.util.LoginUtil
import com.pritania.util.ProductRefreshHelper

import kotlin.jvm.JvmStatic

import okhttp3.Call

/**
 * 登录界面
 */
class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Held statically so the new activity instance can reach it; a second call to start with a
         * listener replaces the first.
         */
        private var mLoginListener: LoginListener? = null
        @JvmStatic
        fun start(context: Context?, listener: LoginListener) {
            // Stored before launching, so it is kept even when context is null and no screen
            // opens.
            mLoginListener = listener
            start(context)
        }
        @JvmStatic
        fun start(context: Context?) {
            context?.run { startActivity(Intent(this, LoginActivity::class.java)) }
        }
    }

    /**
     * Each view is looked up on first access, so these must only be read after the content view
     * from getLayout is in place.
     */
    private val llUserInfo by lazy { findViewById<LinearLayout>(R.id.ll_user_info) }
    private val tvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val tvUserChannel by lazy { findViewById<TextView>(R.id.tv_user_channel) }
    private val ivTourist by lazy { findViewById<ImageView>(R.id.iv_tourist) }
    private val ivQq by lazy { findViewById<ImageView>(R.id.iv_qq) }
    private val ivWx by lazy { findViewById<ImageView>(R.id.iv_wx) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val cbInfoAgree by lazy { findViewById<CheckBox>(R.id.cb_info_agree_login) }
    private val tvUserRule by lazy { findViewById<TextView>(R.id.tv_user_rule) }
    private val tvPrivacyPolicyRule by lazy { findViewById<TextView>(R.id.tv_privacy_policy_rule) }
    private val mFlAd by lazy { findViewById<FrameLayout>(R.id.fl_ad) }
    private val ivLog by lazy { findViewById<ImageView>(R.id.iv_app_logo) }
    private val tvAPPName by lazy { findViewById<TextView>(R.id.tv_app_name) }

    /**
     * Created on first use and shared by every login request on this screen.
     */
    val loadingDialog by lazy { LoadingDialog(this) }

    override fun initLayout() {
        // initView runs before initListener.
        initView()
        initListener()
    }

    private fun initView() {
        AdManage.getInstance()?.showBannerAd(this, AdConfigManager.instance.groMoreSmallBanner, mFlAd, AdManage.BANNER_SMALL_HEIGHT, null)
        ivLog.setImageResource(ConfigManager.getInstance().LOGO_RES_ID)
        tvAPPName.text = MetaDataPlug.getAppName(this)
        // With no WeChat app id configured, the WeChat button is hidden, so WeChat login can't be
        // started from here.
        if (TextUtils.isEmpty(ConfigManager.getInstance().WECHAT_APP_ID)) {
            ivWx.visibility = View.GONE
        }

        // For a signed-in user, the button for the current platform is hidden. For example, a QQ
        // user sees the tourist button but not QQ, and a WeChat user sees both. The WeChat button
        // is never changed here.
        if (SpUser.checkLogin()) {
            llUserInfo.visibility = View.VISIBLE
            tvUserName.text = SpUser.getUserInfo().name
            val loginPlatform = SpUser.getUserInfo().loginPlatform
            when(loginPlatform) {
                LoginPlatform.Tourist -> {//游客
                    tvUserChannel.text = "游客登录中"
                    ivQq.visibility = View.VISIBLE
                    ivTourist.visibility = View.GONE
                }
                LoginPlatform.QQ -> {
                    tvUserChannel.text = "QQ登录中"
                    ivQq.visibility = View.GONE
                    ivTourist.visibility = View.VISIBLE
                }
                LoginPlatform.Wechat -> {
                    tvUserChannel.text = "微信登录中"
                    ivQq.visibility = View.VISIBLE
                    ivTourist.visibility = View.VISIBLE
                }
                else -> {}
            }
        } else {
            llUserInfo.visibility = View.GONE
        }
    }

    override fun getLayout() = R.layout.activity_login

    private fun initListener() {
        tvUserRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                startActivity(Intent(this@LoginActivity, H5Activity::class.java)
                    .putExtra(H5Activity.KEY_URL, Constant.URL_USER_AGREEMENT))
            }
        })

        tvPrivacyPolicyRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                startActivity(Intent(this@LoginActivity, H5Activity::class.java)
                    .putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().PRIVACY_POLICY_URL))
            }
        })

        // Leaving through the toolbar skips the login listener.
        toolbar.setNavigationOnClickListener { finish() }

        // All three buttons share this gate. Once the user accepts the disclaimer, the checkbox is
        // ticked on the UI thread, so a later tap goes straight through.
        ivTourist.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (checkRule()) {
                    touristLogin()
                } else {
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            touristLogin()
                        }
                    }
                }
            }
        })

        ivQq.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (checkRule()) {
                    login(LoginPlatform.QQ)
                } else {
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            login(LoginPlatform.QQ)
                        }
                    }
                }
            }
        })

        ivWx.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (checkRule()) {
                    login(LoginPlatform.Wechat)
                } else {
                    DialogUtil.showLoginDisclaimerDialog(supportFragmentManager) {
                        runOnUiThread {
                            cbInfoAgree.isChecked = true
                            login(LoginPlatform.Wechat)
                        }
                    }
                }
            }
        })
    }

    /**
     * The checkbox state is the only agreement check.
     */
    private fun checkRule(): Boolean {
        return cbInfoAgree.isChecked
    }

    /**
     * Skips third-party auth and builds a profile from the device id, a generated uid and the
     * default avatar URL.
     */
    fun touristLogin() {
        login(ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(),
            Constant.URL_DEFAULT_HEAD, LoginPlatform.Tourist))
    }

    fun login(loginPlatform: LoginPlatform) {
        // Only a completed auth moves on to the server login; cancel and error end the flow
        // silently, with no loading dialog or toast.
        UmThreePlatformAuthManager(this).login(loginPlatform, object : ThreePlatformAuthListener {
            override fun onAuthComplete(threePlatformUserInfoEntity: ThreePlatformUserInfoEntity) {
                login(threePlatformUserInfoEntity)
            }

            override fun onAuthCancel() {}

            override fun onAuthError() {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to a new manager instance, not the one created in login.
        UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun login(entity: ThreePlatformUserInfoEntity) {
        // Posts the entity's parameters and shows the loading dialog until either callback cancels
        // it.
        val parameter = LoginUtil.getLoginParameter(entity, BaseApplication.getAppContext())
        loadingDialog.show()
        MyHttpUtil.post("app/appLogin", parameter)
            .execute(object : ClassCallBack<Result<LoginBean>>(){
            override fun onError(call: Call, e: Exception, id: Int) {
                loadingDialog.cancel()
                ToastUtil.show(e.message)
            }
            override fun onResponse(response: Result<LoginBean>?, id: Int) {
                // Read before saveUserInfo replaces the stored user, so it reflects the account
                // from before this login.
                val isHasTouristInfo = SpUser.getUserInfo().loginPlatform == LoginPlatform.Tourist//游客登录前是否保存过用户数据
                loadingDialog.cancel()
                // Success needs resultCode 1 and a body. Anything else falls to the toast branch,
                // and the screen stays open.
                if (response != null && response.resultCode == 1 && response.resultBody != null) {
                    SpUser.saveUserInfo(UserInfoEntity(entity.id,response.resultBody!!.name,response.resultBody!!.telephone,entity.iconUrl, entity.loginPlatform))
                    SpToken.saveToken(response.resultBody!!.token)
                    val curScore = response.resultBody!!.integral
                    val localScore = SpScore.getScore()
                    // A tourist's local score carries over only when the account's server score is
                    // exactly 0.0. For example, local 50.0 with server 0.0 sends "50.0" as an
                    // inherit request and leaves the local score and activity untouched. With
                    // server 30.0, the local score becomes 30.0 and the activity is saved.
                    if (isHasTouristInfo && curScore == 0.0 && localScore != 0.0) {
                        ScoreModel().addScore(this@LoginActivity, ScoreModel.ID_ADD_SCORE_INHERIT,
                            localScore.toString(), ScoreModel.TYPE_SCORE_INHERIT) {}
                    } else {
                        SpScore.saveScore(response.resultBody!!.integral)
                        BaseApplication.updateScore()
                        SpActive.saveActive(response.resultBody!!.activity)
                        BaseApplication.updateActive()
                    }
                    // The event and listener run after the user and token are saved, and before
                    // finish ends the screen.
                    EventBusHelper.post(LoginStatusEvent(true))
                    runLoginListen()
                    finish()
                } else {
                    // The server message is shown if there is one; otherwise a fixed retry prompt
                    // appears.
                    if (response != null && !TextUtils.isEmpty(response.resultMsg)) {
                        ToastUtil.show(response.resultMsg)
                    } else {
                        ToastUtil.show("登录失败，请重新试试哦")
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener belongs to the screen that set it; a later login screen starts without it.
        mLoginListener = null
    }

    fun runLoginListen() {
        // The listener fires only if SpUser now reports a login. It isn't cleared here, only in
        // onDestroy.
        if (mLoginListener != null && SpUser.checkLogin()) {
            mLoginListener?.onLogin()
        }
        // Product refresh runs whether or not a listener is set.
        ProductRefreshHelper.refresh(false)
    }
}
