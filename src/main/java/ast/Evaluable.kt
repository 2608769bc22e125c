package ast

/** Expression node interface, shared with the node package. */
typealias Evaluable = node.Evaluable
