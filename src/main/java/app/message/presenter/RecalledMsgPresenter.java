/*
 * Shows the notice of a recalled chat message as HTML whose links open through the app router. A
 * notice with meta entries gets its text asynchronously from a group or plain notice source;
 * otherwise the text is built here and, for the owner's own recent text message, ends with a
 * re-edit link carrying the quoted text and a sequence number. That number is kept in messageId
 * and, when set, drives a show event on bind and a click event on the link, both with parameters
 * drawn from the original message's extra.
 */
package app.message.presenter;

import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.color2.ColorHelper;

import com.google.gson.reflect.TypeToken;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.sdk.message.KRecalledMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import app.cache5.IMUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import json.GsonProvider;

import app.log3.ShopCodebaseLog;

import merchant.message2.MsgExtraUtils;

import app.message.notice.MultiformatNoticeHelper;

import app.registry.ProviderRegistry;

import app.config3.ResIds;
import app.config3.ViewIds;

import app.uri2.UriRouter;

import scheduler.SchedulerHolder;

import app.message.util.TimeLimitChecker;

import app.util.StatLogger2;
import app.util.ViewBinder;

import utility.CollectionUtils2;

public class RecalledMsgPresenter extends PresenterV2 {

    public KEmojiTextView textView;
    public PublishSubject<ChatKeyboardData> keyboardActionSubject;
    public BaseFragment fragment;
    public KwaiMsg message;
    @Nullable
    public KwaiMessageProto.ImMessageExtra extra = null;
    public String targetId = "";
    /**
     * -1 means no re-edit event is logged; Y resets it on every bind so a reused view can't log
     * for the previous message.
     */
    public long messageId = -1;

    @Override
    public void D() {
        message = (KwaiMsg) K("LIST_ITEM");
        fragment = (BaseFragment) K("FRAGMENT");
        keyboardActionSubject = (PublishSubject<ChatKeyboardData>) K("CHAT_KEYBOARD_ACTION");
        targetId = (String) K("TARGET_ID");
    }

    @Override
    public void N(View view) {
        super.N(view);
        textView = (KEmojiTextView) ViewBinder.findView(view, ViewIds.P1);
    }

    @Override
    public void Y() {
        if (!(message instanceof KRecalledMsg)) {
            return;
        }

        KRecalledMsg recalledMsg = (KRecalledMsg) message;

        // Line height is 1.2 times the font's, with no extra spacing added.
        textView.setLineSpacing(0, 1.2f);
        textView.setLinksClickable(true);

        messageId = -1;
        if (!CollectionUtils2.isEmpty(recalledMsg.getNotice().getMetaList())) {
            // Kim messages take their notice text from the group notice source; the text is cleared
            // first, so failures leave it empty.
            textView.setText("");
            if (IMUtils.isKimMsg(message)) {
                s(MultiformatNoticeHelper.getGroupNoticeTextObservable(message)
                        .observeOn(SchedulerHolder.mainThread)
                        .subscribe(noticeValue -> {
                            setTextWithLinks(noticeValue);
                        }, e -> {
                            ignoreError(e);
                        }));
            } else {
                s(MultiformatNoticeHelper.getNoticeTextObservable(message)
                        .observeOn(SchedulerHolder.mainThread)
                        .subscribe(noticeValue -> {
                            setTextWithLinks(noticeValue);
                        }, e -> {
                            ignoreError(e);
                        }));
            }
        } else {
            // This synchronous path may set messageId through buildRecallNotice, which the check
            // below relies on.
            textView.setText(buildLinkText(buildRecallNotice(recalledMsg)));
        }
        // Without LinkMovementMethod the ClickableSpans set in replaceUrlSpan would not receive
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the synchronous path can set messageId, so notices loaded asynchronously never log
        // a show event.
        if (messageId != -1) {
            logShow();
        }
    }

    private void setTextWithLinks(String noticeValue) throws Exception {
        textView.setText(buildLinkText(noticeValue));
    }

    /**
     * Errors from the notice sources are dropped, leaving the text that Y cleared.
     */
    public static void ignoreError(Throwable t) throws Exception {
        // Ignore
    }

    public final CharSequence buildLinkText(String noticeValue) {
        // The notice is parsed as HTML, so any < or & in it is read as markup.
        Spanned spanned = Html.fromHtml(noticeValue);
        SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpanArray = spannable.getSpans(0, spanned.length(), URLSpan.class);
        // Each URLSpan is swapped for a clickable span; spans of other types stay as parsed.
        for (URLSpan urlSpan : urlSpanArray) {
            replaceUrlSpan(spannable, urlSpan);
        }
        return spannable;
    }

    public final void replaceUrlSpan(SpannableStringBuilder spannable, final URLSpan unreplacedSpan) {
        // Start, end and flags are read before removeSpan, since a detached span no longer reports
        // its position.
        final int spanStart = spannable.getSpanStart(unreplacedSpan);
        final int spanEnd = spannable.getSpanEnd(unreplacedSpan);
        final int spanFlags = spannable.getSpanFlags(unreplacedSpan);
        spannable.removeSpan(unreplacedSpan);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(unreplacedSpan.getURL());
                logClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in the color from ColorHelper, without underline.
                int color = ColorHelper.getDefaultColor(F());
                ds.linkColor = color;
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, spanStart, spanEnd, spanFlags);
    }

    /**
     * Hands the link's URL to the UriRouter obtained from ProviderRegistry.
     */
    public final void openUrl(String url) {
        ((UriRouter) ProviderRegistry.get(1947713573)).open(F(), url);
    }

    public final String buildRecallNotice(KRecalledMsg recallMsg) {
        final MultiformatNotice notice = recallMsg.getNotice();
        StringBuilder sb = new StringBuilder(notice.getText());
        // Only messages the current owner sent get the re-edit link; others show the plain notice
        // text.
        if (!TextUtils.equals(recallMsg.getSender(), IMTokenManager.instance.getOwnerId())) {
            return sb.toString();
        }

        final KwaiMsg originMsg = recallMsg.getOriginMsg();
        // 如果是文本消息，才加上撤回引号内容的按钮
        if (originMsg == null || originMsg.getMsgType() != 0) {
            return sb.toString();
        }

        // 判断消息时效性
        if (!TimeLimitChecker.isWithinReeditTime(originMsg.getSentTime())) {
            return sb.toString();
        }
        extra = MsgExtraUtils.getMerchantExtraDTO(originMsg);
        // seq stays -1 unless the original's extra is marked read, and only then is messageId set;
        // a read original with seq 42 yields withdraw_message_id=42 and messageId 42, an unread
        // one still gets the link but logs nothing.
        long seq = -1;
        if (extra != null && extra.isRead) {
            seq = originMsg.getSeq();
            messageId = seq;
        }
        String quoteText = originMsg.getText();
        // The quoted text is URL-encoded so it cannot break the query of the link, then
        // HTML-encoded because Uri.encode keeps the ' that closes the href for Html.fromHtml.
        sb.append("<a href='kwainative://message/reedit?text=")
                .append(quoteText == null ? null : TextUtils.htmlEncode(Uri.encode(quoteText)))
                .append("&withdraw_message_id=")
                .append(seq)
                .append("' style='color:#2882D7'>")
                .append("   ")
                .append(App.Companion.get().getApplication().getString(ResIds.resIdLowerN2))
                .append("</a>");
        return sb.toString();
    }

    public final void logClick() {
        ShopCodebaseLog.info("RecallMsgP", "logClick");
        if (messageId == -1) {
            return;
        }
        // Click and show share the same parameters but go through different StatLogger2 methods.
        StatLogger2.logEventWithMap("CONVERSATION_DETAIL", "RE_EDIT", buildLogParams());
    }

    public final void logShow() {
        ShopCodebaseLog.info("RecallMsgP", "logShow");
        if (messageId == -1) {
            return;
        }
        StatLogger2.logEventWithParams("CONVERSATION_DETAIL", "RE_EDIT", buildLogParams());
    }

    @NonNull
    public final HashMap<String, Object> buildLogParams() {
        HashMap<String, Object> reportMap = new HashMap<>();
        // Without extra the map holds only this timestamp.
        reportMap.put("time_stamp", System.currentTimeMillis());
        HashMap<String, Object> extraMap = new HashMap<>();
        if (extra != null) {
            try {
                // Gson fills a HashMap<String, Object> with numbers as Double, so an itemId of 7
                // comes back as 7.0.
                extraMap = GsonProvider.gson.fromJson(extra.extraData, new TypeToken<HashMap<String, Object>>() {
                }.getType());
            } catch (Exception e) {
                // A parse failure keeps the empty map and the other fields are still reported.
                ShopCodebaseLog.error("RecallMsgPresenter", "parseJSON cause err, " + extra.extraData, e);
            }
            reportMap.put("session_id", extra.nickname);
            reportMap.put("snapshot_id", extra.avatarUrl);
            reportMap.put("seller_id", IMTokenManager.instance.getOwnerId());
            reportMap.put("buyer_id", targetId);
            reportMap.put("message_id", messageId);
            // Gson returns null for null input, so extraMap may be null here.
            if (extraMap != null) {
                if (extraMap.containsKey("itemId")) {
                    reportMap.put("item_id", extraMap.get("itemId"));
                }
                // Copied last, so extra keys with the same names overwrite the fields above; an
                // itemId shows up both as item_id and as itemId.
                reportMap.putAll(extraMap);
            }
        }
        return reportMap;
    }
}
