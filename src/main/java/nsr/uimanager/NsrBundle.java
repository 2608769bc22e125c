/*
 * Pairs a ShadowNodeRef descriptor with its ViewOptions in public, mutable fields.
 */
package nsr.uimanager;

import app.zenvolio.ShadowNodeRef;
import app.zenvolio.ViewOptions;

public class NsrBundle {
  public ShadowNodeRef descriptor;
  public ViewOptions options;

  public NsrBundle(ShadowNodeRef descriptor, ViewOptions options) {
    this.descriptor = descriptor;
    this.options = options;
  }
}
