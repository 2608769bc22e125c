package app.zenvolio;

import android.util.SparseArray;

import androidx.annotation.Nullable;

/** The shadow tree a native-side render binds to: its nodes by react tag. */
public class ViewOptions {
    private final SparseArray<ShadowNodeRef> nodes = new SparseArray<>();

    /** Adds the node and, below it, its whole subtree. */
    public void add(ShadowNodeRef node) {
        nodes.put(node.getShadowNode().getReactTag(), node);
        for (int i = 0; i < node.getChildCount(); i++) {
            add(node.getChildAt(i));
        }
    }

    @Nullable
    public ShadowNodeRef get(int reactTag) {
        return nodes.get(reactTag);
    }
}
