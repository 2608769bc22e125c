package model;

import com.kwai.imsdk.KwaiConversation;

/** A conversation that matches a message search, with how many of its messages match. */
public class SearchSummaryInfo {
    public KwaiConversation conversation;
    public int matchCount;

    public SearchSummaryInfo() {
    }

    public SearchSummaryInfo(KwaiConversation conversation, int matchCount) {
        this.conversation = conversation;
        this.matchCount = matchCount;
    }
}
