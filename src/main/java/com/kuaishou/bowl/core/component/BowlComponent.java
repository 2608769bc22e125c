package com.kuaishou.bowl.core.component;

/** A component delivered by the bowl (material) framework rather than by a page protocol. */
public class BowlComponent extends Component {
}
