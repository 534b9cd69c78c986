package com.brivifen.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.permission.activity.ForceBaseActivity;

import java.util.ArrayList;

/**
 * Click listener for the permission-rationale dialog. On click it dismisses
 * the dialog and then either re-requests the missing permissions or, if the
 * user has previously denied with "don't ask again", opens the app settings
 * page.
 */
public class PermissionDialogClickListener implements View.OnClickListener {

    public final ForceBaseActivity activity;
    public final Dialog dialog;

    public PermissionDialogClickListener(ForceBaseActivity forceBaseActivity, Dialog dialog) {
        this.activity = forceBaseActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        Activity activity = this.activity;
        ArrayList<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            missing.add("android.permission.READ_PHONE_STATE");
        }
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                continue;
            }
            // The system will no longer ask for this permission, so send the user to the app settings.
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, ForceBaseActivity.REQUEST_CODE);
            return;
        }
        String[] permissions = new String[missing.size()];
        missing.toArray(permissions);
        ActivityCompat.requestPermissions(activity, permissions, ForceBaseActivity.REQUEST_CODE);
    }
}
