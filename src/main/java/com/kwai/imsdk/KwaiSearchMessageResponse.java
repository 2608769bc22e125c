package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.List;

/** Search result within one conversation: the matching messages and whether more follow. */
public class KwaiSearchMessageResponse {
    public final List<KwaiMsg> messages = new ArrayList<>();
    public boolean hasMore;
}
