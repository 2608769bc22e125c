/*
 * Represents a rich-text message whose content decodes into KwaiMessageProto.TypeRichText.
 * handleContent fills mTypeRichText and the extra-info delegate. getText, getCopyText and
 * getSummary are all derived from getShowText, which passes the raw text through
 * MsgUIUtils.buildRemindText together with this message. getSummary additionally strips HTML to
 * get plain text.
 */
package com.kuaishou.merchant.message.sdk.message;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

public class KTypeRichTextMsg extends KwaiMsg implements ExtraInfoHolder {

    /**
     * Parsed rich text. It stays null when parsing fails or has not run, and callers of
     * getRichText must handle that.
     */
    public KwaiMessageProto.TypeRichText mTypeRichText;
    @NonNull public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KTypeRichTextMsg(IMessageData iMessageData) {
        super(iMessageData);
    }

    @Override
    public void handleContent(byte[] bArr) {
        if (PatchProxy.applyVoidOneRefs(bArr, this, KTypeRichTextMsg.class, "2")) {
            return;
        }
        // Parse failures go to CrashMonitor instead of being thrown, so the message still loads
        // and its extra info is still parsed.
        try {
            mTypeRichText = KwaiMessageProto.TypeRichText.parseFrom(bArr);
        } catch (InvalidProtocolBufferNanoException e) {
            CrashMonitor.handleCaughtException(e);
        }
        mMsgExtraInfoDelegate.parseExtraInfo(getExtra());
    }

    public KwaiMessageProto.TypeRichText getRichText() {
        return mTypeRichText;
    }

    /**
     * Copy text is the same string as the display text, including whatever buildRemindText adds.
     */
    public String getCopyText() {
        Object apply = PatchProxy.apply(null, this, KTypeRichTextMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return getShowText();
    }

    /**
     * Overrides the base text accessor so generic callers get the same display text as the UI.
     */
    @Override
    public String getText() {
        Object apply = PatchProxy.apply(null, this, KTypeRichTextMsg.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return getShowText();
    }

    /**
     * This method is final, so getText, getCopyText and getSummary cannot diverge by overriding
     * it. Missing content is passed on as "" rather than null.
     */
    public final String getShowText() {
        Object apply = PatchProxy.apply(null, this, KTypeRichTextMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return MsgUIUtils.buildRemindText(this, (mTypeRichText != null ? mTypeRichText.text : ""));
    }

    @Override
    public String getSummary() {
        Object apply = PatchProxy.apply(null, this, KTypeRichTextMsg.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        // An empty display text returns "" without calling Html.fromHtml. Otherwise tags are
        // dropped, so "<font>Hi</font>" becomes "Hi".
        String showText = getShowText();
        String str = "";
        if (TextUtils.isEmpty(showText)) {
            return str;
        }
        Spanned fromHtml = Html.fromHtml(showText);
        return fromHtml != null ? fromHtml.toString() : str;
    }

    @Override
    @NonNull
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        // A non-sentinel patch result replaces the delegate's ExtraInfo.
        Object apply = PatchProxy.apply(null, this, KTypeRichTextMsg.class, "6");
        if (apply != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) apply;
        }
        return mMsgExtraInfoDelegate.obtainExtraInfo(getExtra());
    }
}
