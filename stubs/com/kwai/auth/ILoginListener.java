// Stand-in for the sign-in SDK's result listener: told how an authorization request ended.
package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

public interface ILoginListener {

    /** The user authorized; the response carries the auth code. */
    void onSuccess(InternalResponse response);

    /** The request failed on the platform with the SDK's code and message. */
    void onFailed(String platform, int code, String msg);

    void onCancel();
}
