/*
 * Static helpers render IM message text inside chat bubbles. They color mention ranges, style a
 * bubble by whether its sender is the current owner, send web links through UrlRouter, and turn
 * `<a href>` anchors into underlined clickable ranges. They also cut long text to two lines with
 * an ellipsis and compute bubble width limits. For sender names, resolveSenderText looks up the
 * sender through UserSimpleInfoManager (the group member name for Kim messages), joins it to the
 * text as "name: text" and emits on the main thread; bindMsgText subscribes and writes the result
 * through setMessageText into setTruncatedText. Most public methods first hand their arguments to
 * PatchProxy and return its result when it supplies one.
 */
package com.kuaishou.merchant.message.util;

import emotion.resource.EmotionResourcePaths;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.text.style.UrlClickerSpan;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kuaishou.socket.nano.UserInfos;
import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.group.GroupUserInfoManager;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.utility.TextUtils;

import app.log3.ShopErrorLog;
import app.util.UrlRouter;
import app.reference.ReferenceBean;
import app.resource2.ResourceUtils;
import app.color2.ColorHelper;
import common.ScreenUtils;
import app.uiutil.CollectionUtils2;
import app.config3.ColorRes2;
import res.DimenRes2;
import app.config3.ResIds;
import res.BubbleDrawables;
import merchant.guide.SchedulerHolder;
import app.message.user.UserSimpleInfoManager;
import app.cache5.IMUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MsgUIUtils {

    public static void colorMentionSpans(KEmojiTextView textView, KwaiMsg msg, String text, @ColorRes int colorRes) {
        if (PatchProxy.isSupport(MsgUIUtils.class) && PatchProxy.applyVoidFourRefs(textView, msg, text, colorRes, null, MsgUIUtils.class, "1")) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The text is shown before the reminder checks, so a message with no reminder bodies still
        // displays its text.
        textView.setText(spannableStringBuilder);
        KwaiReminder reminder = msg.getReminder();
        if (reminder == null || CollectionUtils2.isEmpty(reminder.mRemindBodys)) {
            return;
        }
        // Sorting a copy leaves the reminder's own list in its original order.
        List<KwaiRemindBody> arrayList = new ArrayList<>(reminder.mRemindBodys);
        Collections.sort(arrayList, (body1, body2) -> compareRemindStartAlt(body1, body2));
        try {
            for (KwaiRemindBody kwaiRemindBody : arrayList) {
                if (kwaiRemindBody.mType == 2) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(colorRes)), kwaiRemindBody.mStartIndex, kwaiRemindBody.mStartIndex + kwaiRemindBody.mLength, 33);
                }
            }
            // The builder is set again so that the view gets the spans added after the first
            // setText.
            textView.setText(spannableStringBuilder);
        } catch (Exception e) {
            CrashMonitor.handleCaughtException(e);
        }
    }

    /**
     * Orders bodies by ascending start index through the sign of the difference: starts 5 and 2
     * give 3, so the body at 2 sorts first.
     */
    public static int compareRemindStartAlt(KwaiRemindBody kwaiRemindBody, KwaiRemindBody kwaiRemindBody2) {
        return kwaiRemindBody.mStartIndex - kwaiRemindBody2.mStartIndex;
    }

    /**
     * The owner's messages (sender id equal to IMTokenManager's owner id) get the self background,
     * a left padding of bubblePaddingStart, a right padding of bubblePaddingEnd and selfLinkColor
     * for links. Other messages get the other background, the two horizontal paddings swapped and
     * the application accent color. Both branches end by rerouting web links when the text is
     * spannable.
     */
    public static void styleTextBubble(KEmojiTextView textView, KwaiMsg msg, String text, Activity activity) {
        if (PatchProxy.applyVoidFourRefs(textView, msg, text, activity, null, MsgUIUtils.class, "6")) {
            return;
        }
        // Auto-link mask, clickable links and LinkMovementMethod together let link spans in the
        // bubble react to taps.
        textView.setAutoLinkMask(1);
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        boolean h = TextUtils.equals(msg.getSender(), IMTokenManager.instance.getOwnerId());
        Application application = App.Companion.getInstance().getApplication();
        if (h) {
            textView.setBackgroundResource(BubbleDrawables.selfBubbleBackground);
            textView.setGravity(16);
            Resources resources = application.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(DimenRes2.bubblePaddingStart);
            int i = DimenRes2.bubblePaddingVertical;
            // setPadding takes left, top, right, bottom; the same vertical dimension is used for
            // top and bottom.
            textView.setPadding(dimensionPixelSize, resources.getDimensionPixelSize(i), resources.getDimensionPixelSize(DimenRes2.bubblePaddingEnd), resources.getDimensionPixelSize(i));
            textView.setLinkTextColor(resources.getColor(ColorRes2.selfLinkColor));
        } else {
            textView.setBackgroundResource(BubbleDrawables.otherBubbleBackground);
            textView.setGravity(16);
            Resources resources2 = application.getResources();
            int dimensionPixelSize2 = resources2.getDimensionPixelSize(DimenRes2.bubblePaddingEnd);
            int i2 = DimenRes2.bubblePaddingVertical;
            // Left and right dimensions are swapped against the owner branch, which mirrors the
            // bubble for incoming messages.
            textView.setPadding(dimensionPixelSize2, resources2.getDimensionPixelSize(i2), resources2.getDimensionPixelSize(DimenRes2.bubblePaddingStart), resources2.getDimensionPixelSize(i2));
            textView.setLinkTextColor(ColorHelper.getAccentColor(application));
        }
        // linkifyUrlSpans casts the view's text to Spannable, so it is only called when that cast
        // holds.
        if (textView.getText() instanceof Spannable) {
            linkifyUrlSpans(activity, textView, msg);
        }
    }

    /**
     * Wraps the result as ReferenceBean(name, text): the lambda passes the text first and the name
     * second, and here they are swapped back.
     */
    public static Observable wrapUserInfo(String str, String str2) throws Exception {
        return Observable.just(new ReferenceBean(str2, str));
    }

    /**
     * Same ascending start-index order as compareRemindStartAlt; buildRemindText sorts with it.
     */
    public static int compareRemindStart(KwaiRemindBody kwaiRemindBody, KwaiRemindBody kwaiRemindBody2) {
        return kwaiRemindBody.mStartIndex - kwaiRemindBody2.mStartIndex;
    }

    /**
     * On success the view shows "name: text"; on failure it shows the bare text. In both cases i
     * goes on to setTruncatedText, where -1 means no truncation. The caller owns the returned
     * Disposable, and disposing it stops a pending lookup from writing into the view.
     */
    public static Disposable bindMsgText(String str, KwaiMsg kwaiMsg, TextView textView, int i) {
        if (PatchProxy.isSupport(MsgUIUtils.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(str, kwaiMsg, textView, i, null, MsgUIUtils.class, "17");
            if (applyFourRefs != PatchProxyResult.class) {
                return (Disposable) applyFourRefs;
            }
        }
        return resolveSenderText(str, kwaiMsg).subscribe(
                text -> onTextLoaded(textView, i, text),
                throwable -> onTextError(str, textView, i, throwable));
    }

    /**
     * The throwable is dropped; the sender name is simply left out.
     */
    public static void onTextError(String str, TextView textView, int i, Throwable th) throws Exception {
        setMessageText(str, textView, i);
    }

    /**
     * A null info yields an empty name, so joinNameAndText adds no "name: " prefix.
     */
    public static String getUserNameOrEmpty(UserSimpleInfo userSimpleInfo) throws Exception {
        return userSimpleInfo == null ? "" : userSimpleInfo.mName;
    }

    /**
     * When i is -1 the text is set unchanged. Any other value flattens newlines to spaces and, at
     * the first pre-draw with a layout, cuts the text to two lines ending in an ellipsis. Apart
     * from the -1 test, the value of i is not used.
     */
    public static void setTruncatedText(final String str, final TextView textView, final int i) {
        if (!PatchProxy.isSupport(MsgUIUtils.class) || !PatchProxy.applyVoidThreeRefs(str, textView, i, null, MsgUIUtils.class, "19")) {
            if (i == -1) {
                textView.setText(str);
                return;
            }
            // With newlines flattened, lines come only from wrapping at the view width, and that
            // is what the two-line count measures.
            textView.setText(str.replaceAll("\n", " "));
            // getLayout is null until the view is measured, so the cut waits for a pre-draw pass.
            textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Object apply = PatchProxy.apply(null, this, getClass(), "1");
                    if (apply != PatchProxyResult.class) {
                        return (Boolean) apply;
                    }
                    Layout layout = textView.getLayout();
                    // Without a layout the listener stays registered and the frame is allowed to
                    // draw, so the check repeats on the next pass.
                    if (layout == null) {
                        return true;
                    }
                    // Removing the listener before setText makes the cut run once; the setText
                    // below would otherwise trigger another pass.
                    textView.getViewTreeObserver().removeOnPreDrawListener(this);
                    CharSequence text = textView.getText();
                    if (layout.getLineCount() <= 2) {
                        return true;
                    }
                    // keep the first two lines and end them with an ellipsis
                    int lineEnd = layout.getLineEnd(1);
                    // getLineEnd(1) is the offset just past the second line, so subSequence keeps
                    // exactly the first two lines.
                    CharSequence subSequence = text.subSequence(0, lineEnd);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(subSequence);
                    int length = spannableStringBuilder.length();
                    // By default the last two kept characters give way to the ellipsis; with 40
                    // kept characters the cut starts at 38.
                    int i = length + -2;
                    // do not cut a bracketed emoji code in half
                    if (spannableStringBuilder.subSequence(i, length).toString().contains("]")) {
                        // Scans back from length-1 to length-8 for '['. If one is found, the cut
                        // moves there so the whole bracketed token is replaced. For example, 40
                        // kept characters ending in "[smile]" put '[' at 33 (i2 = 7), and the
                        // result ends "…" just after the text before "[". With no '[' in range,
                        // the cut stays at length-2.
                        int i2 = 1;
                        while (true) {
                            if (i2 > 8) {
                                break;
                            }
                            int i3 = length - i2;
                            if (spannableStringBuilder.charAt(i3) == '[') {
                                i = i3;
                                break;
                            }
                            i2++;
                        }
                    }
                    // The removed characters are replaced by a single ellipsis character.
                    spannableStringBuilder.replace(i, length, "…");
                    textView.setText(spannableStringBuilder);
                    return true;
                }
            });
        }
    }

    /**
     * Same link setup and link color choice as styleTextBubble, but the background, padding and
     * gravity are left untouched.
     */
    public static void styleLinkText(KEmojiTextView textView, KwaiMsg msg, Activity activity) {
        if (!PatchProxy.applyVoidThreeRefs(textView, msg, activity, null, MsgUIUtils.class, "8")) {
            textView.setAutoLinkMask(1);
            textView.setLinksClickable(true);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            boolean h = TextUtils.equals(msg.getSender(), IMTokenManager.instance.getOwnerId());
            Application application = App.Companion.getInstance().getApplication();
            Resources resources = application.getResources();
            textView.setLinkTextColor(h ? resources.getColor(ColorRes2.selfLinkColor) : ColorHelper.getAccentColor(application));
            if (textView.getText() instanceof Spannable) {
                linkifyUrlSpans(activity, textView, msg);
            }
        }
    }

    /**
     * Same null-to-empty rule as getUserNameOrEmpty; resolveSenderText maps with it.
     */
    public static String getUserName(UserSimpleInfo userSimpleInfo) throws Exception {
        return userSimpleInfo == null ? "" : userSimpleInfo.mName;
    }

    /**
     * Caps the view's width at getMaxBubbleWidth.
     */
    public static void setBubbleMaxWidth(@NonNull Context context, TextView textView) {
        if (!PatchProxy.applyVoidTwoRefs(context, textView, null, MsgUIUtils.class, "23")) {
            textView.setMaxWidth(getMaxBubbleWidth(context));
        }
    }

    public static void linkifyUrlSpans(@NonNull final Activity activity, TextView textView, final KwaiMsg kwaiMsg) {
        if (!PatchProxy.applyVoidThreeRefs(activity, textView, kwaiMsg, null, MsgUIUtils.class, "5")) {
            String charSequence = textView.getText().toString();
            Spannable spannable = (Spannable) textView.getText();
            // Collects every URLSpan across the whole text.
            URLSpan[] uRLSpanArr = spannable.getSpans(0, charSequence.length(), URLSpan.class);
            if (uRLSpanArr.length != 0) {
                for (URLSpan uRLSpan : uRLSpanArr) {
                    String url = uRLSpan.getURL();
                    // The scheme check is a case-sensitive prefix match.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // The new span covers the original one's range; the original span is
                        // removed so only the routed span handles the click.
                        int spanStart = spannable.getSpanStart(uRLSpan);
                        int spanEnd = spannable.getSpanEnd(uRLSpan);
                        spannable.removeSpan(uRLSpan);
                        spannable.setSpan(new URLSpan(url) {
                            @Override
                            public void onClick(View view) {
                                if (!PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                                    UrlRouter.openUrl(url);
                                }
                            }
                        }, spanStart, spanEnd, 33);
                    }
                }
                // With a nonzero auto-link mask, setText would run link detection again and
                // replace the routed spans with default URLSpans. The mask is cleared for this
                // setText and restored afterwards.
                textView.setAutoLinkMask(0);
                textView.setText(spannable);
                textView.setAutoLinkMask(1);
            }
        }
    }

    /**
     * Adds a UrlClickerSpan carrying i and the listener, over the same range and with the same
     * flags as the given URLSpan. getSpanStart and getSpanEnd return -1 for a span that is not
     * attached, so such spans and empty ranges fail the end > start test and are skipped.
     */
    public static void replaceUrlSpan(SpannableStringBuilder spannableStringBuilder, URLSpan uRLSpan, int i, UrlClickerSpan.OnLinkClickListener onLinkClickListener) {
        if (PatchProxy.isSupport(MsgUIUtils.class) && PatchProxy.applyVoidFourRefs(spannableStringBuilder, uRLSpan, i, onLinkClickListener, null, MsgUIUtils.class, "25")) {
            return;
        }
        int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
        int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
        int spanFlags = spannableStringBuilder.getSpanFlags(uRLSpan);
        if (spanEnd > spanStart) {
            spannableStringBuilder.setSpan(new UrlClickerSpan(uRLSpan.getURL(), i, onLinkClickListener), spanStart, spanEnd, spanFlags);
        }
    }

    /**
     * The single point through which both the success and the error path of bindMsgText write
     * text.
     */
    public static void setMessageText(String str, TextView textView, int i) {
        if (!PatchProxy.isSupport(MsgUIUtils.class) || !PatchProxy.applyVoidThreeRefs(str, textView, i, null, MsgUIUtils.class, "18")) {
            setTruncatedText(str, textView, i);
        }
    }

    /**
     * Rewrites each `<a href="u">t</a>` in the view's current text into t, with a clickable span
     * that opens u and logs the click, plus an underline in linkColor. For example, "See <a
     * href=\"x\">here</a>." becomes "See here." with both spans over [4, 8). Spans already in the
     * view's text are kept, because the builder copies it.
     */
    public static void applyAnchorLinks(KEmojiTextView textView, MsgDetailLogger logger, KwaiMsg msg) {
        if (PatchProxy.applyVoidThreeRefs(textView, logger, msg, null, MsgUIUtils.class, "2")) {
            return;
        }
        // A plain copy is kept in step with the builder, so each anchor's position can be found
        // with indexOf.
        String str = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        // `.` does not match line breaks, so an anchor whose tag or text spans a line break is
        // left unchanged.
        Pattern compile = Pattern.compile("<a.*?href=\"(.*?)\".*?>(.*?)</a>");
        Matcher matcher = compile.matcher(spannableStringBuilder);
        try {
            // each anchor tag is replaced by its text, so the matcher restarts on the changed builder
            for (; matcher.find(); matcher = compile.matcher(spannableStringBuilder)) {
                String anchor = matcher.group();
                String linkText = "";
                String linkUrl = matcher.group(1) != null ? matcher.group(1) : "";
                if (matcher.group(2) != null) {
                    linkText = matcher.group(2);
                }
                // Earlier anchors have already been replaced in both str and the builder, so this
                // index is also valid in the builder.
                int indexOf = str.indexOf(anchor);
                // Quoting treats regex characters in the anchor, and `$` or `\` in the link text,
                // literally.
                str = str.replaceFirst(Pattern.quote(anchor), Matcher.quoteReplacement(linkText));
                spannableStringBuilder.replace(indexOf, anchor.length() + indexOf, linkText);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                            return;
                        }
                        try {
                            UrlRouter.openUrl(linkUrl);
                            // logger is optional; without one the link still opens.
                            if (logger != null) {
                                logger.logOfficialConvMessageClick(msg, "jump", linkUrl);
                            }
                        } catch (Exception e) {
                            ShopErrorLog.logMessage("MsgUIUtils", e.getMessage());
                        }
                    }
                }, indexOf, linkText.length() + indexOf, 33);
                spannableStringBuilder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        if (PatchProxy.applyVoidOneRefs(textPaint, this, getClass(), "1")) {
                            return;
                        }
                        textPaint.setColor(ResourceUtils.getColor(ColorRes2.linkColor));
                        textPaint.setUnderlineText(true);
                    }
                }, indexOf, linkText.length() + indexOf, 33);
            }
            // If any step throws, this setText is skipped and the view keeps its original text.
            textView.setText(spannableStringBuilder);
        } catch (Exception e) {
            ShopErrorLog.logMessage("MsgUIUtils", e.getMessage());
        }
    }

    /**
     * Screen width minus five bubble spacing dimensions, capped at maxBubbleWidth. For example, a
     * 1080px screen with 300px of spacing gives 780; a 720px cap then returns 720.
     */
    public static int getMaxBubbleWidth(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, null, MsgUIUtils.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        return Math.min(((((ScreenUtils.getScreenWidthCompat(context) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleLeftSpace)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleRightSpace)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleTrailSpace)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleInnerMargin)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleTailSpace), ResourceUtils.getDimenPixelSize(DimenRes2.maxBubbleWidth));
    }

    /**
     * Same as onTextError's fallback path, but with the resolved "name: text" string.
     */
    public static void onTextLoaded(TextView textView, int i, String str) throws Exception {
        setMessageText(str, textView, i);
    }

    /**
     * Returns the smaller of the requested width i and the content width. With a content width of
     * 700, a request of 500 gives 500 and a request of 900 gives 700.
     */
    public static int getBoundedWidth(Activity activity, int i, boolean needTail) {
        if (PatchProxy.isSupport(MsgUIUtils.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(activity, i, needTail, null, MsgUIUtils.class, "12");
            if (applyThreeRefs != PatchProxyResult.class) {
                return ((Number) applyThreeRefs).intValue();
            }
        }
        return Math.min(getMaxContentWidth(activity, needTail), i);
    }

    /**
     * Same lookup as resolveSenderText, but emits ReferenceBean(name, text) instead of a joined
     * string. Kim messages take the group member name from GroupUserInfoManager, keyed by
     * sub-business and target; other messages take the plain user name. Emission happens on the
     * main thread.
     */
    public static Observable<ReferenceBean> resolveSenderNames(final String str, final KwaiMsg kwaiMsg) {
        Observable observable;
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, kwaiMsg, null, MsgUIUtils.class, "21");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Observable) applyTwoRefs;
        }
        final String senderId = IMUtils.getSenderId(kwaiMsg);
        IMChatTargetRequest iMChatTargetRequest = new IMChatTargetRequest(senderId);
        Observable map = UserSimpleInfoManager.getInstance().getUserSimpleInfo(iMChatTargetRequest).map(info -> getUserNameOrEmpty(info));
        Observable flatMap = UserSimpleInfoManager.getInstance().getUserSimpleInfo(iMChatTargetRequest).flatMap(info -> fetchGroupMemberName(kwaiMsg, senderId, info));
        if (IMUtils.isKimMsg(kwaiMsg)) {
            observable = flatMap.flatMap((Function<String, Observable>) name -> wrapUserInfo(str, name));
        } else {
            observable = map.flatMap((Function<String, Observable>) name -> wrapUserInfoAlt(str, name));
        }
        return observable.observeOn(SchedulerHolder.mainThread);
    }

    /**
     * ("Ann", "hi") gives "Ann: hi", ("", "hi") gives "hi" and ("Ann", "") gives "Ann: ".
     */
    public static String joinNameAndText(CharSequence charSequence, CharSequence charSequence2) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(charSequence, charSequence2, null, MsgUIUtils.class, "22");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(charSequence)) {
            sb.append(charSequence);
            sb.append(": ");
        }
        if (!TextUtils.isEmpty(charSequence2)) {
            sb.append(charSequence2);
        }
        return sb.toString();
    }

    public static CharSequence fromHtmlWithLinks(String str, int i, UrlClickerSpan.OnLinkClickListener onLinkClickListener) {
        if (PatchProxy.isSupport(MsgUIUtils.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(str, i, onLinkClickListener, null, MsgUIUtils.class, "24");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (CharSequence) applyThreeRefs;
            }
        }
        // Html.fromHtml collapses raw newlines as whitespace, so they become <br> to keep the line
        // breaks.
        Spanned fromHtml = Html.fromHtml(str.replace("\n", "<br>"));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
        // Every URLSpan produced by the HTML parse gets a UrlClickerSpan over its range, carrying
        // i and the listener.
        for (URLSpan uRLSpan : spannableStringBuilder.getSpans(0, fromHtml.length(), URLSpan.class)) {
            replaceUrlSpan(spannableStringBuilder, uRLSpan, i, onLinkClickListener);
        }
        return spannableStringBuilder;
    }

    /**
     * Index 0 holds an item whose url is the GIF path built from the emoticon's imageUrl and name,
     * with no name set. Indices 1..n copy each user's url and name in order, so two users give an
     * array of length 3.
     */
    public static UserInfos.UserInfoItem[] convertEmoticons(@NonNull KwaiMessageProto.Emoticon emoticon) {
        Object applyOneRefs = PatchProxy.applyOneRefs(emoticon, null, MsgUIUtils.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (UserInfos.UserInfoItem[]) applyOneRefs;
        }
        EmotionInfo emotionInfo = new EmotionInfo();
        emotionInfo.mEmotionPackageId = emoticon.imageUrl;
        emotionInfo.mId = emoticon.name;
        UserInfos.UserInfoItem[] userInfoItemArr = new UserInfos.UserInfoItem[(emoticon.users.length + 1)];
        userInfoItemArr[0] = new UserInfos.UserInfoItem();
        userInfoItemArr[0].url = EmotionResourcePaths.getGifPath(emotionInfo);
        for (int i = 0; i < emoticon.users.length; i++) {
            userInfoItemArr[i + 1] = new UserInfos.UserInfoItem();
            userInfoItemArr[i + 1].url = emoticon.users[i].url;
            userInfoItemArr[i + 1].name = emoticon.users[i].name;
        }
        return userInfoItemArr;
    }

    /**
     * Same anchor rewrite as applyAnchorLinks, but on a string, with linkColorAlt and no click
     * logging. It returns null for empty input or when any step throws.
     */
    public static SpannableStringBuilder parseAnchorLinks(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, MsgUIUtils.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (SpannableStringBuilder) applyOneRefs;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Pattern compile = Pattern.compile("<a.*?href=\"(.*?)\".*?>(.*?)</a>");
        Matcher matcher = compile.matcher(spannableStringBuilder);
        try {
            // each anchor tag is replaced by its text, so the matcher restarts on the changed builder
            for (; matcher.find(); matcher = compile.matcher(spannableStringBuilder)) {
                String matcher2 = matcher.group();
                String str2 = "";
                String group = matcher.group(1) != null ? matcher.group(1) : str2;
                if (matcher.group(2) != null) {
                    str2 = matcher.group(2);
                }
                int indexOf = str.indexOf(matcher2);
                str = str.replaceFirst(Pattern.quote(matcher2), Matcher.quoteReplacement(str2));
                spannableStringBuilder.replace(indexOf, matcher2.length() + indexOf, str2);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (!PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                            try {
                                UrlRouter.openUrl(group);
                            } catch (Exception e) {
                                ShopErrorLog.logMessage("MsgUIUtils", e.getMessage());
                            }
                        }
                    }
                }, indexOf, str2.length() + indexOf, 33);
                spannableStringBuilder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        if (!PatchProxy.applyVoidOneRefs(textPaint, this, getClass(), "1")) {
                            textPaint.setColor(ResourceUtils.getColor(ColorRes2.linkColorAlt));
                            textPaint.setUnderlineText(true);
                        }
                    }
                }, indexOf, str2.length() + indexOf, 33);
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            ShopErrorLog.logMessage("MsgUIUtils", e.getMessage());
            return null;
        }
    }

    /**
     * Same five deductions as getMaxBubbleWidth, but with getScreenWidth and no cap. needTail
     * subtracts bubbleInnerMargin a second time; for example, 780 with a 16px margin becomes 764.
     */
    public static int getMaxContentWidth(Activity activity, boolean needTail) {
        if (PatchProxy.isSupport(MsgUIUtils.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(activity, needTail, null, MsgUIUtils.class, "13");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).intValue();
            }
        }
        int screenWidth = ((((ScreenUtils.getScreenWidth(activity) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleLeftSpace)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleRightSpace)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleTrailSpace)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleInnerMargin)) - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleTailSpace);
        return needTail ? screenWidth - ResourceUtils.getDimenPixelSize(DimenRes2.bubbleInnerMargin) : screenWidth;
    }

    /**
     * Emits the sender's name as a member of the message's target group, looked up in the
     * GroupUserInfoManager for the message's sub-business.
     */
    public static ObservableSource fetchGroupMemberName(KwaiMsg kwaiMsg, String str, UserSimpleInfo userSimpleInfo) throws Exception {
        return GroupUserInfoManager.getInstance(kwaiMsg.getSubBiz()).getGroupMemberName(kwaiMsg.getTarget(), str, userSimpleInfo);
    }

    /**
     * Emits "name: text" on the main thread. For Kim messages the name is the group member name;
     * for others it is the user name, empty when no info comes back.
     */
    public static Observable<String> resolveSenderText(final String str, final KwaiMsg kwaiMsg) {
        Observable observable;
        Object applyTwoRefs = PatchProxy.applyTwoRefs(str, kwaiMsg, null, MsgUIUtils.class, "20");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Observable) applyTwoRefs;
        }
        final String senderId = IMUtils.getSenderId(kwaiMsg);
        IMChatTargetRequest iMChatTargetRequest = new IMChatTargetRequest(senderId);
        Observable map = UserSimpleInfoManager.getInstance().getUserSimpleInfo(iMChatTargetRequest).map(info -> getUserName(info));
        Observable flatMap = UserSimpleInfoManager.getInstance().getUserSimpleInfo(iMChatTargetRequest).flatMap(info -> fetchGroupMemberNameAlt(kwaiMsg, senderId, info));
        if (IMUtils.isKimMsg(kwaiMsg)) {
            observable = flatMap.flatMap((Function<String, Observable>) name -> wrapSenderText(str, name));
        } else {
            observable = map.flatMap((Function<String, Observable>) name -> wrapSenderTextAlt(str, name));
        }
        return observable.observeOn(SchedulerHolder.mainThread);
    }

    /**
     * Returns null for a null message, and str when the reminder or its bodies are missing.
     * Otherwise it walks the bodies in start order, with i tracking the end of the previous body:
     * it appends the gap before each body, then the body's part. Types 1 and 3 become "@" plus the
     * remindAllText string; other types copy their range. Any exception is reported to
     * CrashMonitor and the message's own text is returned.
     */
    public static String buildRemindText(KwaiMsg kwaiMsg, String str) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(kwaiMsg, str, null, MsgUIUtils.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        if (kwaiMsg == null) {
            return null;
        }
        KwaiReminder reminder = kwaiMsg.getReminder();
        if (reminder == null || TextUtils.isEmpty("") || CollectionUtils2.isEmpty(reminder.mRemindBodys)) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        List<KwaiRemindBody> arrayList = new ArrayList<>(reminder.mRemindBodys);
        Collections.sort(arrayList, (body1, body2) -> compareRemindStart(body1, body2));
        int i = 0;
        try {
            for (KwaiRemindBody kwaiRemindBody : arrayList) {
                if (kwaiRemindBody.mStartIndex != i) {
                    sb.append("", i, kwaiRemindBody.mStartIndex);
                }
                int i2 = kwaiRemindBody.mType;
                if (i2 == 1 || i2 == 3) {
                    sb.append("@");
                    sb.append(App.Companion.getInstance().getApplication().getResources().getString(ResIds.remindAllText));
                } else if (i2 == 2) {
                    sb.append("", kwaiRemindBody.mStartIndex, kwaiRemindBody.mStartIndex + kwaiRemindBody.mLength);
                } else {
                    sb.append("", kwaiRemindBody.mStartIndex, kwaiRemindBody.mStartIndex + kwaiRemindBody.mLength);
                }
                // The next gap starts where this body ends; a body at 3 with length 4 moves i to
                // 7.
                i = kwaiRemindBody.mStartIndex + kwaiRemindBody.mLength;
            }
            // The text after the last body is appended.
            sb.append("".substring(i));
            return sb.toString();
        } catch (Exception e) {
            CrashMonitor.handleCaughtException(e);
            return kwaiMsg.getText();
        }
    }

    /**
     * Same group-member lookup as fetchGroupMemberName; resolveSenderText uses it.
     */
    public static ObservableSource fetchGroupMemberNameAlt(KwaiMsg kwaiMsg, String str, UserSimpleInfo userSimpleInfo) throws Exception {
        return GroupUserInfoManager.getInstance(kwaiMsg.getSubBiz()).getGroupMemberName(kwaiMsg.getTarget(), str, userSimpleInfo);
    }

    /**
     * Same swap to ReferenceBean(name, text) as wrapUserInfo, for non-Kim messages.
     */
    public static Observable wrapUserInfoAlt(String str, String str2) throws Exception {
        return Observable.just(new ReferenceBean(str2, str));
    }

    /**
     * Joins the name before the text; note the reversed argument order.
     */
    public static Observable wrapSenderText(String str, String str2) throws Exception {
        return Observable.just(joinNameAndText(str2, str));
    }

    /**
     * Same join as wrapSenderText, for non-Kim messages.
     */
    public static Observable wrapSenderTextAlt(String str, String str2) throws Exception {
        return Observable.just(joinNameAndText(str2, str));
    }
}
