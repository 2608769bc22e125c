package com.velbeno.passport.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The phone number bound to the account, masked, with its country code. */
public class BoundPhoneResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("phone")
    public String mPhone;

    @SerializedName("countryCode")
    public String mCountryCode;
}
