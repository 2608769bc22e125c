package com.kwai.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Basic search result: matching user ids, group ids and conversations. */
public class KwaiBasicSearchResponse {
    public final List<String> userIds = new ArrayList<>();
    public final List<String> groupIds = new ArrayList<>();
    public final List<KwaiConversation> conversations = new ArrayList<>();
}
