/*
 * Receives the default address as a UserAddressBean, or an error without details.
 */
package com.pritania.plugs;

import com.pritania.entity.UserAddressBean;

public interface DefaultAddressCallBack {
    void onCallBack(UserAddressBean bean);

    void onError();
}
