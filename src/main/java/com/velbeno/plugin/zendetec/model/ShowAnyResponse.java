package com.velbeno.plugin.zendetec.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Server answer to a detected token: which dialog to show for it, if any. */
public class ShowAnyResponse implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("showDialogModel")
    public ShowDialogModel mShowDialogModel;

    public static class ShowDialogModel implements Serializable {
        public static final long serialVersionUID = 1L;

        /** Dialog types the server allows, in order of preference. */
        @SerializedName("showTypes")
        public List<String> mShowTypes;

        /** Raw description of the dialog; parsed into the type chosen from mShowTypes. */
        @SerializedName("dialogInfo")
        public JsonObject mDialogInfoJson;

        @SerializedName("originSubBiz")
        public String mOriginSubBiz;

        @SerializedName("extParams")
        public JsonElement mExtParams;

        /** Filled on the client from mDialogInfoJson. */
        public transient ShowAnyTokenDialogModel mDialogInfoModel;

        /** The first supported type of mShowTypes, chosen on the client. */
        public transient String mCurrentType;
    }
}
