/*
 * Holds one string that Gson maps to and from the JSON key "title" as testString.
 */
package com.kuaishou.biz_home.evroza;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestModel implements Serializable {
    public static final long serialVersionUID = 4880065059933102822L;
    @SerializedName("title")
    public String testString;
}
