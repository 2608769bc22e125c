/*
 * Wraps a sticker or emoticon chat message whose content is an Emoticon protobuf. The EmotionInfo
 * constructor converts the picked emotion to the proto, chooses type 1008 or 1014 by biz type, and
 * builds a one-element StickerInfoPackage array for the client log. The Emoticon constructor only
 * sets the content and the type. Messages built from IMessageData rely on handleContent to rebuild
 * mEmoticon and the extras. getSummary, isDice and canShowAddEmotion read that parsed state or the
 * app environment.
 */
package com.kuaishou.merchant.message.sdk.message;

import androidx.annotation.NonNull;

import app.common.MessageConverter;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.merchant.core.App;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.config3.ResIds;

import env.AppEnvironment;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

public class KEmotionMsg extends KwaiMsg implements ExtraInfoHolder {
    public KwaiMessageProto.Emoticon mEmoticon;
    /**
     * This value is only stored and returned here; its meaning is defined by the callers of the
     * setter.
     */
    public int mImageDownLoadStatus;

    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();
    /**
     * Set only by the EmotionInfo constructor; it stays null for messages built in any other way.
     */
    public ClientContent.StickerInfoPackage[] mStickerInfoPackages;

    public KEmotionMsg(int targetType, String target, EmotionInfo emotionInfo) {
        super(targetType, target);
        // bizType 0 maps to 1008 and any other value maps to 1014. The Emoticon constructor
        // applies the same rule.
        if (emotionInfo.mBizType == 0) {
            setMsgType(1008);
        } else {
            setMsgType(1014);
        }
        mEmoticon = MessageConverter.toEmoticonProto(emotionInfo);
        setContentBytes(MessageNano.toByteArray(mEmoticon));

        ClientContent.StickerInfoPackage stickerInfo = new ClientContent.StickerInfoPackage();
        // pageIndex is fixed at 0, and the sticker id is the name of the converted proto.
        stickerInfo.pageIndex = 0;
        stickerInfo.index = emotionInfo.mIndex;
        stickerInfo.id = mEmoticon.name;

        EmotionPackage emotionPackage = AppEnvironment.getInstance().getEmotionPackage(emotionInfo.mEmotionPackageId);
        // When the package is unknown, type keeps its proto default. Package type 2 maps to 2 and
        // any other package type maps to 3.
        if (emotionPackage != null) {
            if (emotionPackage.getMType() == 2) {
                stickerInfo.type = 2;
            } else {
                stickerInfo.type = 3;
            }
        }
        mStickerInfoPackages = new ClientContent.StickerInfoPackage[] {
                stickerInfo
        };
    }

    public boolean canShowAddEmotion(String emotionId) {
        Object result = PatchProxy.applyOneRefs(emotionId, this, KEmotionMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Returns true only when the emotion is not already added and the environment supports
        // emotions.
        return !AppEnvironment.getInstance().isEmotionAdded(emotionId) && AppEnvironment.getInstance().isEmotionSupported();
    }

    public KwaiMessageProto.Emoticon getEmoticon() {
        return mEmoticon;
    }

    public KEmotionMsg(int targetType, String target, KwaiMessageProto.Emoticon emoticon) {
        super(targetType, target);
        this.mEmoticon = emoticon;
        setContentBytes(MessageNano.toByteArray(emoticon));
        if (this.mEmoticon.bizType == 0) {
            setMsgType(1008);
        } else {
            setMsgType(1014);
        }
    }

    public KEmotionMsg(IMessageData messageData) {
        super(messageData);
    }

    public KwaiMessageProto.Emoticon getmEmoticon() {
        return mEmoticon;
    }

    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KEmotionMsg.class, "3")) {
            return;
        }
        try {
            // A parse failure only prints the stack trace and leaves mEmoticon as it was, which
            // can be null.
            this.mEmoticon = KwaiMessageProto.Emoticon.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        mMsgExtraInfoDelegate.parseExtra(getExtra());
    }

    @Override
    public String getSummary() {
        Object result = PatchProxy.apply(null, this, KEmotionMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The summary is the bracketed thumbnail URL when one is present; otherwise it is the
        // bracketed localized emotion label.
        if (mEmoticon != null && !TextUtils.isEmpty(mEmoticon.thumbUrl)) {
            return "[" + mEmoticon.thumbUrl + "]";
        } else {
            return "[" + App.Companion.getInstance().getApplication().getResources().getString(ResIds.emotionMsgSummary) + "]";
        }
    }

    public boolean isDice() {
        // bizType 4 marks a dice emoticon; returns false when no emoticon has been set or parsed.
        return mEmoticon != null && mEmoticon.bizType == 4;
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KEmotionMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }
        return mMsgExtraInfoDelegate.buildExtraInfo(getExtra());
    }

    public void setImageDownLoadStatus(int imageDownLoadStatus) {
        this.mImageDownLoadStatus = imageDownLoadStatus;
    }

    public int getImageDownLoadStatus() {
        return mImageDownLoadStatus;
    }

    public ClientContent.StickerInfoPackage[] getStickerInfoPackages() {
        return mStickerInfoPackages;
    }
}
