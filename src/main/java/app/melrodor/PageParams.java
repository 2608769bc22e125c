/*
 * Gson model of page attributes, where each SerializedName gives the JSON key, so renaming a Java
 * field keeps the JSON format but changing an annotation value changes it. When a key is absent
 * from the input, its field stays null.
 */
package app.melrodor;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.log.model.ContentInfo;

import java.util.List;

/**
 * 页面属性
 */
public class PageParams {
    @SerializedName("content_package")
    public ContentInfo contentPackage;

    @SerializedName("area_package")
    public List<String> areaPackage;

    @SerializedName("init")
    public List<String> initParams;

    @SerializedName("elparams")
    public List<String> elParams;

    @SerializedName("ulparams")
    public List<String> ulParams;

    @SerializedName("areaparams")
    public List<String> areaParams;

    @SerializedName("ap_type")
    public String apType;

    @SerializedName("elp_type")
    public String elpType;

    @SerializedName("ulp_type")
    public String ulpType;
}
