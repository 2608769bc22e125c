package app.js.base

// The script-tree node types under this package's names; they are the types of package node.
typealias Node2 = node.Node2

typealias NodeFactory = node.NodeFactory

typealias Executable = node.Executable

typealias Evaluable = node.Evaluable
