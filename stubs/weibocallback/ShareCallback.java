// Weibo SDK (outside code): told how a Weibo share ended.
package weibocallback;

import weiboerror.ShareError;

public interface ShareCallback {
    void onComplete();

    void onError(ShareError error);

    void onCancel();
}
