package com.velbeno.gifshow.ad.report;

import com.google.gson.annotations.SerializedName;

/** The sampling rule of a UI-check report: whether a screenshot goes with it. */
public class ReportUiSampleRule {
    @SerializedName("screenshot")
    public boolean screenshot;
}
