/*
 * Holds one layout update: parent tag, view tag, position and size. execute passes all six values
 * to the held NativeViewHierarchyManager's l method, in constructor order.
 */
package nsr.uimanager;

import com.facebook.react.uimanager.NativeViewHierarchyManager;

import app.log6.Logger2;

import app.remoteconfig.RemoteFlags;

public class LayoutOperation {
  public int tag;

  public int parentTag;

  public int x, y, width, height;

  public NativeViewHierarchyManager manager;

  public LayoutOperation(int parentTag, int tag, int x, int y, int width, int height,
      NativeViewHierarchyManager manager) {
    this.parentTag = parentTag;
    this.tag = tag;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.manager = manager;
  }

  public void execute() {
    // Logging, at error level, happens only while RemoteFlags.enableWarmStart is set; the update
    // itself always runs.
    if (RemoteFlags.enableWarmStart) {
      Logger2.error("KdsNsr", "LayoutOperation " + "updateLayout "
          + " pTag:" + this.parentTag
          + " tag:" + this.tag
          + " (" + this.x + ", " + this.y + ", " + this.width + ", " + this.height);
    }
    // Arguments go in the same order the constructor took them, parentTag first.
    manager.l(parentTag, tag, x, y, width, height);
  }
}
