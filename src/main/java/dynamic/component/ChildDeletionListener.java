/*
 * Single-method callback that receives a Component to delete as a child.
 */
package dynamic.component;

import com.kuaishou.bowl.core.component.Component;

public interface ChildDeletionListener {
    void deleteChild(Component component);
}
