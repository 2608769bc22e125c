package ast

/** Script node factory, shared with the node package. */
typealias NodeFactory = node.NodeFactory
