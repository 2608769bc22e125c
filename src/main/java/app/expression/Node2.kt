package app.expression

/** A node of a parsed script expression tree: the script engine's node type of package node. */
typealias Node2 = node.Node2
