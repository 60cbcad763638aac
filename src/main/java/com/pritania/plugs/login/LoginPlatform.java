/*
 * Names the login routes: guest, QQ and WeChat.
 */
package com.pritania.plugs.login;

public enum LoginPlatform {
    Tourist, QQ, Wechat
}
