package app.js.core

/** Expression node interface, shared with the node package. */
typealias Evaluable = node.Evaluable
