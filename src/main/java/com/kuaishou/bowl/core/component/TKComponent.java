package com.kuaishou.bowl.core.component;

/** A component rendered by the TK (script) engine. */
public class TKComponent extends Component {
}
