/* Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: loads succeed, a shown ad is a plain placeholder view marked as an ad. */
package com.bytedance.msdk.api.reward;

public class RewardItem {
    public final String rewardName;
    public final float amount;

    public RewardItem(String rewardName, float amount) {
        this.rewardName = rewardName;
        this.amount = amount;
    }
}
