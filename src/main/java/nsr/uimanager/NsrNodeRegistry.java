/*
 * Maps integer tags to NsrNode instances. Adding a node with a tag that is already present
 * replaces it, and getNode returns null for unknown tags.
 */
package nsr.uimanager;

import android.util.SparseArray;

import com.facebook.react.views.nsr.uimanager.NsrNode;

public class NsrNodeRegistry {
  public final SparseArray<NsrNode> nodes;

  public NsrNodeRegistry() {
    nodes = new SparseArray<>();
  }

  public void addNode(NsrNode node) {
    // Keyed by the node's own mTag, so that field must be set before the node is added.
    nodes.put(node.mTag, node);
  }

  public NsrNode getNode(int tag) {
    return nodes.get(tag);
  }
}
