package verify;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo;
import com.kuaishou.merchantshop.R;

import java.lang.reflect.Type;
import java.util.List;

/** Helpers of the account verification screens: badge image and JSON list types. */
public final class VerifyUtil {

    /** verifyStatus of a verified account. */
    public static final int STATUS_VERIFIED = 1;

    public static final Type VERIFY_USER_INFO_LIST_TYPE = new TypeToken<List<VerifyUserInfo>>() {
    }.getType();

    public static final Type UID_LIST_TYPE = new TypeToken<List<Long>>() {
    }.getType();

    private VerifyUtil() {
    }

    /** The badge of a verified account, or null for any other (or no) status. */
    @Nullable
    @DrawableRes
    public static Integer getVerifyImageRes(@Nullable Integer verifyStatus) {
        return verifyStatus != null && verifyStatus == STATUS_VERIFIED ? R.drawable.verify_status_badge : null;
    }
}
