/*
 * Receives the reward of an older exchange; it has no error method.
 */
package com.pritania.plugs;

import com.pritania.entity.FreezeRewardBean;

public interface ReceiveOlderRewardCallBack {
    void OnReceiveOlderRewardCallBack(FreezeRewardBean bean);
}
