package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.List;

/** Message search result as one flat list, with the cursor of the next page. */
public class KwaiFlatMessageSearchResponse {
    public final List<KwaiMsg> messages = new ArrayList<>();
    public String nextCursor;
    public boolean hasMore;
}
