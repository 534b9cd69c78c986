/*
 * Stand-in for the Tencent ads SDK (GDT) entry, com.qq.e.comm.managers.GDTAdSdk: only the start listener the code implements.
 */
package com.qq.e.comm.managers;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
