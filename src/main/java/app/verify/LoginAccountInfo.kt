/*
 * Holds the current login account and the list of accounts offered for switching, both parsed from
 * JSON and both nullable.
 */
package app.verify

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo

data class LoginAccountInfo(

    @SerializedName("currentLogin")
    var mCurrentLogin: VerifyUserInfo?,

    @SerializedName("changeLoginList")
    var mChangeLoginList: List<VerifyUserInfo>?
) {
    /**
     * True when a current login exists and its invalidMessage is null or empty, and false when
     * there is no current login.
     */
    fun isCurrentLoginNameEmpty(): Boolean {
        return (mCurrentLogin != null) && TextUtils.isEmpty(mCurrentLogin!!.invalidMessage)
    }
}
