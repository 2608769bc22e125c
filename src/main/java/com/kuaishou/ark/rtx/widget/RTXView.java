/*
 * Exposes a view element to script code under the name RTXElement, so that script can append
 * children, insert a child before a reference child, and set styles. Each method first passes the
 * call to PatchProxy and stops there if that returns true.
 */
package com.kuaishou.ark.rtx.widget;

import com.kwai.robust.PatchProxy;
import com.zalnedex.annotation.Nullable;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.core.component.view.ElveLia;
import com.gardatro.v8.V8Object;

import java.util.HashMap;

import viewcontext.ViewContext;

@TK_EXPORT_CLASS("RTXElement")
public class RTXView extends ElveLia {
  public RTXView(ViewContext tkBundle) {
    super(tkBundle);
  }

  @TK_EXPORT_METHOD("addBefore")
  public void addBefore(V8Object child, V8Object ref) {
    if (PatchProxy.applyVoidTwoRefs(child, ref, this, RTXView.class, "2")) {
      return;
    }
    insertBefore(child, ref);
  }

  @TK_EXPORT_METHOD("addChild")
  public void addChild(V8Object child) {
    if (PatchProxy.applyVoidOneRefs(child, this, RTXView.class, "1")) {
      return;
    }
    add(child);
  }

  @Override
  public void setStyle(@Nullable HashMap map) {
    if (PatchProxy.applyVoidOneRefs(map, this, RTXView.class, "3")) {
      return;
    }
    // Only a non-null current style that equals the new map is skipped. A null on either side
    // still reaches super.setStyle.
    if (style != null && style.equals(map)) {
      return;
    }
    super.setStyle(map);
  }
}
