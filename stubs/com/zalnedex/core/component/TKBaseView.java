// Stand-in for the dynamic UI engine's base view component (the engine that renders script-described views): no engine renders here; it keeps
// the script object it stands for, its child components and the border style the layout inspector reads and paints.
package com.zalnedex.core.component;

import androidx.annotation.Nullable;

import com.gardatro.v8.V8Object;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A view component of the dynamic UI engine. */
public class TKBaseView {
    /** Border colour as the script wrote it, e.g. "#ff0000"; null when none. */
    @Nullable
    public String mBorderColor;
    /** Border width in dp. */
    public double mBorderWidth;
    @Nullable
    private V8Object jsObj;
    private final List<TKBaseView> children = new ArrayList<>();

    public void setBorderColor(@Nullable String color) {
        this.mBorderColor = color;
    }

    public void setBorderWidth(double width) {
        this.mBorderWidth = width;
    }

    /** The script object this component stands for. */
    @Nullable
    public V8Object getJsObj() {
        return jsObj;
    }

    public void setJsObj(@Nullable V8Object jsObj) {
        this.jsObj = jsObj;
        if (jsObj != null) {
            jsObj.setNativeObject(this);
        }
    }

    public List<TKBaseView> getChildren() {
        return children;
    }

    public void addChild(TKBaseView child) {
        children.add(child);
    }

    /** The layout attributes of the component: none are kept without the engine's layout. */
    public JSONObject collectYogaAttrs() {
        return new JSONObject();
    }

    /** The view attributes of the component: its border. */
    public JSONObject collectViewAttrs() throws JSONException {
        JSONObject attrs = new JSONObject();
        if (mBorderColor != null) {
            attrs.put("borderColor", mBorderColor);
        }
        attrs.put("borderWidth", mBorderWidth);
        return attrs;
    }
}
