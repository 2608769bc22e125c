/*
 * Wraps a list of KwaiRemindBody entries so they can be parceled, cloned and stored as JSON. In
 * JSON the list is kept as a string under remind_body that itself holds a JSON array of body
 * objects, so writing and reading both pass through that extra string layer. Parceling uses
 * writeTypedList and readTypedList with KwaiRemindBody.CREATOR, and clone copies each body. Like
 * the bodies, each method first returns any PatchProxy value other than the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.imsdk.internal.dataobj;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.data.JSONable;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

public class KwaiReminder implements JSONable, Parcelable, Cloneable {

    /**
     * Initial capacity for the list only; it puts no limit on how many bodies are held.
     */
    public static final int DEFAULT_REMIND_SIZE = 4;
    public static final String JSON_KEY_REMIND_BODY = "remind_body";

    public static final Creator<KwaiReminder> CREATOR = new Creator<KwaiReminder>() {
        @Override
        public KwaiReminder createFromParcel(Parcel in) {
            Object result = PatchProxy.applyOneRefs(in, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiReminder) result;
            }
            return new KwaiReminder(in);
        }

        @Override
        public KwaiReminder[] newArray(int size) {
            return new KwaiReminder[size];
        }
    };

    /**
     * Every constructor creates this list before anything else touches it, so readFromParcel and
     * parseJSONString can fill it in place.
     */
    public List<KwaiRemindBody> mRemindBodys;
    @Deprecated
    public final String mOriginText = "";

    public KwaiReminder() {
        mRemindBodys = new ArrayList(DEFAULT_REMIND_SIZE);
    }

    @Deprecated
    public KwaiReminder(String json) {
        mRemindBodys = new ArrayList(DEFAULT_REMIND_SIZE);
        parseJSONString(json);
    }

    /**
     * 带参构造
     */
    public KwaiReminder(List<KwaiRemindBody> emojiBodies) {
        // Only references are copied, so the reminder shares body objects with the caller's list.
        mRemindBodys = new ArrayList(DEFAULT_REMIND_SIZE);
        mRemindBodys.addAll(emojiBodies);
    }

    public KwaiReminder(Parcel in) {
        mRemindBodys = new ArrayList(DEFAULT_REMIND_SIZE);
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each body is written by its own writeToParcel; readFromParcel must read them back with the
     * matching creator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(KwaiReminder.class)
                && PatchProxy.applyVoidTwoRefs(dest, flags, this, KwaiReminder.class, "5")) {
            return;
        }
        dest.writeTypedList(mRemindBodys);
    }

    /**
     * Relies on the list the Parcel constructor created; readTypedList replaces its contents with
     * the parceled bodies.
     */
    public final void readFromParcel(Parcel in) {
        if (PatchProxy.applyVoidOneRefs(in, this, KwaiReminder.class, "4")) {
            return;
        }
        in.readTypedList(mRemindBodys, KwaiRemindBody.CREATOR);
    }

    /**
     * The array goes in as its string form rather than as a nested array, e.g.
     * {"remind_body":"[{...}]"}, which is the shape parseJSONString expects.
     */
    @Override
    public JSONObject toJSONObject() {
        Object result = PatchProxy.apply(null, this, KwaiReminder.class, "2");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray();
            for (KwaiRemindBody body : mRemindBodys) {
                jsonArray.put(body.toJSONObject());
            }
            jsonObject.put(JSON_KEY_REMIND_BODY, jsonArray.toString());
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return jsonObject;
    }

    @Override
    public String toJSONString() {
        Object result = PatchProxy.apply(null, this, KwaiReminder.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return toJSONObject().toString();
    }

    /**
     * The list is cleared only after the outer JSON parses, so malformed input keeps the old
     * bodies; a missing or invalid remind_body string throws after the clear, leaving the list
     * empty while false is returned. Each array element is parsed through the deprecated
     * JSONObject constructor of KwaiRemindBody.
     */
    @Override
    public boolean parseJSONString(String jsonString) {
        Object result = PatchProxy.applyOneRefs(jsonString, this, KwaiReminder.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            mRemindBodys.clear();
            String remindStr = jsonObject.optString(JSON_KEY_REMIND_BODY);
            JSONArray jsonArray = new JSONArray(remindStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                KwaiRemindBody body = new KwaiRemindBody(json);
                mRemindBodys.add(body);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
            return false;
        }

        return true;
    }

    /**
     * Builds a new list of cloned bodies so the copy shares no body objects with this reminder.
     * Null entries are skipped, so the clone can hold fewer bodies than the original.
     */
    @Override
    @Nullable
    public KwaiReminder clone() {
        Object result = PatchProxy.apply(null, this, KwaiReminder.class, "6");
        if (result != PatchProxyResult.class) {
            return (KwaiReminder) result;
        }
        try {
            KwaiReminder clone = (KwaiReminder) super.clone();
            List<KwaiRemindBody> mRemindBodyList = new ArrayList<>();
            for (KwaiRemindBody body : mRemindBodys) {
                if (body != null) {
                    mRemindBodyList.add(body.clone());
                }
            }
            clone.mRemindBodys = mRemindBodyList;
            return clone;
        } catch (CloneNotSupportedException e) {
            Logger2.logMessage("KwaiReminder clone failed: " + e.getMessage());
            return null;
        }
    }
}
