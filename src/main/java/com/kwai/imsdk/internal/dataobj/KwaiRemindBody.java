/*
 * Represents one remind entry: its type, a message sequence id, the target's id and name, a start
 * index and length, the owning conversation's id and type, a read flag, opaque extra bytes and the
 * sending uid. Instances come from a protobuf RemindBody via pbConvertToObject, from a Parcel or
 * from JSON, and go back out through writeToParcel or toJSONObject, where the extra bytes travel
 * as Base64 text. Equality and hashing use only the type and message id. Most methods first
 * consult PatchProxy and return its value whenever it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.dataobj;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.internal.data.JSONable;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

public class KwaiRemindBody implements JSONable, Parcelable, Cloneable {

    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_MSG_ID = "msgId";
    public static final String JSON_KEY_TARGET_ID = "targetId";
    public static final String JSON_KEY_START_INDEX = "start_index";
    public static final String JSON_KEY_LENGTH = "length";
    public static final String JSON_KEY_TARGET_READ = "targetRead";
    public static final String JSON_KEY_EXTRA = "extra";
    public static final String JSON_KEY_CONVERSATION_ID = "conversationId";
    public static final String JSON_KEY_CONVERSATION_TYPE = "conversationType";
    public static final String JSON_KEY_TARGET_NAME = "targetName";
    public static final String JSON_KEY_FROM_UID = "fromUid";

    /**
     * Parcelable factory used by Parcel and by KwaiReminder.readFromParcel to rebuild bodies; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<KwaiRemindBody> CREATOR = new Creator<KwaiRemindBody>() {
        @Override
        public KwaiRemindBody createFromParcel(Parcel in) {
            Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiRemindBody) result;
            }
            return new KwaiRemindBody(in);
        }

        @Override
        public KwaiRemindBody[] newArray(int size) {
            return new KwaiRemindBody[size];
        }
    };

    public int mType;
    public long mMsgId;
    public String mTargetId;
    public int mStartIndex;
    public int mLength;
    public int mConversationType;
    public String mConversationId;
    public String mTargetName = "";
    public boolean mTargetRead;
    /**
     * Starts as an empty array so getExtra and toJSONObject have bytes to use when none were
     * given; readFromParcel can still set it to null when a null array was parceled.
     */
    public byte[] mExtra = new byte[0];
    public long mFromUid;

    @Deprecated
    public KwaiRemindBody(JSONObject json) {
        parseJSONObject(json);
    }

    /**
     * The parse result is discarded, so an empty or malformed string leaves every field at its
     * default.
     */
    @Deprecated
    public KwaiRemindBody(String json) {
        parseJSONString(json);
    }

    public KwaiRemindBody() {
    }

    /**
     * A null extra is ignored so mExtra keeps its empty-array default; every other argument,
     * including null strings, is stored as given.
     */
    public KwaiRemindBody(int type, long msgId, String targetId, int startIndex, int length,
                          String conversationId, int conversationType, String targetName, boolean targetRead, byte[] extra, long fromUid) {
        mType = type;
        mMsgId = msgId;
        mTargetId = targetId;
        mStartIndex = startIndex;
        mLength = length;
        mConversationId = conversationId;
        mConversationType = conversationType;
        mTargetName = targetName;
        mTargetRead = targetRead;
        if (extra != null) {
            mExtra = extra;
        }
        mFromUid = fromUid;
    }

    public KwaiRemindBody(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Takes the conversation id and type from the chat target and delegates to the three-argument
     * conversion.
     */
    public static KwaiRemindBody pbConvertToObject(ImMessage.RemindBody remindBody, ChatTarget chatTarget) {
        Object result = PatchProxy.applyTwoRefs(remindBody, chatTarget, null, KwaiRemindBody.class, "13");
        if (result != PatchProxyResult.class) {
            return (KwaiRemindBody) result;
        }
        return pbConvertToObject(remindBody, chatTarget.getTarget(), chatTarget.getTargetType());
    }

    /**
     * Same conversion, taking the conversation id and type from the session's strTargetId and
     * chatTargetType.
     */
    public static KwaiRemindBody pbConvertToObject(ImMessage.RemindBody remindBody, ImMessage.ChatSession chatSession) {
        Object result = PatchProxy.applyTwoRefs(remindBody, chatSession, null, KwaiRemindBody.class, "14");
        if (result != PatchProxyResult.class) {
            return (KwaiRemindBody) result;
        }
        return pbConvertToObject(remindBody, chatSession.strTargetId, chatSession.chatTargetType);
    }

    /**
     * Copies the protobuf fields across: seqId becomes mMsgId, the numeric targetId becomes its
     * decimal string (123 becomes "123"), and the passed target id and type become the
     * conversation fields. mTargetRead is not set and stays false, and remindExtra is assigned
     * directly rather than copied.
     */
    public static KwaiRemindBody pbConvertToObject(ImMessage.RemindBody remindBody, String targetId, int targetType) {
        if (PatchProxy.isSupport(KwaiRemindBody.class)) {
            Object result = PatchProxy.applyThreeRefs(remindBody, targetId, targetType, null, KwaiRemindBody.class, "12");
            if (result != PatchProxyResult.class) {
                return (KwaiRemindBody) result;
            }
        }
        KwaiRemindBody instance = new KwaiRemindBody();
        instance.mType = remindBody.remindType;
        instance.mMsgId = remindBody.seqId;
        instance.mTargetId = String.valueOf(remindBody.targetId);
        instance.mTargetName = remindBody.userName;
        instance.mStartIndex = remindBody.startIndex;
        instance.mLength = remindBody.length;
        instance.mConversationId = targetId;
        instance.mConversationType = targetType;
        instance.mExtra = remindBody.remindExtra;
        instance.mFromUid = remindBody.fromUid;
        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that readFromParcel must mirror exactly; the boolean
     * travels as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(KwaiRemindBody.class)
                && PatchProxy.applyVoidTwoRefs(dest, flags, this, KwaiRemindBody.class, "10")) {
            return;
        }
        dest.writeInt(mType);
        dest.writeLong(mMsgId);
        dest.writeString(mTargetId);
        dest.writeInt(mStartIndex);
        dest.writeInt(mLength);
        dest.writeString(mConversationId);
        dest.writeInt(mConversationType);
        dest.writeString(mTargetName);
        dest.writeByte((byte) (mTargetRead ? 1 : 0));
        dest.writeByteArray(mExtra);
        dest.writeLong(mFromUid);
    }

    /**
     * Reading one field out of place would shift every later value, so a new field has to be added
     * at the same position on both sides. createByteArray gives back null when a null array was
     * written.
     */
    public final void readFromParcel(Parcel in) {
        if (PatchProxy.applyVoidOneRefs(in, this, KwaiRemindBody.class, "8")) {
            return;
        }
        // Same order as writeToParcel
        mType = in.readInt();
        mMsgId = in.readLong();
        mTargetId = in.readString();
        mStartIndex = in.readInt();
        mLength = in.readInt();
        mConversationId = in.readString();
        mConversationType = in.readInt();
        mTargetName = in.readString();
        mTargetRead = in.readByte() != 0;
        mExtra = in.createByteArray();
        mFromUid = in.readLong();
    }

    /**
     * Never returns null: a null mExtra is reported as a new empty array. Otherwise the internal
     * array itself is returned, so changes to it alter this body.
     */
    public byte[] getExtra() {
        return mExtra == null ? new byte[0] : mExtra;
    }

    /**
     * Null is ignored and the current bytes are kept.
     */
    public void setExtra(byte[] extra) {
        if (extra != null) {
            mExtra = extra;
        }
    }

    /**
     * Two bodies are equal when they share class, mType and mMsgId; index, length, target and the
     * other fields are not compared, so entries differing only there count as the same key in sets
     * and maps.
     */
    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, KwaiRemindBody.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KwaiRemindBody body = (KwaiRemindBody) o;
        if (mType != body.mType || mMsgId != body.mMsgId) {
            z = false;
        }
        return z;
    }

    /**
     * Agrees with equals by hashing only the type and message id, folding the long by XOR of its
     * high and low halves. For mType 1 and mMsgId 5 the result is 31 * 1 + 5 = 36.
     */
    @Override
    public int hashCode() {
        return 31 * mType + (int) (mMsgId ^ (mMsgId >>> 32));
    }

    /**
     * mExtra is written as Base64 text, or an empty string when null; flag 2 is Base64.NO_WRAP, so
     * the text has no line breaks. Null string fields drop out of the object because org.json's
     * put removes a key given null.
     */
    @Override
    public JSONObject toJSONObject() {
        Object result = PatchProxy.apply(null, this, KwaiRemindBody.class, "2");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_TYPE, this.mType);
            jsonObject.put(JSON_KEY_MSG_ID, this.mMsgId);
            jsonObject.put(JSON_KEY_TARGET_ID, this.mTargetId);
            jsonObject.put(JSON_KEY_START_INDEX, this.mStartIndex);
            jsonObject.put(JSON_KEY_LENGTH, this.mLength);
            jsonObject.put(JSON_KEY_CONVERSATION_TYPE, this.mConversationType);
            jsonObject.put(JSON_KEY_CONVERSATION_ID, this.mConversationId);
            jsonObject.put(JSON_KEY_TARGET_NAME, this.mTargetName);
            jsonObject.put(JSON_KEY_TARGET_READ, this.mTargetRead);
            jsonObject.put(JSON_KEY_EXTRA, this.mExtra != null ? getStringFromBytes(this.mExtra) : "");
            jsonObject.put(JSON_KEY_FROM_UID, this.mFromUid);
        } catch (JSONException e) {
            Logger2.logError("KwaiRemindBody#toJSONObject", e);
        }
        return jsonObject;
    }

    @Override
    public String toJSONString() {
        Object result = PatchProxy.apply(null, this, KwaiRemindBody.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return toJSONObject().toString();
    }

    /**
     * Gives the same JSON text as toJSONString, so logging a body prints every field including the
     * Base64 extra.
     */
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, KwaiRemindBody.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return toJSONString();
    }

    /**
     * Returns false for an empty string or malformed JSON; in both cases no field changes, because
     * the failure happens before parseJSONObject runs.
     */
    @Override
    public boolean parseJSONString(String jsonString) {
        Object result = PatchProxy.applyOneRefs(jsonString, this, KwaiRemindBody.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            parseJSONObject(jsonObject);
        } catch (JSONException e) {
            Logger2.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Overwrites every field, with missing keys giving 0, false or an empty string. A null string
     * field written by toJSONObject was dropped from the object, so it comes back here as an empty
     * string.
     */
    public final void parseJSONObject(JSONObject jsonObject) {
        if (PatchProxy.applyVoidOneRefs(jsonObject, this, KwaiRemindBody.class, "6")) {
            return;
        }
        mType = jsonObject.optInt(JSON_KEY_TYPE);
        mMsgId = jsonObject.optLong(JSON_KEY_MSG_ID);
        mTargetId = jsonObject.optString(JSON_KEY_TARGET_ID);
        mStartIndex = jsonObject.optInt(JSON_KEY_START_INDEX);
        mLength = jsonObject.optInt(JSON_KEY_LENGTH);
        mConversationType = jsonObject.optInt(JSON_KEY_CONVERSATION_TYPE);
        mConversationId = jsonObject.optString(JSON_KEY_CONVERSATION_ID);
        mTargetName = jsonObject.optString(JSON_KEY_TARGET_NAME);
        mTargetRead = jsonObject.optBoolean(JSON_KEY_TARGET_READ);
        mExtra = getBytesFromString(jsonObject.optString(JSON_KEY_EXTRA));
        mFromUid = jsonObject.optLong(JSON_KEY_FROM_UID);
    }

    /**
     * Decodes with the same no-wrap flag used for encoding; Base64.decode throws
     * IllegalArgumentException for text that is not valid Base64.
     */
    public final byte[] getBytesFromString(String string) {
        Object result = PatchProxy.applyOneRefs(string, this, KwaiRemindBody.class, "4");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        return Base64.decode(string, 2);
    }

    public final String getStringFromBytes(byte[] bytes) {
        Object result = PatchProxy.applyOneRefs(bytes, this, KwaiRemindBody.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return Base64.encodeToString(bytes, 2);
    }

    /**
     * super.clone copies fields shallowly; the extra array is cloned so the copy's bytes can
     * change independently, while strings are immutable and may be shared. The null return happens
     * only if cloning throws, which implementing Cloneable prevents for this class.
     */
    @Override
    @Nullable
    public KwaiRemindBody clone() {
        Object result = PatchProxy.apply(null, this, KwaiRemindBody.class, "11");
        if (result != PatchProxyResult.class) {
            return (KwaiRemindBody) result;
        }
        try {
            KwaiRemindBody clone = (KwaiRemindBody) super.clone();
            if (this.mExtra != null) {
                clone.mExtra = this.mExtra.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            Logger2.logMessage("KwaiRemindBody clone failed: " + e.getMessage());
            return null;
        }
    }
}
