/*
 * Fetches the common config for this app's channel, sub-channel, ad id and version code. It copies
 * selected fields into the global Config and AdConfig settings, then posts the body through
 * commonConfigResult. The request runs in viewModelScope, so it is cancelled with the view model,
 * and any exception is swallowed without notice.
 */
package com.pritania.core.main

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.utils.ChannelHelper
import com.pritania.BaseApplication
import com.pritania.config.Config
import com.pritania.config.ConfigManager
import com.pritania.entity.CommonConfigBean
import com.pritania.http.RetrofitUtils
import com.pritania.util.AppUtils
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {


    /**
     * Set only after a successful reply with a body, so it stays null until then.
     */
    val commonConfigResult = MutableLiveData<CommonConfigBean?>()

    /**
     * 获取公共配置
     */
    fun getCommonConfig() {
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>()
                params["channel"] = ChannelHelper.getChannel(BaseApplication.getAppContext())
                // childChannel is added only when the sub-channel is non-empty.
                if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(BaseApplication.getAppContext()))) {
                    params["childChannel"] =
                        ChannelHelper.getSubChannel(BaseApplication.getAppContext())
                }
                params["appId"] = ConfigManager.getInstance().AD_ID
                params["version_code"] =
                    AppUtils.getVersionCode(BaseApplication.getAppContext()).toString()
                val result =
                    RetrofitUtils.getService(MainService::class.java).getCommonConfig(params)
                // Only result code 1 with a body is applied, and a null result fails this check
                // through the safe call.
                if (result?.resultCode == 1 && result.resultBody != null) {
                    //强制活跃用户开关
                    if (result.resultBody.activityLimit >= 0) {
                        // Applied only when the limit is zero or more, so a negative value keeps
                        // the current setting.
                        Config.NEED_ACTIVE = result.resultBody.activityLimit
                    }

                    //图文转激励几率
                    if (result.resultBody.adContentTransformToRewardAd > 0) {
                        // Only a positive rate replaces the setting, so zero or less keeps the
                        // existing one.
                        Config.AD_CONTENT_TRANSFORM_TO_REWARD = result.resultBody.adContentTransformToRewardAd
                    }
                    //图文聚合开关
                    Config.OPEN_AD_CONTENT_MODULE = result.resultBody.openAdContentModule
                    //图文ID
                    if (result.resultBody.ksAdContentPosId.isNotEmpty()) {
                        AdConfig.KS_AD_CONTENT_ID = result.resultBody.ksAdContentPosId
                    }
                    commonConfigResult.value = result.resultBody
                }
            } catch (e: Exception) {
            }
        }
    }
}
