package com.velbeno.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server region that answered a request (e.g. for a region-aware API host). */
public class Region implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    public String mName;

    @SerializedName("ticket")
    public String mTicket;

    public Region() {
    }

    public Region(String name, String ticket) {
        this.mName = name;
        this.mTicket = ticket;
    }
}
