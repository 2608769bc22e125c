/*
 * Token and environment storage under fixed preference names, mostly through native methods.
 * checkToken reads the stored token and time and parses the time with DateUtils. It treats the
 * token as valid only if it exists, is not over time and the environment check passes; otherwise
 * it removes the stored token and time. Guide records whether the hint dialog has been shown.
 */
package com.pingan.pabrlib;

import android.content.Context;
import android.util.Pair;

import com.pingan.pabrlib.util.DateUtils;
import com.pingan.pabrlib.util.Log;

import java.util.Date;

/**
 * token与环境变量
 */

public class Preferences {

    public static String TAG = "PabrPreferences";
    public static final String NAME = "faceStatus";
    public static final String PABR_ENV = "pabrEnv";
    public static final String PABR_TOKEN_TIME = "pabrTokenTime";
    public static final String PABR_TOKEN_VALUE = "pabrTokenValue";
    public static final String PABR_KEY = "pabr";

    public static native String getTokenTime(Context context);

    public static native String getToken(Context context);

    public static native void saveToken(String data, Context context);

    public static native String getEnv(Context context);

    public static native boolean envValidate();

    public static native boolean tokenOverTime(Date currentDate);

    public static native void removeTokenAndTime(Context context);

    /**
     * Returns (valid, token); an invalid token string is still returned after its stored copy is
     * removed, so an expired "abc" yields (false, "abc").
     */
    public static Pair<Boolean, String> checkToken(Context context) {
        String stringTime = getTokenTime(context);
        String stringToken = getToken(context);
        Date tokenDate = DateUtils.getDate(stringTime);
        // Short-circuit: with a null token, tokenOverTime and envValidate are not called.
        if (stringToken == null || tokenOverTime(tokenDate) || !envValidate()) {
            removeTokenAndTime(context);
            Log.d(TAG, "local token invalidate");
            return new Pair<>(false, stringToken);
        }
        Log.d(TAG, "local token validate");
        return new Pair<>(true, stringToken);
    }

    public static abstract class Guide {
        public static final String HINT_DIALOG = "isAgreement";

        public static native boolean getIsHintDialogShowed();

        public static native boolean setHintDialogShowed();
    }
}
