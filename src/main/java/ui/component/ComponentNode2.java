/*
 * Forms a tree of Component objects. Each node holds its component, a parent link fixed at
 * construction, and a child list that starts empty. The constructor does not register the node
 * with its parent, so callers must also pass it to the parent's addChild.
 */
package ui.component;

import com.kuaishou.bowl.core.component.Component;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ComponentNode2 {

    /**
     * 组件节点对应的组件
     */
    public final Component component;

    /**
     * 组件节点对应的父节点
     */
    public final ComponentNode2 parent;

    /**
     * 组件节点对应的子组件集合
     */
    public final List<ComponentNode2> children;

    /**
     * 构造方法
     *
     * @param component 组件
     * @param parent 父节点
     */
    public ComponentNode2(Component component, ComponentNode2 parent) {
        this.component = component;
        this.parent = parent;
        this.children = new ArrayList<>();
    }

    /**
     * 添加子节点
     *
     * @param childNode 子节点
     */
    public void addChild(ComponentNode2 childNode) {
        // If PatchProxy reports that it handled the call, the child is not added here.
        if (PatchProxy.applyVoidOneRefs(childNode, this, ComponentNode2.class, "1")) {
            return;
        }
        children.add(childNode);
    }

    /**
     * 获取子节点集合
     *
     * @return 子节点集合
     */
    public List<ComponentNode2> getChildren() {
        // Returns the live list, so any change made through it alters this node.
        return children;
    }

    /**
     * 获取组件节点对应的组件
     *
     * @return 组件
     */
    public Component getComponent() {
        return component;
    }

    /**
     * 获取组件节点对应的父节点
     *
     * @return 父节点
     */
    public ComponentNode2 getParent() {
        return parent;
    }

}
