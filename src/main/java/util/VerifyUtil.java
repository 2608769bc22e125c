/*
 * Returns Gson Type objects for generic lists, which a plain List.class cannot give because
 * erasure drops the element type. Each call builds a new TypeToken.
 */
package util;

import com.google.gson.reflect.TypeToken;
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo;

import java.lang.reflect.Type;
import java.util.List;

import app.verify.CredentialInfo;

/** Gson list types of the account verification data. */
public final class VerifyUtil {

    private VerifyUtil() {
    }

    public static Type longListType() {
        // The anonymous subclass records List<Long> in its generic superclass, which TypeToken
        // reads back.
        return new TypeToken<List<Long>>() {
        }.getType();
    }

    public static Type credentialInfoListType() {
        return new TypeToken<List<CredentialInfo>>() {
        }.getType();
    }

    public static Type verifyUserInfoListType() {
        return new TypeToken<List<VerifyUserInfo>>() {
        }.getType();
    }
}
