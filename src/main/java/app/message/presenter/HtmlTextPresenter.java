/*
 * Renders an HTML-text chat message into an emoji text view and supplies the option list and copy
 * action for it. Y casts the message to KHtmlTextMsg and turns its H5 text into spans through
 * parseHtml. applyLinkSpan then swaps each URLSpan for a LinkSpan, whose click goes through
 * openUrl to the UriRouter registered under a fixed provider id. The fields read in D (message,
 * showRealTime, detailLogger) must be set before Y, getOptions or onPairChanged use them. Almost
 * every method first hands its arguments to PatchProxy and returns early when that call reports it
 * handled them.
 */
package app.message.presenter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.sdk.message.KHtmlTextMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.Toasts;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.util.ViewBinder;
import app.cache5.IMUtils;
import app.color2.ColorHelper;
import app.registry.ProviderRegistry;
import res.StringIds;
import app.config3.ViewIds;
import app.uri2.UriRouter;

import time.TimeLimitChecker;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.ContactTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

import java.util.ArrayList;
import java.util.List;

public class HtmlTextPresenter extends PresenterV2 implements MessageCardHost {

    public KEmojiTextView contentView;
    public boolean showRealTime;
    public KwaiMsg message;
    public String targetId;
    public MsgDetailLogger detailLogger;

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, HtmlTextPresenter.class, "1")) {
            return;
        }
        // These casts are unchecked, so a value of another type under one of these keys throws
        // ClassCastException. A null MESSAGE_SHOW_REAL_TIME throws NullPointerException when it is
        // unboxed.
        message = (KwaiMsg) K("LIST_ITEM");
        targetId = (String) K("MSG_TARGET_ID");
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
        detailLogger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void N(View root) {
        if (PatchProxy.applyVoidOneRefs(root, this, HtmlTextPresenter.class, "2")) {
            return;
        }
        super.N(root);
        contentView = (KEmojiTextView) ViewBinder.findView(root, ViewIds.html_text_content);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, HtmlTextPresenter.class, "3")) {
            return;
        }

        // Any message that is not a KHtmlTextMsg leaves the text view untouched.
        if (message == null || !(message instanceof KHtmlTextMsg)) {
            return;
        }

        KHtmlTextMsg htmlMsg = (KHtmlTextMsg) message;
        KwaiMessageProto.SingleStringMessage h5Text = htmlMsg.getH5Text();
        contentView.setIncludeFontPadding(false);
        // There are no extra pixels and the multiplier is 1.4, so lines normally 20px apart are
        // laid out 28px apart.
        contentView.setLineSpacing(0.0f, 1.4f);
        contentView.setLinksClickable(true);
        // A missing H5 text is passed as an empty string, because parseHtml calls replace on its
        // argument and cannot take null.
        CharSequence parsedText = parseHtml(h5Text != null ? h5Text.text : "");
        contentView.setText(parsedText);
        // LinkMovementMethod routes touches on the text to ClickableSpan.onClick; without it
        // LinkSpan clicks never fire.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return ViewIds.html_text_content;
    }

    @Override
    public int getItemWidth() {
        return ModuleIdProvider.getItemWidth(this);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
        if (PatchProxy.applyVoidOneRefs(pair, this, HtmlTextPresenter.class, "8")) {
            return;
        }

        // pair.first is unboxed for this comparison, so a null first throws. Events for other
        // messages are ignored.
        if (message.getId() != pair.first) {
            return;
        }
        // Operation code 5 copies the message summary and logs operation 1. Any other code does
        // nothing here.
        if (pair.second.intValue() == 5) {
            copyText(message.getSummary());
            detailLogger.logMessageOperate(1);
        }
    }

    @Override
    public List<BaseTab> getOptions() {
        Object result = PatchProxy.apply(null, this, HtmlTextPresenter.class, "7");
        if (result != PatchProxyResult.class) {
            return (List<BaseTab>) result;
        }

        // The list is built fresh on each call in a fixed order: ContactTab, then ShoppingTab only
        // for a merchant sub-biz, then one of DiscoverTab or MineTab, and ConfigurableTab last.
        final List<BaseTab> items = new ArrayList<>();
        items.add(new ContactTab());

        if (IMUtils.isMerchantKimBiz(message.getSubBiz())) {
            items.add(new ShoppingTab());
        }

        // MineTab is chosen only when the state is 1 and the sent time passes TimeLimitChecker.
        // Any other state, or a time outside the limit, adds DiscoverTab.
        if (message.getMessageState() != 1 || !TimeLimitChecker.isWithinTimeLimit(message.getSentTime())) {
            items.add(new DiscoverTab());
        } else {
            items.add(new MineTab());
        }

        items.add(new ConfigurableTab(showRealTime));
        return items;
    }

    public final void copyText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, HtmlTextPresenter.class, "9")) {
            return;
        }
        // Any Throwable is printed and swallowed, so a failed copy shows no toast and does not
        // propagate.
        try {
            Activity activity = getActivity();
            // With no activity or no clipboard service, the copy does nothing.
            if (activity == null) {
                return;
            }
            ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            if (manager == null) {
                return;
            }

            manager.setText(text);
            Toasts.success(StringIds.copy_message);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final CharSequence parseHtml(String html) {
        Object result = PatchProxy.applyOneRefs(html, this, HtmlTextPresenter.class, "6");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }

        // Newlines become <br> first because Html.fromHtml collapses raw line breaks like other
        // whitespace. Without this, "a\nb" would display as "a b".
        String newLine = "<br>";
        Spanned spanned = Html.fromHtml(html.replace("\n", newLine));
        // A mutable copy is needed so that link spans can be removed and replaced.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
        // The span array is taken before the loop, so replacing spans inside it does not change
        // which spans are visited.
        URLSpan[] urlSpans = stringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            applyLinkSpan(stringBuilder, span);
        }
        return stringBuilder;
    }

    public final void applyLinkSpan(SpannableStringBuilder stringBuilder, URLSpan urlSpan) {
        if (PatchProxy.applyVoidTwoRefs(stringBuilder, urlSpan, this, HtmlTextPresenter.class, "5")) {
            return;
        }

        int start = stringBuilder.getSpanStart(urlSpan);
        int end = stringBuilder.getSpanEnd(urlSpan);
        int flags = stringBuilder.getSpanFlags(urlSpan);
        // A zero-length link keeps its original URLSpan.
        if (end > start) {
            LinkSpan visitedLinkSpan = new LinkSpan(urlSpan.getURL(), stringBuilder.subSequence(start, end).toString());

            // The new span goes over the same range with the original flags, so a link over
            // characters 3 to 8 stays over 3 to 8 and keeps its behaviour when text is inserted at
            // its edges.
            stringBuilder.removeSpan(urlSpan);
            stringBuilder.setSpan(visitedLinkSpan, start, end, flags);
        }
    }

    public final void openUrl(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, HtmlTextPresenter.class, "4")) {
            return;
        }

        // The router is looked up by a fixed numeric provider id. Unlike
        // InfoCardPresenter.openUrl, this method makes no empty-url check.
        UriRouter router = (UriRouter) ProviderRegistry.get(1947713573);
        router.open(this.F(), url);
    }

    /**
     * This is an inner, non-static class so that its callbacks can reach the presenter's openUrl
     * and F().
     */
    public class LinkSpan extends ClickableSpan {

        public final String url;
        public final String text;

        public LinkSpan(String url, String text) {
            this.url = url;
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (PatchProxy.applyVoidOneRefs(widget, this, LinkSpan.class, "1")) {
                return;
            }
            openUrl(url);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            if (PatchProxy.applyVoidOneRefs(paint, this, LinkSpan.class, "2")) {
                return;
            }
            // Both linkColor and the paint colour get the same ColorHelper value, and the
            // underline is turned off, replacing ClickableSpan's default link styling.
            paint.setColor(paint.linkColor = ColorHelper.getDefaultColor(F()));
            paint.setUnderlineText(false);
        }
    }
}
