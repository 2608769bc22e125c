// Share kit (outside code): the configuration of a dynamic (template-rendered) view in the share panel.
package com.kwai.sharelib.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TkConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Where in the panel the view goes (for example "poster" or "banner"). */
    @Nullable
    @SerializedName("viewArea")
    public String mViewArea;

    /** "templateId|viewKey" of the template that renders the view. */
    @Nullable
    @SerializedName("templateId")
    public String mTkTemplateId;

    /** The data the template renders. */
    @Nullable
    @SerializedName("tkContent")
    public JsonObject mTkContent;
}
