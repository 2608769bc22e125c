package zalnedex.dom;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.render.FeatureSwitches;

import com.facebook.yoga.YogaNodeJNIFinalizer;
import com.zalnedex.core.component.TKBaseView;
import com.zalnedex.core.yoga.layout.YogaLayout;

import layout.LayoutNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DomNode<T extends View> {

    public TKBaseView<T> view;

    public LayoutNode yogaNode;

    public String id;

    /**
     * DomNode constructor
     *
     * @param view view this node belongs to
     * @param id DomNode id, or null to generate one
     */
    public DomNode(TKBaseView<T> view, @Nullable String id) {
        this.view = view;
        if (id == null) {
            this.id = generateId();
        } else {
            this.id = id;
        }
    }

    /**
     * Create a DomNode instance
     *
     * @param tkBaseView view this node belongs to
     * @param tkParamsArray params, may be null; not used
     * @param <T> T
     * @return DomNode instance
     */
    public static <T extends View> DomNode create(TKBaseView<T> tkBaseView, @Nullable Object[] tkParamsArray) {
        return new DomNode(tkBaseView, null);
    }

    /**
     * Insert child DomNode into current DomNode at specific index.
     *
     * @param view child view to append or insert
     * @param index 0~n where 0 means index 0 and n means append to last
     */
    public final void insertChild(TKBaseView view, int index) {
        if (view == null) {
            return;
        }
        DomNode domNode = view.getDomNode();
        if (domNode == null) {
            return;
        }
        YogaLayout yogaLayout = getParentLayout();
        if (yogaLayout == null) {
            // A host that is not a YogaLayout throws only when the feature switch is on; otherwise
            // the insert is silently dropped.
            if (FeatureSwitches.isFeatureOn()) {
                throw new IllegalStateException("Super view must be YogaLayout!");
            }
            return;
        }
        yogaLayout.b(view.getView(), domNode.getYogaNode2(), index);
    }

    /**
     * Insert child DomNode into current DomNode
     *
     * @param view child view to append
     */
    public void appendChild(TKBaseView view) {
        // The child count of this node's yoga node is used as the index, which places the child
        // after the existing ones.
        insertChild(view, this.getYogaNode2().getChildCount());
    }

    /**
     * Apply styles to current DomNode instance; nested maps are skipped.
     *
     * @param styles styles in dictionary map
     */
    public final void applyStyles(HashMap styles) {
        if (styles == null) {
            return;
        }
        LayoutNode yogaNode = getYogaNode2();
        // The view is bound to the yoga node before any property is applied.
        YogaNodeHelper.bindView(yogaNode, view);
        for (Map.Entry<Integer, Object> entry: ((Set<Map.Entry<Integer, Object>>)styles.entrySet())) {
            int key = entry.getKey();
            Object value = entry.getValue();
            // Nested maps are not yoga properties, so they are skipped here.
            if (value instanceof HashMap) {
                continue;
            }
            setYogaProperty(key, value, yogaNode);
        }
    }

    /**
     * Update properties to current DomNode instance
     *
     * @param props properties in map
     */
    public final void updateProps(HashMap props) {
        if (props == null) {
            return;
        }
        applyStyles(props);
    }

    public static final String ID_PREFIX = "KDSNative_Dom_Node_id_";
    public static volatile int nextId = 1;

    /**
     * To generate DomNode id
     *
     * @return new DomNode id
     */
    public final synchronized String generateId() {
        // Ids count up from 1 in creation order, so the first one is "KDSNative_Dom_Node_id_1".
        String domNodeId = ID_PREFIX + nextId;
        nextId ++;
        return domNodeId;
    }

    /**
     * Get the host view as a YogaLayout
     *
     * @return host view if it is a YogaLayout, otherwise null
     */
    public final YogaLayout getParentLayout() {
        View hostView = getHostView();
        if (!(hostView instanceof YogaLayout)) {
            return null;
        }
        return (YogaLayout) hostView;
    }

    /**
     * Get the host View
     *
     * @return host View
     */
    public final View getHostView() {
        TKBaseView<T> view = this.view;
        if (view == null) {
            return null;
        }
        return view.getView();
    }

    /**
     * Get current DomNode's local Yoga Node
     *
     * @return local yoga node
     */
    public LayoutNode getYogaNode2() {
        return this.yogaNode;
    }

    /**
     * Attach to a view.
     *
     * @param view View to attach
     */
    public void attachView(View view) {
        // Only the first attach takes effect; later calls keep the existing yoga node.
        if (this.yogaNode != null) {
            return;
        }
        // A YogaLayout already owns a yoga node, so this node shares it instead of creating one.
        if (view instanceof YogaLayout) {
            YogaLayout yogaLayout = (YogaLayout) view;
            this.yogaNode = yogaLayout.getYogaNode();
        } else {
            // A plain view gets its own yoga node with the view as data and a measure function, so
            // Yoga can measure it as a leaf.
            YogaNodeJNIFinalizer node = new YogaNodeJNIFinalizer();
            node.setData(view);
            node.setMeasureFunction(new YogaLayout.a_2());
            this.yogaNode = node;
        }
    }

    /**
     * Insert a new child before one sibling.
     * @param child The child is intended to be inserted.
     * @param insertBeforeSibling The sibling insert the new child before.
     */
    public void insertBefore(TKBaseView child, TKBaseView insertBeforeSibling) {
        ViewGroup viewGroup = getParentLayout();
        if (viewGroup == null) {
            return;
        }
        int index = viewGroup.indexOfChild(insertBeforeSibling.getView());
        insertChild(child, index);
    }

    /**
     * Walk up to the outermost ancestor hosted in a YogaLayout and recalculate its layout.
     */
    public void calculateRootLayout() {
        YogaLayout viewGroup = getParentLayout();
        if (viewGroup == null) {
            return;
        }
        // Starts at this node and ends at the outermost ancestor whose view is a YogaLayout. The
        // loop stops when a node has no view or no parent.
        DomNode lastRootNode = this;
        DomNode currentDomNode = this;
        while (true) {
            TKBaseView currentElveLia = currentDomNode.view;
            if (currentElveLia == null) {
                break;
            }
            TKBaseView parentElveLiaElveLia = currentElveLia.getParent();
            if (parentElveLiaElveLia == null) {
                break;
            }
            Object parentView = parentElveLiaElveLia.getView();
            if (parentView instanceof YogaLayout) {
                lastRootNode = parentElveLiaElveLia.getDomNode();
            }
            // Climbing continues through non-Yoga ancestors, so a Yoga host higher up still wins
            // over a nearer one.
            currentDomNode = parentElveLiaElveLia.getDomNode();
            if (currentDomNode == null) {
                break;
            }
        }
        if (lastRootNode == null) {
            return;
        }
        LayoutNode rootNode = lastRootNode.getYogaNode2();
        // The root's current layout width and height are reused as the bounds, so the root keeps
        // its size while its subtree is laid out again.
        rootNode.calculateLayout(rootNode.getLayoutWidth(), rootNode.getLayoutHeight());
    }

    /**
     * Remove all the child nodes of the current node
     */
    public void removeAllChildren() {
        YogaLayout yogaLayout = getParentLayout();
        if (yogaLayout == null) {
            return;
        }
        // Unlike removeChild, a host that is not a YogaLayout is always a silent no-op here.
        yogaLayout.removeAllViews();
    }

    /**
     * Remove a child from current DomNode
     *
     * @param view child to remove
     */
    public void removeChild(TKBaseView view) {
        if (view == null) {
            return;
        }
        DomNode domNode = view.getDomNode();
        if (domNode == null) {
            return;
        }
        YogaLayout yogaLayout = getParentLayout();
        if (yogaLayout == null) {
            if (FeatureSwitches.isFeatureOn()) {
                throw new IllegalStateException("Super view must be YogaLayout!");
            }
            return;
        }
        yogaLayout.removeView(view.getView());
    }

    /**
     * Replace a child from current DomNode
     *
     * @param newChild new child to insert
     * @param oldChild old child to replace
     */
    public void replaceChild(TKBaseView newChild, TKBaseView oldChild) {
        if (newChild == null || oldChild == null) {
            return;
        }
        YogaLayout parentLayout = getParentLayout();
        if (parentLayout == null) {
            if (FeatureSwitches.isFeatureOn()) {
                throw new IllegalStateException("Super view must be YogaLayout!");
            }
            return;
        }
        // The index is read before removal, so the new child takes the old one's slot. For
        // example, an old child at 2 is removed and the new one is inserted at 2.
        int index = parentLayout.indexOfChild(oldChild.getView());
        removeChild(oldChild);
        insertChild(newChild, index);
    }

    /**
     * Release DomNode
     */
    public void release() {
        LayoutNode yogaNode = this.yogaNode;
        if (yogaNode != null) {
            // Clears the view from the yoga node's data so the node no longer refers to it after
            // release.
            yogaNode.setData(null);
            this.yogaNode = null;
        }
        this.id = null;
        this.view = null;
    }


    /**
     * Set properties to current DomNode instance
     *
     * @param props properties in map
     */
    public void setProps(HashMap props) {
        // An empty or null map returns early without requesting a layout.
        if (props == null || props.isEmpty()) {
            return;
        }
        View view = getHostView();
        updateProps(props);
        // Layout is requested after the properties are applied, so the next pass sees the new
        // values.
        view.requestLayout();
    }

    /**
     * Set a value to current DomNode instance by specific key
     *
     * @param key key for specific Yoga property
     * @param value value to be set
     * @param yogaNode yogaNode instance
     */
    public final void setYogaProperty(int key, Object value, LayoutNode yogaNode) {
        // Null values are ignored, so a null entry never clears an existing property.
        if (value == null || yogaNode == null) {
            return;
        }
        YogaNodeHelper.applyProperty(yogaNode, key, value);
    }
}
