// National electronic-ID SDK (outside code): the data of a passed ID check.
package cn.wh.auth.bean;

import androidx.annotation.Nullable;

public class AuthData {
    @Nullable
    private final String idCardAuthData;
    @Nullable
    private final String certPwdData;

    public AuthData(@Nullable String idCardAuthData, @Nullable String certPwdData) {
        this.idCardAuthData = idCardAuthData;
        this.certPwdData = certPwdData;
    }

    @Nullable
    public String getIdCardAuthData() {
        return idCardAuthData;
    }

    @Nullable
    public String getCertPwdData() {
        return certPwdData;
    }
}
