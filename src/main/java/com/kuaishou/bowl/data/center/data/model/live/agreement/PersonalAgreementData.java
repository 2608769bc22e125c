package com.kuaishou.bowl.data.center.data.model.live.agreement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** A live room's personal agreement: its areas by area code. */
public class PersonalAgreementData implements Serializable {

    @SerializedName("areas")
    public Map<String, AgreementArea> areas;
}
