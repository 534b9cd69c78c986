/*
 * Wraps an InfoReportTask's login listener. A failed login is retried by reposting retryTask on
 * the controller's main handler after 500 ms while retriesLeft is positive. Success, or failure
 * with no retries left, clears lastLoginTime and passes the result through.
 */
package com.brivifen.ads;

public final class LoginCallbackProxy implements LoginCallback {
    public final InfoReportTask owner;
    public final InfoReportTask retryTask;

    public LoginCallbackProxy(InfoReportTask owner, InfoReportTask retryTask) {
        this.owner = owner;
        this.retryTask = retryTask;
    }

    @Override
    public final void callback(boolean success, boolean hasAuth,
                               String openId, String accessToken,
                               String nickName, String error) {
        if (!success){
            InfoReportTask task = this.owner;
            if (task.retriesLeft > 0){
                AdController owner = task.manager;
                // The listener is not told about a failure that will be retried.
                owner.mainHandler.postDelayed(this.retryTask, 500L);
                return;
            }
        }

        InfoReportTask task = owner;
        AdController owner2 = task.manager;
        // Reset before the listener runs, on both success and final failure.
        owner2.lastLoginTime = 0L;
        LoginCallback callback = task.listener;
        if (callback != null) {
            callback.callback(success, hasAuth, openId, accessToken, nickName, error);
        }
    }

    @Override
    public final void loginMi() {
        LoginCallback callback = owner.listener;
        if (callback != null) {
            callback.loginMi();
        }
    }
}
