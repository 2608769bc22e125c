/*
 * Exposes a section-list element, built on RTXRecyclerView, to a script layer under the names in
 * its export annotations. The class is exported as RTXSectionListRawElement, with one boolean
 * property and four methods taking V8 values; three of the method names start with an underscore.
 */
package com.kuaishou.ark.rtx.widget.sectionlist;

import androidx.annotation.Nullable;

import com.kuaishou.ark.rtx.widget.listview.RTXRecyclerView;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.annotation.TK_EXPORT_PROPERTY;
import com.gardatro.v8.V8Array;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;

import rz.NativeViewContext;

@TK_EXPORT_CLASS("RTXSectionListRawElement")
public class RTXSectionListRawElement extends RTXRecyclerView {
    /**
     * Exported under the same name, with no setter in this class.
     */
    @TK_EXPORT_PROPERTY("stickySectionHeadersEnabled")
    public boolean stickySectionHeadersEnabled;

    public RTXSectionListRawElement(NativeViewContext context) {
        super(context);
    }

    @TK_EXPORT_METHOD("scrollToLocation")
    public void scrollToLocation(V8Object josnArgs) {

    }

    @TK_EXPORT_METHOD("_setRenderSectionHeader")
    public void setRenderSectionHeader(@Nullable V8Function func) {

    }

    @TK_EXPORT_METHOD("_setRenderSectionFooter")
    public void setRenderSectionFooter(@Nullable V8Function func) {

    }

    @TK_EXPORT_METHOD("_setSectionsCount")
    public void setSectionsCount(V8Array sectionsCount) {

    }
}
