/*
 * Renders a formatted notice as HTML text in its bubble and makes the links in it clickable.
 * readArguments takes the list item, bindViews finds the text view, and bindData picks the text to
 * show. If the extra has a title, that title is shown. Otherwise a locally formatted text is shown
 * at once, and an asynchronous result replaces it later. Every text passes through parseHtmlText,
 * which swaps each URLSpan for a ClickableSpan from linkifySpan, so a tap reaches openLink and the
 * router instead of the default URL handling.
 */
package app.message.presenter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.color2.ColorHelper;
import app.message.notice.MultiformatNoticeHelper;
import app.registry.ProviderRegistry;
import app.util.ViewBinder;
import app.uri2.UriRouter;

import com.kuaishou.merchant.message.sdk.message.KFormattedNoticeMsg;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import res.R;

import scheduler.SchedulerHolder;

import merchant.message2.FormattedNoticeExtra;
import merchant.message2.MsgExtraUtils;

public class FormattedNoticePresenter extends PresenterV2 {

    public KwaiMsg message;
    public KEmojiTextView contentView;

    @Override
    public void readArguments() {
        // Each method here first calls PatchProxy; when that call reports the work as handled, the
        // method returns without running its own body.
        if (PatchProxy.applyVoid(null, this, FormattedNoticePresenter.class, "1")) {
            return;
        }
        message = (KwaiMsg) getExtra("LIST_ITEM");
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, FormattedNoticePresenter.class, "2")) {
            return;
        }
        super.bindViews(view);
        contentView = (KEmojiTextView) ViewBinder.findView(view, R.id.contentText);
    }

    @Override
    public void bindData() {
        if (PatchProxy.applyVoid(null, this, FormattedNoticePresenter.class, "3")) {
            return;
        }
        // Other message types leave the view untouched, so it keeps whatever text it showed
        // before.
        if (!(message instanceof KFormattedNoticeMsg)) {
            return;
        }
        KFormattedNoticeMsg msg = (KFormattedNoticeMsg) message;
        {
            // Adds no extra pixels and scales each line height by 1.2.
            contentView.setLineSpacing(0, 1.2f);
            contentView.setLinksClickable(true);
            FormattedNoticeExtra extra = MsgExtraUtils.getFormattedNoticeExtra(msg);
            // A non-empty title wins and no async formatting starts; a missing extra or an empty
            // title falls through to the formatter.
            if (extra != null && !TextUtils.isEmpty(extra.title)) {
                contentView.setText(
                        parseHtmlText(extra.title));
            } else {
                // The synchronous result is shown at once so the bubble has text while the
                // observable is still working.
                contentView.setText(
                        parseHtmlText(MultiformatNoticeHelper.formatNoticeText(message, true)));

                // The result is observed on the main scheduler because setText touches the view;
                // failures go to handleError.
                addDisposable(MultiformatNoticeHelper.getFormattedNoticeObservable(message, true)
                        .observeOn(SchedulerHolder.mainScheduler)
                        .subscribe((text) -> {
                            setFormattedText(text);
                        }, (e) -> {
                            handleError(e);
                        }));
            }
            // LinkMovementMethod is what passes touches to the ClickableSpans; without it, taps on
            // the links do nothing.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps a tapped link from flashing the selection color.
            contentView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        }
    }

    private void setFormattedText(String summary) throws Exception {
        contentView.setText(
                parseHtmlText(summary));
    }


    /**
     * Parses the HTML and replaces each URLSpan with a ClickableSpan over the same range.
     */
    public final CharSequence parseHtmlText(final String htmlText) {
        Object result = PatchProxy.applyOneRefs(htmlText, this, FormattedNoticePresenter.class, "5");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        // Html.fromHtml turns each anchor into a URLSpan, and the builder makes the text mutable
        // so those spans can be replaced.
        final Spanned spanned = Html.fromHtml(htmlText);
        final SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // The spans are collected into an array first, so removing and adding spans inside the
        // loop does not disturb the iteration.
        final URLSpan[] urlSpans = builder
                .getSpans(0, spanned.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            linkifySpan(builder, urlSpan);
        }
        return builder;
    }

    public final void linkifySpan(final SpannableStringBuilder builder,
                             final URLSpan span) {
        if (PatchProxy.applyVoidTwoRefs(builder, span, this, FormattedNoticePresenter.class,
                "4")) {
            return;
        }

        // Range and flags are read before removal because a removed span has no position; the new
        // span reuses all three values.
        final int start = builder.getSpanStart(span);
        final int end = builder.getSpanEnd(span);
        final int flags = builder.getSpanFlags(span);

        // A span that covers no characters gives nothing to tap, so it is left as it is.
        if (end <= start) {
            return;
        }

        final String link = builder.subSequence(start, end).toString();
        builder.removeSpan(span);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }

                // Opens the anchor's href, not the visible text the span covers.
                openLink(span.getURL());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.applyVoidOneRefs(ds, this, getClass(), "2")) {
                    return;
                }
                // Sets both the paint color and linkColor to ColorHelper's default color and turns
                // off the underline, so links show as plain colored text.
                ds.setColor(ds.linkColor = ColorHelper.getDefaultColor(getContext()));
                ds.setUnderlineText(false);
            }
        }, start, end, flags);
    }

    public final void openLink(final String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, FormattedNoticePresenter.class, "6")) {
            return;
        }
        // the router is looked up by its registry id
        ((UriRouter) ProviderRegistry.getProvider(1947713573)).open(getContext(), url);
    }

    /**
     * Serves as the error callback in bindData; when formatting fails, the text shown first stays
     * in place.
     */
    public static void handleError(Throwable e) throws Exception {
        // errors are ignored
    }
}
