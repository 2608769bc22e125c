package com.velbeno.plugin.zendetec.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The parts of a token dialog's description that are read before the dialog is chosen. */
public class ShowAnyTokenDialogModel implements Serializable {
    public static final long serialVersionUID = 1L;

    /** Id of the share the token points to; used to skip shares this device already consumed. */
    @SerializedName("shareId")
    public String mShareId;
}
