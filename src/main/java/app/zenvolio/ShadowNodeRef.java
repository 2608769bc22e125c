package app.zenvolio;

import java.util.ArrayList;
import java.util.List;

/** A node of the shadow tree as the native-side render walks it: its ShadowNode and its children in order. */
public class ShadowNodeRef {
    private final ShadowNode shadowNode;
    private final List<ShadowNodeRef> children = new ArrayList<>();

    public ShadowNodeRef(ShadowNode shadowNode) {
        this.shadowNode = shadowNode;
    }

    public ShadowNode getShadowNode() {
        return shadowNode;
    }

    public int getChildCount() {
        return children.size();
    }

    public ShadowNodeRef getChildAt(int index) {
        return children.get(index);
    }

    public void addChild(ShadowNodeRef child) {
        children.add(child);
    }
}
