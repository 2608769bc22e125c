package app.dynconfig;

import com.google.gson.annotations.SerializedName;

/** Whether a message type is drawn by a dynamic (TK) template, and which resource holds it. */
public class BelveTroConfig {
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("resource")
    public String resource;
}
