/*
 * Extends the login UserProfile with one extra string field that Gson maps to the JSON key named
 * in its annotation.
 */
package com.kuaishou.biz_account.init;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.login.model.UserProfile;

public class CustomUserProfile extends UserProfile {

    @SerializedName("qweasd")
    public String mQwe;

    public static final long serialVersionUID = 7438911969451673539L;
}
