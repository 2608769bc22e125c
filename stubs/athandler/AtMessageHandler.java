// @-mention handler of the group chat library: keeps the members mentioned in a group's message draft.
package athandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AtMessageHandler {

    private final String mGroupId;
    private final List<String> mMentionedUserIds = new ArrayList<>();

    public AtMessageHandler(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    /** Forgets the mentions once the message is sent. */
    public void clear() {
        mMentionedUserIds.clear();
    }
}
