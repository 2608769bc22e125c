package com.kuaishou.evroza.container.showactionn;

import java.util.Stack;

/**
 * A ceiling handler that stands alone: it keeps its own scroll listener and view stacks instead of
 * sharing those of a CeilingActionManager, so its stack height counts only its own bar.
 */
public class CeilingActionHandler extends CeilingActionHandler2 {

    public CeilingActionHandler() {
        super(new Stack<>(), new Stack<>());
    }
}
