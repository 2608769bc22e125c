/*
 * Plain holder for one emoji reaction on a message: the emoji, its image URL, its package, the
 * like count, whether the current user liked it, and the ids of the users who liked it.
 */
package im.attachment;

public class EmoticonReaction {
    public String emoticon;       //表情

    public String emoticonUrl; //表情url

    public boolean currentUserLiked; //当前用户是否点过赞

    public int likeCount; //该表情点赞的数量

    public String packageId; //表情包id

    public String[] likeUsers; //点赞用户的userid

    public EmoticonReaction() {
    }

    /**
     * The five-argument constructor does not set likeUsers, so it stays null until this is called.
     */
    public void setLikeUsers(String[] userIdList) {
        likeUsers = userIdList;
    }

    public EmoticonReaction(String emoticon, String emoticonUrl, boolean currentUserLiked, int likeCount,
                            String packageId) {
        this.emoticon = emoticon;
        this.emoticonUrl = emoticonUrl;
        this.currentUserLiked = currentUserLiked;
        this.likeCount = likeCount;
        this.packageId = packageId;
    }
}
