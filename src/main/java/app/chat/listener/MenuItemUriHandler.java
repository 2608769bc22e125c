/*
 * Hands a URI to the chat menu presenter's action-link opener, bound to the menu item given at
 * construction. The boolean that openActionLink returns is passed back unchanged as the handled
 * result.
 */
package app.chat.listener;

import android.content.Context;
import android.net.Uri;

import app.uri2.UriFallbacks;
import app.uri2.UriHandler;

import com.kuaishou.merchant.message.chat.base.presenter.MsgChatMenuConfigPresenter;
import com.kuaishou.merchant.message.widget.menu.MenuItem;

public final class MenuItemUriHandler implements UriHandler {
    public final MenuItem menuItem;

    public MenuItemUriHandler(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final boolean handle(Context context, Uri uri) {
        return MsgChatMenuConfigPresenter.openActionLink(menuItem, context, uri);
    }

    @Override
    public boolean handleBytes(Uri uri, byte[] data) {
        // Byte payloads do not reach the menu presenter; they go to the shared UriFallbacks
        // default with this handler passed in.
        return UriFallbacks.handleBytesDefault(this, uri, data);
    }
}
