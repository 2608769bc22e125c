package com.kwai.imsdk;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;

/** Turns stored message data into the message class of its type; the app registers its own. */
public interface IMessageFactory {
    KwaiMsg getMessage(IMessageData data, int msgCategory);
}
