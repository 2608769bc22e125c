/*
 * Generic Gson wrapper that maps a response's "data" field onto mData, typed by T.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponseAdapter<T> implements Serializable {
    public static final long serialVersionUID = 1474907187362951891L;

    @SerializedName("data")
    public T mData;
}
