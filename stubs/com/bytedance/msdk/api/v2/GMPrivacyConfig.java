/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getDevImei() { return null; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean isCanUseMacAddress() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseOaid() { return true; }
    public String getDevOaid() { return null; }
    public String getMacAddress() { return null; }
    public String getAndroidId() { return null; }
}
