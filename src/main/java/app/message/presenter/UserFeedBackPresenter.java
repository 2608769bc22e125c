/*
 * Shows the text of a user feedback message, with web URLs turned into tappable links.
 */
package app.message.presenter;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;

import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.sdk.message.KUserFeedBackMsg;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class UserFeedBackPresenter extends PresenterV2 {

    public KwaiMsg message;
    public KEmojiTextView contentView;

    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
    }

    @Override
    public void N(View view) {
        super.N(view);
        contentView = (KEmojiTextView) ViewBinder.findView(view, ViewIds.messageText);
    }

    @Override
    public void Y() {
        // Messages that are null or of another type, or whose rich text is null, leave the view
        // untouched.
        if (message == null || !(message instanceof KUserFeedBackMsg)) {
            return;
        }
        KUserFeedBackMsg userFeedBackMsg = (KUserFeedBackMsg) message;
        if (userFeedBackMsg.getRichText() == null) {
            return;
        }
        // The auto-link mask marks web URLs and LinkMovementMethod makes taps on those spans act.
        // The text is set after both, so the mask applies to it.
        contentView.setAutoLinkMask(Linkify.WEB_URLS);
        contentView.setLinksClickable(true);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(userFeedBackMsg.getShowText());
        // The listener does nothing itself, but installing it makes the whole view clickable.
        contentView.setOnClickListener(UserFeedBackPresenter::onTextClick);
    }

    public static void onTextClick(View v) {
        // no action on click
    }
}
