/* Stand-in for the Xiaomi mediation SDK's start listener, com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener. */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
