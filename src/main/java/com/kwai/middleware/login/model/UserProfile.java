/*
 * A Java-serializable Gson model of a user's profile: nickname, user-defined id, icon URLs and CDN
 * icons, signature, locale, gender, introduction, extra map, location, birthday and constellation.
 * Gender is stored as a plain string code, and three predicates compare it against the constants
 * declared in the nested GENDER annotation. Each predicate first checks PatchProxy and uses any
 * result other than the PatchProxyResult.class sentinel.
 */
package com.kwai.middleware.login.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class UserProfile implements Serializable {

    public static final long serialVersionUID = -3164506322883093159L;
    @SerializedName(value = "nickName")
    public String mNickName;

    @SerializedName(value = "userDefineId")
    public String mUserDefineId;

    @SerializedName(value = "icons")
    public List<String> mIcons;

    @SerializedName(value = "cdnIcons")
    public List<CDNIcon> mCdnIcons;

    @SerializedName(value = "signature")
    public String mSignature;

    @SerializedName(value = "locale")
    public String mLocale;

    @SerializedName(value = "gender")
    public String mGender;

    @SerializedName(value = "introduction")
    public String mIntro;

    /**
     * Kept as a raw JSON object, so its contents are not checked against any type.
     */
    @SerializedName(value = "extraMap")
    public JsonObject mExtraMap;

    @SerializedName(value = "location")
    public String mLocation;

    @SerializedName(value = "birthday")
    public String mBirthday;

    @SerializedName(value = "constellation")
    public String mConstellation;

    /**
     * Source-only retention means the annotation exists for the compiler and lint, but its
     * constants "M", "F" and "U" are still usable at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GENDER {
        String MALE = "M";
        String FEMALE = "F";
        String UNKNOWN = "U";
    }

    /**
     * Accepts any string, so values outside the three codes can be stored.
     */
    public void setGender(String gender) {
        mGender = gender;
    }

    public boolean isMale() {
        Object result = PatchProxy.apply(null, this, UserProfile.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Calling equals on the constant avoids a null check: a null or unrecognised gender makes
        // all three predicates return false.
        return GENDER.MALE.equals(mGender);
    }

    public boolean isFeMale() {
        Object result = PatchProxy.apply(null, this, UserProfile.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return GENDER.FEMALE.equals(mGender);
    }

    public boolean isGenderUnknown() {
        Object result = PatchProxy.apply(null, this, UserProfile.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return GENDER.UNKNOWN.equals(mGender);
    }
}
