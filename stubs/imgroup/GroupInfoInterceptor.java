// IM SDK group API: a hook that may adjust each group record before the SDK stores or hands it out.
package imgroup;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;

/** Sees (and may change) every group record that passes through the SDK. */
public interface GroupInfoInterceptor {
    void intercept(KwaiGroupInfo groupInfo);
}
