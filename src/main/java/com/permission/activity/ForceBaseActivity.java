package com.permission.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivifen.ads.ActivityDismissListener;
import com.brivifen.ads.PermissionDialogClickListener;

import java.util.ArrayList;

/**
 * Activity base that insists on the storage and phone-state permissions. It asks for them when it starts; while one
 * is refused (after the request, or back from the settings page) it shows a rationale dialog whose button asks again
 * or opens the app's settings page (PermissionDialogClickListener). Dismissed any other way, the dialog ends the
 * activity (ActivityDismissListener).
 */
public class ForceBaseActivity extends Activity {
    public static final int REQUEST_CODE = 100;
    public static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /** Result the activity ends with when the rationale dialog is dismissed without its button. */
    public static int dismissCode = RESULT_CANCELED;
    public Dialog rationaleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] missing = missingPermissions();
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(this, missing, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && missingPermissions().length > 0) {
            showRationale();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && missingPermissions().length > 0) {
            showRationale();
        }
    }

    public String[] missingPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public void showRationale() {
        Dialog dialog = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setText("The game needs storage and phone-state access to run.");
        layout.addView(message);
        Button button = new Button(this);
        button.setText(android.R.string.ok);
        button.setOnClickListener(new PermissionDialogClickListener(this, dialog));
        layout.addView(button);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new ActivityDismissListener(this));
        rationaleDialog = dialog;
        dialog.show();
    }

    /** The rationale dialog was dismissed without its button. */
    public void onDialogDismissed() {
        setResult(dismissCode);
        finish();
    }
}
