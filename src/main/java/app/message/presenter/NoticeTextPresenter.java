/*
 * Shows the text of a notice message in a TextView whose web URLs become tappable links. View
 * setup sets 1.2x line spacing, URL auto-linking and an accent link color; the text step fills the
 * view only when the list item is a KNoticeMsg. noticeTextView is assigned during view setup, so
 * that must run before the text is set.
 */
package app.message.presenter;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import app.color2.ColorHelper;
import app.config3.MessageComponentIds;
import app.util.ViewBinder;

import com.kuaishou.merchant.message.sdk.message.KNoticeMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * 通知消息文本显示 Presenter
 *
 * 此 Presenter 负责显示通知消息（KNoticeMsg）的文本，并支持链接点击。
 */
public class NoticeTextPresenter extends PresenterV2 {

    public TextView noticeTextView;
    public KwaiMsg listMessage;

    @Override
    public void D() {
        listMessage = (KwaiMsg) K("LIST_ITEM");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        noticeTextView = (TextView) ViewBinder.findView(rootView, MessageComponentIds.NOTICE_TEXT);
        noticeTextView.setLineSpacing(0.0f, 1.2f);
        // 链接显示和交互
        noticeTextView.setAutoLinkMask(Linkify.WEB_URLS);
        noticeTextView.setLinksClickable(true);
        // Without LinkMovementMethod the auto-linked spans are drawn but do not react to taps.
        noticeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        noticeTextView.setLinkTextColor(ColorHelper.getAccentColor(rootView.getContext()));
    }

    @Override
    public void Y() {
        if (!(listMessage instanceof KNoticeMsg)) {
            return;
        }
        TextMsg msg = (KNoticeMsg) listMessage;
        noticeTextView.setText(msg.getText());
    }
}
