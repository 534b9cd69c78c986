/*
 * Callback contract for a login request and its final outcome.
 */
package com.brivifen.ads;

public interface LoginCallback {

    void loginMi();

    void callback(boolean success, boolean hasAuth, String openId, String accessToken, String nickName, String error);
}
