package com.velbeno.passport.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.login.model.UserProfile;

import java.io.Serializable;

/** Answer of the profile requests (read, edit, avatar upload): the user's profile after the request. */
public class UserProfileResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("userProfile")
    public UserProfile mUserProfile;
}
