/*
 * Serializable wrapper that Gson fills from a JSON object whose "multiUser" array holds the
 * profiles of several users.
 */
package com.velbeno.passport.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.login.model.UserProfile;

import java.io.Serializable;
import java.util.List;

public class MultiUserProfileResponse implements Serializable {

  @SerializedName("multiUser")
  public List<UserProfile> mUserProfiles;

  public static final long serialVersionUID = 8886299917155653386L;

}
