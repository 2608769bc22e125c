package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable and has no equals override, so instances compare by identity. Only Data can go
 * through Java serialization.
 */
public class TodoListDataEvroZaBean {


    @SerializedName("title")
    public String title;

    @SerializedName("data")
    public List<Data> dataList;

    public static class Data implements Serializable {
        public static final long serialVersionUID = -8106343400092447301L;

        @SerializedName("name")
        public String mName;

        @SerializedName("url")
        public String mUrl;

        @SerializedName("value")
        public long mValue;

        @SerializedName("valueText")
        public String mValueText;

    }

}
