/*
 * Exposes a waterflow list element, built on RTXRecyclerView, to scripts as
 * RTXWaterflowListRawElement, a name that differs from the Java class name. It has three int
 * spacing properties and two underscore-prefixed spacing methods.
 */
package com.kuaishou.ark.rtx.widget.waterflowlist;

import com.kuaishou.ark.rtx.widget.listview.RTXRecyclerView;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.annotation.TK_EXPORT_PROPERTY;

import rz.NativeViewContext;

@TK_EXPORT_CLASS("RTXWaterflowListRawElement")
public class RTXWaterflowList extends RTXRecyclerView {
    @TK_EXPORT_PROPERTY("columnSpacing")
    public int columnSpacing;
    @TK_EXPORT_PROPERTY("interitemSpacing")
    public int interitemSpacing;
    @TK_EXPORT_PROPERTY("edgeSpacing")
    public int edgeSpacing;

    /**
     * Hands the native view context to RTXRecyclerView unchanged.
     */
    public RTXWaterflowList(NativeViewContext context) {
        super(context);
    }

    @TK_EXPORT_METHOD("_setColumnSpacing")
    public void setColumnSpacing(int columnSpacing) {

    }

    @TK_EXPORT_METHOD("_setInteritemSpacing")
    public void setInteritemSpacing(int interitemSpacing) {

    }
}
