package nsr.uimanager;

import com.facebook.react.views.nsr.uimanager.TemplateNsrNode;

/**
 * Groups a template node with its view class name and view tag; the constructor's viewTag becomes
 * tag.
 */
public class ViewInfo {
  public TemplateNsrNode node;
  public String className;
  public int tag;

  public ViewInfo(TemplateNsrNode node, String className, int viewTag) {
    this.node = node;
    this.className = className;
    this.tag = viewTag;
  }
}
