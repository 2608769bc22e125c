// Stand-in names for the script-tree node types: the same types as in package node.
package app.js.base

typealias Node2 = node.Node2

typealias NodeFactory = node.NodeFactory

typealias Executable = node.Executable
