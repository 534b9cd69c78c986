/*
 * Forwards a dialog's dismiss event to the owning ForceBaseActivity by calling its
 * onDialogDismissed, so the activity reacts once the dialog closes.
 */
package com.brivifen.ads;

import android.content.DialogInterface;

import com.permission.activity.ForceBaseActivity;

public class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final ForceBaseActivity activity;

    public ActivityDismissListener(ForceBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int code = ForceBaseActivity.dismissCode;
        this.activity.onDialogDismissed();
    }
}
