package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.List;

/** Basic search result together with the messages that match. */
public class KwaiBasicWithMsgSearchResponse extends KwaiBasicSearchResponse {
    public final List<KwaiMsg> messages = new ArrayList<>();
}
