package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/** One data entry of a material, with the unique id it was delivered under. */
public class MaterialMapItem implements Serializable {
    public String uniqueId;
    public JsonObject data;
}
