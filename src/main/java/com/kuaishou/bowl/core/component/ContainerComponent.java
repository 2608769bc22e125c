package com.kuaishou.bowl.core.component;

/**
 * A component that holds other components: its children make up its content, and searches for a
 * child component (a list, say) go down into it.
 */
public class ContainerComponent extends Component {
}
