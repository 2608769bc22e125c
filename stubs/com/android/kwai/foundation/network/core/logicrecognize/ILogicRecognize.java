// Network library (outside code): a recognizer that tells whether a request's uri (with its payload and kind) is one of a logic's requests.
package com.android.kwai.foundation.network.core.logicrecognize;

import android.net.Uri;

public interface ILogicRecognize {
    /** True when the request to {@code uri} with {@code body} of kind {@code type} belongs to this recognizer's logic. */
    boolean recognize(Uri uri, Object body, int type);
}
