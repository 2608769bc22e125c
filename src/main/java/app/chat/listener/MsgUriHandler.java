/*
 * Hands a URI to the customer-service presenter's dispatchUri, together with the biz id, type and
 * tag fixed at construction. The boolean it returns is passed back unchanged as the handled
 * result.
 */
package app.chat.listener;

import android.content.Context;
import android.net.Uri;

import app.uri2.UriFallbacks;
import app.uri2.UriHandler;

import com.kuaishou.merchant.message.chat.base.presenter.CustomerServiceElvoToPresenter;

public final class MsgUriHandler implements UriHandler {
    public final CustomerServiceElvoToPresenter presenter;
    public final String bizId;
    public final String bizType;
    public final String bizTag;

    public MsgUriHandler(CustomerServiceElvoToPresenter presenter, String bizId, String bizType, String bizTag) {
        this.presenter = presenter;
        this.bizId = bizId;
        this.bizType = bizType;
        this.bizTag = bizTag;
    }

    @Override
    public final boolean handle(Context context, Uri uri) {
        return CustomerServiceElvoToPresenter.dispatchUri(presenter, bizId, bizType, bizTag, context, uri);
    }

    @Override
    public boolean handleBytes(Uri uri, byte[] data) {
        // Byte payloads do not reach the presenter; they go to the shared UriFallbacks default
        // with this handler passed in.
        return UriFallbacks.handleBytesDefault(this, uri, data);
    }
}
