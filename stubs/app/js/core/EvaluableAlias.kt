// Stand-in name for the script-tree evaluable node type: the same type as in package node.
package app.js.core

typealias Evaluable = node.Evaluable
