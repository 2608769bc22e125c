// Outside code (the IM SDK's multi-business callback): values keyed by sub-business, or an error.
package pagecallback;

import com.kwai.imsdk.KwaiErrorCallback;

import java.util.Map;

public interface MultiSubBizValueCallback<T> extends KwaiErrorCallback {
    void onSuccess(Map<String, T> valuesBySubBiz);
}
