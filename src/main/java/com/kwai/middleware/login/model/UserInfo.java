/*
 * A Java-serializable Gson model for one entry in a login response's user list, holding a name,
 * avatar URL, numeric user id and an extra JSON object.
 */
package com.kwai.middleware.login.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    @SerializedName(value = "name")
    public String mName;

    @SerializedName(value = "headUrl")
    public String mHeadUrl;
    public static final long serialVersionUID = 4699939805302697237L;
    @SerializedName(value = "userId")
    public long mUserId;
    @SerializedName(value = "extra")
    public JsonObject mExtra;

    public static final String USER_EXTRA = "extra";
}
