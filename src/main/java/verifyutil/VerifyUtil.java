package verifyutil;

import com.google.gson.reflect.TypeToken;
import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo;

import java.lang.reflect.Type;
import java.util.List;

/** Gson types of the account verification pages' extras (one account or a list of accounts). */
public final class VerifyUtil {

    public static final Type VERIFY_USER_INFO_TYPE = new TypeToken<VerifyUserInfo>() {
    }.getType();

    public static final Type VERIFY_USER_INFO_LIST_TYPE = new TypeToken<List<VerifyUserInfo>>() {
    }.getType();

    public static final Type LONG_LIST_TYPE_TYPE = new TypeToken<List<Long>>() {
    }.getType();

    private VerifyUtil() {
    }
}
