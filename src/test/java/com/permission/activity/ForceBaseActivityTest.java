/*
 * Exercises ForceBaseActivity's loop: it asks for PERMISSIONS with request code 100, shows
 * rationaleDialog when any is refused, and acts on the dialog's button. answer feeds a result in
 * through the path Android uses for permission results, and clickButton presses the dialog's
 * button. One test refuses only the phone permission with a rationale allowed and expects a fresh
 * request for that one alone. The other refuses both without a rationale and expects a toast and
 * the app-details settings page for result. On return it expects a new dialog, and the activity to
 * finish once that dialog is cancelled.
 */
package com.permission.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForceBaseActivityTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";

    private static void clickButton(Dialog dialog) {
        // The button is taken as the second child of the dialog's root layout, so reordering that
        // layout breaks both tests.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
    }

    /** Answers the pending permission request as the system does. */
    private static void answer(Activity activity, int... results) {
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ForceBaseActivity.PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // "@android:requestPermissions:" is the who-prefix Activity uses for permission results,
        // so this reaches onRequestPermissionsResult with code 100. The results array must line up
        // entry by entry with PERMISSIONS.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 100, Activity.RESULT_OK, data);
    }

    @Test
    public void rationaleButtonAsksAgainForWhatIsStillRefused() {
        ForceBaseActivity activity = Robolectric.buildActivity(ForceBaseActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(ForceBaseActivity.PERMISSIONS, request.requestedPermissions);
        assertEquals(100, request.requestCode);
        // Granting storage on the shadow makes the activity's own check see it as held. With 0
        // (granted) then -1 (denied), only the phone permission is left to ask for again.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        answer(activity, 0, -1);
        assertTrue(activity.rationaleDialog.isShowing());

        // With a rationale allowed, the button must ask again instead of opening settings, and
        // only for what is still refused.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        clickButton(activity.rationaleDialog);
        // Idling lets anything the click posted to the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.rationaleDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertArrayEquals(new String[]{PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void rationaleButtonOpensTheSettingsAndDismissalEndsTheActivity() {
        ForceBaseActivity activity = Robolectric.buildActivity(ForceBaseActivity.class).setup().get();
        answer(activity, -1, -1);
        Dialog dialog = activity.rationaleDialog;
        // No rationale to show: the system will not ask again, so the button opens the app's settings page.
        clickButton(dialog);
        // One toast is expected, and the settings page is started for result with code 100, so its
        // return comes back to the activity.
        assertEquals(1, ShadowToast.shownToastCount());
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        assertEquals(100, settings.requestCode);

        // Even a cancelled return from settings makes the activity check again and show a new
        // dialog while the permissions are still refused. Cancelling that dialog, instead of
        // pressing its button, ends the activity.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotSame(dialog, activity.rationaleDialog);
        activity.rationaleDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
