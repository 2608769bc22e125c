// IM SDK group API: a hook that may adjust member records before the SDK stores or hands them out.
package imgroup;

import com.kwai.imsdk.internal.entity.KwaiGroupMember;

import java.util.List;

/** Sees (and may change) every list of group members that passes through the SDK. */
public interface GroupMemberInterceptor {
    void intercept(List<KwaiGroupMember> members);
}
