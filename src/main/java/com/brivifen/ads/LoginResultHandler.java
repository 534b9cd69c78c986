/*
 * Turns the text response of a login request into settings and login results. It parses the
 * response as JSON, copies many remote values into the AdController it holds, and then reports to
 * the LoginCallbackProxy. Every remote flag, and most numbers and strings, falls back to the
 * controller's current value, so a key missing from the JSON leaves that setting as it was. A few
 * keys use fixed defaults instead. Once the callback has run, a second phase calls loginMi
 * according to a roll rate, may start the MiMo ad SDK, applies store values, may launch a
 * SettingsTask, reports a status and may show an ad.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.renbezo.widget.AdFrameLayout;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;

/**
 * The three collaborators are final and set only in the constructor. onResult reads the activity
 * for the time since first launch, for SDK start-up, for the SettingsTask and for the ad, and it
 * writes every parsed value into settings.
 */
public final class LoginResultHandler implements StringCallback {
    /**
     * Changed in place by onResult, so whoever else holds this AdController sees the new values
     * once onResult runs.
     */
    public final AdController settings;
    /**
     * Receives callback, with a success flag, a second flag and four strings, and loginMi on both
     * the success path and the failure path.
     */
    public final LoginCallbackProxy listener;
    /**
     * Because the field is typed Activity, the instanceof check further down fails only when it is
     * null.
     */
    public final Activity activity;

    public LoginResultHandler(AdController settings, LoginCallbackProxy listener, Activity activity) {
        this.settings = settings;
        this.listener = listener;
        this.activity = activity;
    }

    // Applies the remote configuration from the response to the settings, then reports the login result.
    @Override
    public final void onResult(String response) {
        // Declared outside the first try because the second try reads mimoAppId,
        // channelStoreValue, extraStoreValue, statusValue, showAdOnStart, resetEnabled and
        // loginRollRate. The catch returns, so they are definitely assigned by the time the second
        // try runs.
        boolean flag;
        String mimoAppId;
        String channelStoreValue;
        String extraStoreValue;
        int statusValue;
        boolean showAdOnStart;
        boolean resetEnabled;
        int loginRollRate;
        try {
            // TextUtils.isEmpty is true for both null and "", so either one goes straight to the
            // catch. That gives the failure callback plus loginMi.
            if (TextUtils.isEmpty(response)) {
                throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Runs before parsing, so it happens even when the body is not valid JSON. In that
            // case the JSONObject constructor throws into the catch.
            AdController.prepare(this.settings);
            // The constructor throws JSONException for text that is not a JSON object, and the
            // catch below handles it like an empty response.
            JSONObject json = new JSONObject(response);
            // Kept in a local and stored only at the end of parsing. If any later step throws, the
            // controller keeps its old result code.
            int resultCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Pattern for numbers: optInt returns the fallback when the key is missing or cannot
            // be coerced. With a current value of 5, a missing key gives 5, "7" gives 7 and "abc"
            // gives 5.
            AdController.setRemoteInt1(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt1(this.settings)));
            // optString without a fallback gives "" when the key is missing, and the SDK start-up
            // in the second phase is then skipped.
            mimoAppId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These four user values reach the listener only on the unrestricted, not-too-early
            // path. The other paths pass empty strings.
            String openId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String accessToken = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String nickName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String error = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Pattern for flags: the current flag goes in as 1 or 0 as the fallback, and only an
            // exact 1 gives true. With current true, a missing key gives true, 0 gives false, and
            // 2 or -1 also give false.
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag1(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            // flag is a scratch variable reused for each later flag, so it must be set again
            // before each setter call.
            AdController.setRemoteFlag1(this.settings, flag);
            AdController target = this.settings;
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Runs after the first flag is written and before the second one is read, so this
            // order is fixed.
            AdController.invalidate(target);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag2(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag2(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag3(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag3(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag4(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag4(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag5(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag5(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag6(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag6(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag7(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag7(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag8(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag8(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) > 0) {
                int defaultValue = AdFrameLayout.DEFAULT_VALUE;
            }

            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag9(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag9(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag10(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag10(this.settings, flag);
            // Same optInt pattern as above: missing or non-numeric keys keep the current value.
            AdController.setRemoteInt2(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt2(this.settings)));
            AdController.setRemoteInt3(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt3(this.settings)));
            AdController.setRemoteInt4(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt4(this.settings)));
            AdController.setRemoteText1(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText1(this.settings)));
            // mergedText is read twice. The first read, with the current value as fallback, feeds
            // its result into readString along with a second decoded key.
            this.settings.mergedText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.settings.mergedText);
            this.settings.mergedText = AdController.readString(json, this.settings.mergedText, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String text2 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText2(this.settings));
            AdController.setRemoteText2(this.settings, text2);
            AdController.setRemoteText3(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText3(this.settings)));
            AdController.setRemoteText4(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText4(this.settings)));
            AdController.setRemoteText5(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText5(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag11(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag11(this.settings, flag);
            // Reads the remoteInt5 field directly instead of using a getter. The fallback is still
            // the current value, so a missing key keeps it.
            AdController.setRemoteInt5(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.settings.remoteInt5));
            AdController.setRemoteText6(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText6(this.settings)));
            AdController.setRemoteText7(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText7(this.settings)));
            AdController.setRemoteText8(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText8(this.settings)));
            AdController.setRemoteInt6(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt6(this.settings)));
            AdController.setRemoteInt7(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt7(this.settings)));
            AdController.setRemoteText9(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText9(this.settings)));
            AdController.setRemoteText10(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText10(this.settings)));
            AdController.setRemoteInt8(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt8(this.settings)));
            AdController.setRemoteInt9(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt9(this.settings)));
            AdController.setRemoteInt10(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt10(this.settings)));
            AdController fieldTarget = this.settings;
            boolean fieldFlag;
            // switchOn and featureOn are public fields written directly, not through static
            // setters. The same only-1-is-true rule applies.
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.settings.switchOn ? 1 : 0) == 1) {
                fieldFlag = true;
            } else {
                fieldFlag = false;
            }

            fieldTarget.switchOn = fieldFlag;
            fieldTarget = this.settings;
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.settings.featureOn ? 1 : 0) == 1) {
                fieldFlag = true;
            } else {
                fieldFlag = false;
            }

            fieldTarget.featureOn = fieldFlag;
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag12(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag12(this.settings, flag);
            AdController.setRemoteText11(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText11(this.settings)));
            AdController.setRemoteInt11(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt11(this.settings)));
            AdController.setRemoteInt12(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt12(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag13(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag13(this.settings, flag);
            AdController.setRemoteText12(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText12(this.settings)));
            AdController.setRemoteText13(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText13(this.settings)));
            AdController.setRemoteText14(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText14(this.settings)));
            AdController.setRemoteText15(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText15(this.settings)));
            AdController.setRemoteText16(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText16(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag14(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag14(this.settings, flag);
            AdController.setRemoteText17(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText17(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag15(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag15(this.settings, flag);
            AdController.setRemoteText18(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText18(this.settings)));
            // Not stored here. tokenStoreValue and adConfig are applied only after every remote
            // value has been written.
            String tokenStoreValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Defaults to "" when missing, and that empty string is what goes to parseConfig.
            String adConfig = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag16(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag16(this.settings, flag);
            // Unlike their neighbours, these two ints fall back to -1, not to the current value. A
            // missing key therefore overwrites any earlier value with -1.
            AdController.setRemoteInt13(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
            AdController.setRemoteInt14(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
            // Both default to "" and are applied in the second phase whether or not ads are
            // enabled.
            channelStoreValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            extraStoreValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag17(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag17(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag18(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag18(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag19(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag19(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag20(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag20(this.settings, flag);
            AdController.setRemoteInt15(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt15(this.settings)));
            AdController.setRemoteInt16(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt16(this.settings)));
            AdController.setRemoteInt17(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt17(this.settings)));
            AdController.setRemoteInt18(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt18(this.settings)));
            AdController.setRemoteInt19(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt19(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag21(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag21(this.settings, flag);
            AdController.setRemoteText19(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText19(this.settings)));
            // Two keys write one field in turn, with each read using the latest value as fallback.
            // The second key wins when present. With only the first present, its value stays, and
            // with neither, the old value stays.
            this.settings.aliasedInt = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.settings.aliasedInt);
            this.settings.aliasedInt = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.settings.aliasedInt);
            AdController.setRemoteInt20(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt20(this.settings)));
            AdController.setRemoteInt21(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt21(this.settings)));
            // optDouble follows the same rule: a missing or non-numeric key keeps the current
            // double.
            AdController.setRemoteDouble1(this.settings, json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteDouble1(this.settings)));
            boolean personalizedAd;
            // Defaults to 1, so personalized ads stay enabled unless the server sends a value
            // other than 1. It is never stored in the controller, only passed to MiMoNewSdk.
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1) {
                personalizedAd = true;
            } else {
                personalizedAd = false;
            }

            // Applied to the secondary token store only when ads are enabled after parsing. When
            // the key is missing, "" is applied.
            String secondaryStoreValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            AdController.setRemoteInt22(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt22(this.settings)));
            // Defaults to 0, so the reset task runs only when the server sends exactly 1 and ads
            // are enabled.
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
                resetEnabled = true;
            } else {
                resetEnabled = false;
            }

            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag22(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag22(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag23(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag23(this.settings, flag);
            AdController.setRemoteInt23(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt23(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag24(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag24(this.settings, flag);
            AdController.setRemoteText20(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText20(this.settings)));
            AdController.setRemoteText21(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText21(this.settings)));
            AdController.setRemoteInt24(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt24(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag25(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag25(this.settings, flag);
            AdController.setRemoteInt25(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt25(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag26(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag26(this.settings, flag);
            AdController.setRemoteInt26(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt26(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag27(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag27(this.settings, flag);
            AdController.setRemoteText22(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText22(this.settings)));
            AdController.setRemoteInt27(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt27(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag28(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag28(this.settings, flag);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag29(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag29(this.settings, flag);
            AdController.setRemoteText23(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText23(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag30(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag30(this.settings, flag);
            AdController.setRemoteText24(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText24(this.settings)));
            AdController.setRemoteText25(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText25(this.settings)));
            AdController.setRemoteText26(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText26(this.settings)));
            AdController.setRemoteText27(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText27(this.settings)));
            AdController.setRemoteText28(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.settings.remoteText28));
            AdController.setRemoteInt28(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt28(this.settings)));
            AdController.setRemoteInt29(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt29(this.settings)));
            AdController.setRemoteInt30(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt30(this.settings)));
            AdController.setRemoteInt31(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt31(this.settings)));
            AdController.setRemoteInt32(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt32(this.settings)));
            AdController.setRemoteText29(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText29(this.settings)));
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag31(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag31(this.settings, flag);
            AdController.setRemoteInt33(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt33(this.settings)));
            AdController.setRemoteInt34(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt34(this.settings)));
            AdController.setRemoteInt35(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt35(this.settings)));
            AdController.setRemoteInt36(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt36(this.settings)));
            AdController.setRemoteText30(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText30(this.settings)));
            AdController.setRemoteText31(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText31(this.settings)));
            AdController.setRemoteText32(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText32(this.settings)));
            // Defaults to 1000 when missing. It is passed to notifyStatus only when ads are
            // enabled.
            statusValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000);
            AdController.setRemoteText33(this.settings, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText33(this.settings)));
            // The int is widened to long. The -1 default, like any value of 0 or less, turns off
            // the too-early check below.
            long minElapsed = (long) json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            // Defaults to 0, so no ad is shown at start unless the key is exactly 1.
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1) {
                showAdOnStart = true;
            } else {
                showAdOnStart = false;
            }

            AdController controller = this.settings;
            // Same fallback-to-current pattern, written through a temporary controller reference.
            int int37 = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt37(this.settings));
            AdController.setRemoteInt37(controller, int37);
            controller = this.settings;
            String text34 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteText34(this.settings));
            AdController.setRemoteText34(controller, text34);
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.isRemoteFlag32(this.settings) ? 1 : 0) == 1) {
                flag = true;
            } else {
                flag = false;
            }

            AdController.setRemoteFlag32(this.settings, flag);
            AdController.setRemoteInt38(this.settings, json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), AdController.getRemoteInt38(this.settings)));
            // Read with an empty-string default. The isEmpty result on the next line is discarded.
            String unusedText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TextUtils.isEmpty(unusedText);

            // Stored after all other remote values, so it is written only if every read above
            // completed without throwing.
            AdController.setResultCode(this.settings, resultCode);
            // Called whether or not ads are enabled, before any of the stores are applied.
            MiMoNewSdk.setPersonalizedAdEnabled(personalizedAd);
            AdConfigParser.getInstance().parseConfig(adConfig);
            // Checked only after every flag and number has been written, so isAdEnabled sees the
            // newly parsed state.
            if (this.settings.isAdEnabled()) {
                AdController.getTokenStore(this.settings).apply(tokenStoreValue);
                AdController.getSecondaryTokenStore(this.settings).apply(secondaryStoreValue);
            }

            // Defaults to 1, which makes the second phase always call loginMi.
            loginRollRate = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            boolean restricted;
            // Defaults to 1. A response without this key therefore counts as restricted, and the
            // user values are withheld.
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) == 1) {
                restricted = true;
            } else {
                restricted = false;
            }

            // Too early when the time since first launch is known and still below the remote minimum.
            boolean tooEarly;
            if (minElapsed <= 0L) {
                tooEarly = false;
            } else {
                // With minElapsed 60, an elapsed value of 0 is treated as unknown and not too
                // early. A value of 30 is too early, and 60 or more is not.
                long elapsed = AdController.getElapsedSinceFirstLaunch(this.activity);
                if (elapsed != 0L && elapsed < minElapsed) {
                    tooEarly = true;
                } else {
                    tooEarly = false;
                }
            }

            // Both paths pass true as the first flag, since the response was parsed. The second
            // flag and the four strings carry the user data only when neither restriction applies.
            if (!restricted && !tooEarly) {
                this.listener.callback(true, true, openId, accessToken, nickName, error);
            } else {
                boolean initialized = AdSettings.initialized;
                this.listener.callback(true, false, "", "", "", "");
            }
        } catch (Throwable e) {
            // Any Throwable in parsing or applying ends up here, including one thrown by the
            // callback above. The listener gets false, false and empty strings, loginMi still
            // runs, and the return skips the whole second phase.
            this.listener.callback(false, false, "", "", "", "");
            this.listener.loginMi();
            return;
        }

        // Reached only after the callback has been delivered. Any Throwable in this block is
        // swallowed, so the listener never learns of failures here.
        try {
            // A rate of exactly 1 always calls loginMi. Any other value, including 0, is left to
            // rollPercent to decide.
            if (1 != loginRollRate) {
                if (AdController.rollPercent(loginRollRate)) {
                    this.listener.loginMi();
                }
            } else {
                this.listener.loginMi();
            }

            // Starts the SDK only when the response supplied a non-empty app id, with debug turned
            // off and a ConfigInitLogger as the start-up listener.
            if (!TextUtils.isEmpty(mimoAppId)) {
                MiMoNewSdk.init(this.activity, mimoAppId, DeviceUtils.getAppName(this.activity),
                        new MIMOAdSdkConfig.Builder().setDebug(false).build(), new ConfigInitLogger());
            }

            // Both stores get their values, "" when missing, whether or not ads are enabled.
            AdController.getChannelStore(this.settings).apply(channelStoreValue);
            AdController.getExtraStore(this.settings).apply(extraStoreValue);
            // Needs both ads enabled and resetEnabled set by an exact 1 in the response.
            if (this.settings.isAdEnabled() && resetEnabled) {
                AdController resetController = this.settings;
                Activity resetActivity = this.activity;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The new SettingsTask gets the same controller and activity, plus null, and is
                // launched under TASK_NAME.
                resetController.launchTask(resetActivity, AdController.TASK_NAME, new SettingsTask(resetController, resetActivity, null));
            }

            // The status defaults to 1000 and goes to notifyStatus only when ads are enabled.
            if (this.settings.isAdEnabled()) {
                AdReflectionHelper.notifyStatus(statusValue);
            }

            if (showAdOnStart) {
                Activity startActivity = this.activity;
                // False only when activity is null. In that case the top activity from AdSettings
                // is used.
                if (!(startActivity instanceof Activity)) {
                    startActivity = AdSettings.getTopActivity();
                }

                // With no activity from either source, no ad is shown and the method simply ends.
                if (startActivity != null) {
                    this.settings.showAd(startActivity, true, null);
                    return;
                }
            }
        } catch (Throwable e) {
        }
    }

}
