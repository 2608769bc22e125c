// Stand-in for Google Play services sign-in: a signed-in Google account as the sign-in store saves
// it (a JSON object). Only reading a saved account back is used here.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {

    private final JSONObject json;

    private GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    /** Reads an account from the JSON string the store saved; throws when it does not parse. */
    @NonNull
    public static GoogleSignInAccount y0(@NonNull String savedJson) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(savedJson));
    }
}
