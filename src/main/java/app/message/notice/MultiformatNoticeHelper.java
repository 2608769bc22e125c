/*
 * Turns the multiformat notice carried by formatted-notice and recalled messages into display
 * text. It copies the notice text and splices a replacement in at each meta's start index and
 * length. formatNoticeText does this at once with raw target ids. The Observable builders first
 * load user names through ChatUserNameLoader or the group member name, then pass them to
 * formatNoticeWithNames, formatNoticeWithNamesHtml or appendNoticeRemainder. With no notice or no
 * metas, each path falls back to the notice text, then the message text, and the name-based
 * formatters write their results back into the message extras through setNoticeText.
 */
package app.message.notice;

import app.config3.ResIds;
import app.message.user.UserSimpleInfoManager;
import app.resource2.ResourceUtils;

import collection.CollectionUtils2;

import com.kuaishou.merchant.message.chat.helper.ChatUserNameLoader;
import com.kuaishou.merchant.message.sdk.message.KFormattedNoticeMsg;
import com.kuaishou.merchant.message.sdk.message.KRecalledMsg;
import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.group.GroupUserInfoManager;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import logging.ErrorLogger;

import merchant.message2.MsgExtraUtils;

import scheduler.SchedulerHolder;

public class MultiformatNoticeHelper {
    public static MultiformatNotice getNotice2(KwaiMsg message) {
        // Each public method first asks PatchProxy for a result; any value other than the
        // PatchProxyResult.class sentinel is returned as is and the body below is skipped.
        Object result = PatchProxy.applyOneRefs(message, null, MultiformatNoticeHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (MultiformatNotice) result;
        }
        // Only these two message types carry a notice; any other type yields null, which callers
        // treat as a cue to use the plain message text.
        if (message instanceof KFormattedNoticeMsg) {
            return ((KFormattedNoticeMsg) message).getNotice();
        } else if (message instanceof KRecalledMsg) {
            return ((KRecalledMsg) message).getNotice();
        }
        return null;
    }

    public static String formatNoticeText(KwaiMsg textMessage, boolean needHtml) {
        if (PatchProxy.isSupport(MultiformatNoticeHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(textMessage, needHtml, null, MultiformatNoticeHelper.class, "1");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // A null message becomes the empty string rather than null, so the result can be shown
        // directly.
        if (textMessage == null) {
            return "";
        }
        MultiformatNotice notice = getNotice2(textMessage);
        if (notice == null) {
            return TextUtils.emptyIfNull(textMessage.getText());
        }
        List<MultiformatNotice.MultiformatMeta> metaList = notice.getMetaList();
        if (CollectionUtils2.isEmpty(metaList)) {
            // Without metas there is nothing to splice, so the notice text is used unless it is
            // empty, then the message text, and the result is never null.
            return TextUtils.isEmpty(notice.getText()) ? TextUtils.emptyIfNull(textMessage.getText()) : notice.getText();
        }
        // Metas must be ordered by start index, must not overlap and must fit inside the notice
        // text; otherwise substring throws and the catch below takes over.
        String noticeText = notice.getText();
        StringBuilder sb = new StringBuilder();
        // sb collects the HTML form and sb2 the plain form; both are built in one pass and
        // needHtml picks which one is returned.
        StringBuilder sb2 = new StringBuilder();
        try {
            int pos = 0;
            Iterator<MultiformatNotice.MultiformatMeta> iterator = metaList.iterator();
            while (iterator.hasNext()) {
                MultiformatNotice.MultiformatMeta multiformatMeta = iterator.next();
                // With no profile link the HTML form shows the bare target id without quotes,
                // while the linked form wraps the whole anchor in double quotes.
                if (TextUtils.isEmpty(buildProfileLink(textMessage.getSubBiz(), textMessage.getTargetType(), multiformatMeta.getTargetId()))) {
                    sb.append(noticeText.substring(pos, multiformatMeta.getStartIndex()));
                    sb.append(multiformatMeta.getTargetId());
                } else {
                    sb.append(noticeText.substring(pos, multiformatMeta.getStartIndex()));
                    sb.append("\"<a href='");
                    sb.append(buildProfileLink(textMessage.getSubBiz(), textMessage.getTargetType(), multiformatMeta.getTargetId()));
                    sb.append("'>");
                    sb.append(multiformatMeta.getTargetId());
                    sb.append("</a>\"");
                }
                sb2.append(noticeText.substring(pos, multiformatMeta.getStartIndex()));
                // For text "X joined" with a meta at start 0, length 1 and id 42, this appends the
                // empty prefix and then the id in double quotes, giving "42" joined once the tail
                // is added.
                sb2.append("\"" + multiformatMeta.getTargetId() + "\"");
                // pos moves past the replaced span, so the span's own characters are never copied
                // and the next prefix starts after it.
                pos = multiformatMeta.getStartIndex() + multiformatMeta.getLength();
            }
            sb.append(noticeText.substring(pos));
            sb2.append(noticeText.substring(pos));
        } catch (Exception e) {
            //防止线上忽然抛出异常 这里做了兼容处理 上报线上错误情况
            ErrorLogger.log("format notice error:", noticeText + "," + toMetaString(notice.getMetaList()));
        }
        // If an exception was caught, whatever had been appended before it is returned, so the
        // result can be shorter than the notice.
        return needHtml ? sb.toString() : sb2.toString();
    }

    /**
     * Renders metas for the error log as one [targetId,start,length] group per entry, e.g.
     * [42,0,1][7,10,2]; null entries are skipped and an empty list gives the empty string.
     */
    public static String toMetaString(List<MultiformatNotice.MultiformatMeta> metaList) {
        Object result = PatchProxy.applyOneRefs(metaList, null, MultiformatNoticeHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        StringBuilder metaText = new StringBuilder();
        for (int i = 0; i < metaList.size(); ++i) {
            MultiformatNotice.MultiformatMeta meta = metaList.get(i);
            if (meta != null) {
                metaText.append("[");
                metaText.append(meta.getTargetId());
                metaText.append(",");
                metaText.append(meta.getStartIndex());
                metaText.append(",");
                metaText.append(meta.getLength());
                metaText.append("]");
            }
        }
        return metaText.toString();
    }

    /**
     * format notice message to pretty text.
     */
    public static String formatNoticeWithNames(MultiformatNotice notice, List<MultiformatNotice.MultiformatMeta> metas,
                                               KwaiMsg message, ChatUserNameLoader.UserNameBundle userNameBundle)
            throws Exception {
        // The users list in userNameBundle is read by position, so it must hold an entry for each
        // meta, in meta order; a shorter list makes get throw.
        String noticeText = notice.getText();
        StringBuilder sb = new StringBuilder();
        int pos = 0;

        int i = 0;
        for (MultiformatNotice.MultiformatMeta multiformatMeta : metas) {
            UserSimpleInfo userInfo = userNameBundle.users.get(i++);
            // check user is correct
            if (TextUtils.equals(multiformatMeta.getTargetId(), userInfo.mId)) {

                // A meta is replaced only when the user at its index has the same id; on a
                // mismatch pos stays put, so that span's original text is copied along with the
                // next prefix.
                sb.append(noticeText.substring(pos, multiformatMeta.getStartIndex()));
                // Every matched mention becomes the same fixed resource string, not the user's
                // name.
                sb.append(ResourceUtils.getString(ResIds.mentionedUserText));
                pos = multiformatMeta.getStartIndex() + multiformatMeta.getLength();
            }
        }
        sb.append(noticeText.substring(pos));
        // Only the plain text is stored; the HTML extra is set to the empty string.
        setNoticeText(message, "", sb.toString());
        return sb.toString();
    }

    public static String formatNoticeWithNamesHtml(MultiformatNotice notice, List<MultiformatNotice.MultiformatMeta> metas,
                                                   KwaiMsg message, boolean needHtml, ChatUserNameLoader.UserNameBundle userNameBundle) throws Exception {
        // Uses the same position-matched splice as formatNoticeWithNames but inserts each user's
        // display name, building an HTML form and a plain form in one pass.
        String noticeText = notice.getText();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        int pos = 0;

        int i = 0;
        for (MultiformatNotice.MultiformatMeta multiformatMeta : metas) {
            UserSimpleInfo userInfo = userNameBundle.users.get(i++);
            // check user is correct
            if (TextUtils.equals(multiformatMeta.getTargetId(), userInfo.mId)) {

                sb.append(noticeText.substring(pos, multiformatMeta.getStartIndex()));
                // The HTML form always escapes the display name; with a profile link it is wrapped
                // in a quoted anchor, and without one it is inserted bare.
                if (TextUtils.isEmpty(buildProfileLink(message.getSubBiz(), message.getTargetType(), multiformatMeta.getTargetId()))) {
                    sb.append(escapeHtml(userNameBundle.getDisplayName(userInfo)));
                } else {
                    sb.append("\"<a href='");
                    sb.append(buildProfileLink(message.getSubBiz(), message.getTargetType(), multiformatMeta.getTargetId()));
                    sb.append("'>");
                    sb.append(escapeHtml(userNameBundle.getDisplayName(userInfo)));
                    sb.append("</a>\"");
                }
                sb2.append(noticeText.substring(pos, multiformatMeta.getStartIndex()));
                // The plain form keeps the name unescaped and always quoted, so a matched user
                // named Ann appears as "Ann".
                sb2.append("\"" + userNameBundle.getDisplayName(userInfo) + "\"");

                pos = multiformatMeta.getStartIndex() + multiformatMeta.getLength();
            }
        }

        sb.append(noticeText.substring(pos));
        sb2.append(noticeText.substring(pos));

        // Both forms are written to the message before one is returned, so the extras hold the
        // HTML and the plain text whatever needHtml is.
        setNoticeText(message, sb.toString(), sb2.toString());
        return needHtml ? sb.toString() : sb2.toString();
    }

    /**
     * Replaces the five characters that are special in HTML text and attributes with entities,
     * e.g. Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;; a null input stays null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Returns the empty string whenever no link applies; callers test for emptiness to choose
     * between linked and bare text.
     */
    public static String buildProfileLink(String subBiz, int targetType, String targetId) {
        if (PatchProxy.isSupport(MultiformatNoticeHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(subBiz, targetType, targetId, null, MultiformatNoticeHelper.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Target type 4 never gets a link, whatever the subBiz.
        if (targetType == 4) {
            return "";
        }

        // Only the MERCHANT subBiz gets a link: a profile URI ending in the target id.
        if (TextUtils.equals(subBiz, "MERCHANT")) {
            return "kwai://profile/" + targetId;
        } else {
            return "";
        }
    }

    public static Observable<String> getFormattedNoticeObservable(final KwaiMsg message, final boolean needHtml) {
        if (PatchProxy.isSupport(MultiformatNoticeHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(message, needHtml, null, MultiformatNoticeHelper.class, "6");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        // These short-circuits mirror formatNoticeText, wrapped in Observable.just, so no name
        // lookup happens when there is nothing to replace.
        if (message == null) {
            return Observable.just("");
        }
        MultiformatNotice notice = getNotice2(message);
        if (notice == null) {
            return Observable.just(TextUtils.emptyIfNull(message.getText()));
        }
        final List<MultiformatNotice.MultiformatMeta> metaList = notice.getMetaList();
        if (CollectionUtils2.isEmpty(metaList)) {
            return Observable.just(TextUtils.isEmpty(notice.getText()) ? TextUtils.emptyIfNull(message.getText()) : notice.getText());
        }
        // One target request per meta, in meta order, is what lets formatNoticeWithNamesHtml match
        // users by index; an exception thrown while formatting reaches subscribers as an error.
        return ChatUserNameLoader
                .loadUserNames(
                        message,
                        CollectionUtils2
                                .map(metaList, meta2 -> toSenderTargetRequest(meta2))).map(unb -> {
                    return formatNoticeWithNamesHtml(notice, metaList, message, needHtml, unb);
                });
    }

    public static Observable<String> getNoticeTextObservable(final KwaiMsg message) {
        Object result = PatchProxy.applyOneRefs(message, null, MultiformatNoticeHelper.class, "7");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        if (message == null) {
            return Observable.just("");
        }
        MultiformatNotice notice = getNotice2(message);
        if (notice == null) {
            return Observable.just(TextUtils.emptyIfNull(message.getText()));
        }
        final List<MultiformatNotice.MultiformatMeta> metaList = notice.getMetaList();
        if (CollectionUtils2.isEmpty(metaList)) {
            return Observable.just(TextUtils.isEmpty(notice.getText()) ? TextUtils.emptyIfNull(message.getText()) : notice.getText());
        }
        // Follows the same flow as getFormattedNoticeObservable but formats with
        // formatNoticeWithNames, so every matched mention becomes the fixed mention text.
        return ChatUserNameLoader
                .loadUserNames(
                        message,
                        CollectionUtils2
                                .map(metaList, meta2 -> toChatTargetRequest(meta2))).map(unb -> {
                    return formatNoticeWithNames(notice, metaList, message, unb);
                });
    }

    public static Observable<String> getGroupNoticeTextObservable(final KwaiMsg message) {
        Object result = PatchProxy.applyOneRefs(message, null, MultiformatNoticeHelper.class, "8");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        if (message == null) {
            return Observable.just("");
        }
        MultiformatNotice notice = getNotice2(message);
        if (notice == null) {
            return Observable.just(TextUtils.emptyIfNull(message.getText()));
        }
        final List<MultiformatNotice.MultiformatMeta> metaList = notice.getMetaList();
        if (CollectionUtils2.isEmpty(metaList)) {
            return Observable.just(TextUtils.isEmpty(notice.getText()) ? TextUtils.emptyIfNull(message.getText()) : notice.getText());
        }
        // Only the first meta is used; any later metas are ignored.
        final MultiformatNotice.MultiformatMeta meta = metaList.get(0);
        // The name is looked up for the message sender, not for the meta's target id.
        final IMChatTargetRequest request = new IMChatTargetRequest(message.getSender());
        return UserSimpleInfoManager
                .getInstance()
                .getUserSimpleInfo(request)
                .observeOn(SchedulerHolder.mainScheduler)
                .flatMap(userSimpleInfo -> resolveGroupNickname(message, meta, notice, userSimpleInfo));
    }

    public static Observable resolveGroupNickname(
            KwaiMsg message,
            MultiformatNotice.MultiformatMeta meta,
            MultiformatNotice notice,
            UserSimpleInfo userSimpleInfo) throws Exception {
        // Asks the group member manager for the message's subBiz for the sender's name within the
        // message target, passing along the user info loaded before.
        return GroupUserInfoManager
                .getInstance(message.getSubBiz())
                .getGroupMemberName(message.getTarget(), message.getSender(), userSimpleInfo)
                .flatMap(s -> appendNoticeRemainder(meta, notice, s));
    }

    public static Observable appendNoticeRemainder(
            MultiformatNotice.MultiformatMeta meta,
            MultiformatNotice notice,
            String s) throws Exception {
        // Text before the meta is dropped and the name is put in front of what follows the span:
        // "X left the group" with a meta at start 0, length 1 and the name Ann gives "Ann left the
        // group".
        int pos = meta.getStartIndex() + meta.getLength();
        return Observable.just(s + notice.getText().substring(pos));
    }

    /**
     * 设置notice的文本
     */
    public static void setNoticeText(KwaiMsg message, String html, String text) {
        if (PatchProxy.applyVoidThreeRefs(message, html, text, null, MultiformatNoticeHelper.class, "3")) {
            return;
        }

        // Message types other than these two are left untouched.
        if (message instanceof KFormattedNoticeMsg) {
            MsgExtraUtils.setFormattedNoticeExtra((KFormattedNoticeMsg) message, html, text);
        } else if (message instanceof KRecalledMsg) {
            MsgExtraUtils.setRecalledExtra((KRecalledMsg) message, html, text);
        }
    }

    /**
     * Both converters build the request from the meta's target id alone.
     */
    public static IMChatTargetRequest toChatTargetRequest(MultiformatNotice.MultiformatMeta meta) {
        return new IMChatTargetRequest(meta.getTargetId());
    }

    public static IMChatTargetRequest toSenderTargetRequest(MultiformatNotice.MultiformatMeta meta) {
        return new IMChatTargetRequest(meta.getTargetId());
    }
}
