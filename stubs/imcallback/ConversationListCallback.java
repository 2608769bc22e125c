// IM SDK callback: receives one page of a list together with the offset of the next page.
package imcallback;

import com.kwai.imsdk.KwaiErrorCallback;

/** Gets a page of data, the offset to ask for next, and whether that was the last page. */
public interface ConversationListCallback<T> extends KwaiErrorCallback {
    void onSuccess(T data, String nextOffset, boolean isLastPage);
}
