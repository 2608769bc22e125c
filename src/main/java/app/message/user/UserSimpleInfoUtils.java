/*
 * Persists a UserSimpleInfo by calling its sync and then fireSync, and builds a record carrying
 * only a request's target id.
 */
package app.message.user;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;

public class UserSimpleInfoUtils {
    public static void syncAndFire(@NonNull final UserSimpleInfo userInfo) {
        if (PatchProxy.applyVoidOneRefs(userInfo, null, UserSimpleInfoUtils.class, "2")) {
            return;
        }
        // sync runs before fireSync on the same passed record.
        userInfo.sync();
        userInfo.fireSync();
    }

    public static UserSimpleInfo createUserInfo(@NonNull IMChatTargetRequest request) {
        Object applyOneRefs = PatchProxy.applyOneRefs(request, null, UserSimpleInfoUtils.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (UserSimpleInfo) applyOneRefs;
        }
        // Same id-only shape that UserSimpleInfoManager emits when no matching record is found.
        return new UserSimpleInfo(request.getTargetId());
    }
}
