/*
 * The personal agreement request's answer as Gson maps it: a result code and the agreement data,
 * which may be null.
 */
package com.kuaishou.bowl.data.center.data.model.live.agreement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of the personal agreement request. */
public class PersonalAgreementResponse implements Serializable {

    @SerializedName("result")
    public int result;

    @SerializedName("data")
    public PersonalAgreementData data;
}
