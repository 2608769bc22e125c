package host;

import dynamic.component.ChildDeletionListener;

/**
 * A component that holds other components as its children (a list or a switch container): its
 * children can be deleted from it.
 */
public interface ComponentHost extends ChildDeletionListener {
}
