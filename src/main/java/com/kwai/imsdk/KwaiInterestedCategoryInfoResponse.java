package com.kwai.imsdk;

/** What a category holds that the user cares about: its unread count and the latest conversation. */
public class KwaiInterestedCategoryInfoResponse {
    public int categoryId;
    public int unreadCount;
    public KwaiConversation latestConversation;

    public KwaiInterestedCategoryInfoResponse() {
    }
}
