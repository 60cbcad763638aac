package com.pritania.core.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The login state of the login screen: true once a login succeeded, false when one failed.
 */
class LoginViewModel : ViewModel() {
    private val login = MutableLiveData<Boolean>()

    fun isLogin(): MutableLiveData<Boolean> = login
}
