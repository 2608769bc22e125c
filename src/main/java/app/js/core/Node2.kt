package app.js.core

/** Script node base class, shared with the node package. */
typealias Node2 = node.Node2
