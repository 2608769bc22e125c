// Outside code (the IM SDK's paged callback): one page of values with its seq range and whether more follow.
package pagecallback;

import com.kwai.imsdk.KwaiErrorCallback;

public interface PageValueCallback<T> extends KwaiErrorCallback {
    void onSuccess(T value, long startSeq, long endSeq, boolean hasMore);
}
