/*
 * Static wrappers over ILogicRecognize. recognize passes the uri, object and int to the recognizer
 * and ignores the map, while recognizeDefault always returns false.
 */
package app.network.recognize;

import android.net.Uri;

import com.android.kwai.foundation.network.core.logicrecognize.ILogicRecognize;

import java.util.Map;

public final class RecognizeHelper {

    public static boolean recognize(ILogicRecognize p, Uri u, Object o, int b, Map<String, Object> mParams) {
        return p.recognize(u, o, b);
    }

    public static boolean recognizeDefault(ILogicRecognize recognizer, Uri uri, Object o, int b) {
        return false;
    }
}
