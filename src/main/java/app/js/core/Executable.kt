package app.js.core

/** Statement node interface, shared with the node package. */
typealias Executable = node.Executable
