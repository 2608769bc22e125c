/*
 * Builds request parameters for account calls by trimming the inherited common parameter map and
 * letting MultiUserManager add extra parameters for the business type given at construction.
 */
package account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.MultiUserManager;

import java.util.Map;

import params.ApiParams;

public class AccountParams extends ApiParams {
    public String bizType;

    public AccountParams(String bizType) {
        this.bizType = bizType;
    }

    @NonNull
    @Override
    public Map<String, String> getCommonParams() {
        Object result = PatchProxy.apply(null, this, AccountParams.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map)result;
        }

        // countryCode is always removed, and userId is removed when its value is null or empty, so
        // no blank userId entry is left in the map.
        Map<String, String> map = super.getCommonParams();
        map.remove("countryCode");
        if (TextUtils.isEmpty(map.get("userId"))) {
            map.remove("userId");
        }
        return map;
    }

    @Override
    public void appendParams(@NonNull Map<String, String> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, AccountParams.class, "1")) {
            return;
        }

        super.appendParams(map);
        MultiUserManager.getInstance().setExtraParams(bizType, map);
    }
}
