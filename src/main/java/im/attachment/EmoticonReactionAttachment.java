/*
 * Decodes an attachment's binary payload as an EmoticonReactionData protobuf and turns each
 * reaction in it into an EmoticonReaction. parsePayload keeps the decoded message in reactionData
 * and appends one EmoticonReaction to reactions for each non-null entry, converting the numeric
 * ids of the users who liked it to strings through toLikeUserIds.
 */
package im.attachment;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import log.ImLogger;

public class EmoticonReactionAttachment extends ImAttachment {

    /**
     * This class only appends to the list and never clears it, so each parsePayload call adds to
     * whatever earlier calls left.
     */
    public List<EmoticonReaction> reactions = new ArrayList<>();
    public ImMessage.EmoticonReactionData reactionData;

    public EmoticonReactionAttachment() {
    }


    public EmoticonReactionAttachment(int targetType, String target, long messageId, int type) {
        super(targetType, target, messageId, type);
    }


    @Override
    public void parsePayload(byte[] payload) {
        if (PatchProxy.applyVoidOneRefs(payload, this, EmoticonReactionAttachment.class, "1")) {
            return;
        }
        try {
            reactionData = ImMessage.EmoticonReactionData.parseFrom(payload);
            for (ImMessage.EmoticonReaction reaction : reactionData.emoticonReaction) {
                if (reaction != null) {
                    EmoticonReaction emoticonReaction = new EmoticonReaction(reaction.emoticon,
                            reaction.emoticonUrl, reaction.isCurrentUserLike, reaction.likeCount, reaction.packageId);
                    emoticonReaction.setLikeUsers(toLikeUserIds(reaction.likeUser));
                    reactions.add(emoticonReaction);
                }
            }
        } catch (Exception e) {
            // A decode failure is logged and swallowed: reactions keeps any entries added before
            // the failure, and reactionData keeps its earlier value if parseFrom itself threw.
            ImLogger.logException(e);
        }


    }


    public final String[] toLikeUserIds(long[] likeUserList) {
        Object result = PatchProxy.applyOneRefs(likeUserList, this, EmoticonReactionAttachment.class, "2");
        if (result != PatchProxyResult.class) {
            return (String[]) result;
        }
        // An empty list gives a zero-length array rather than null, so callers can loop over the
        // result without a null check.
        if (CollectionUtils.isEmpty(likeUserList)) {
            return new String[0];
        }
        String[] userIdList = new String[likeUserList.length];
        for (int i = 0; i < likeUserList.length; i++) {
            // Order is kept: {1001, 42} becomes {"1001", "42"}.
            userIdList[i] = String.valueOf(likeUserList[i]);

        }
        return userIdList;
    }
}
