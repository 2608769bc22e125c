package com.kuaishou.merchant.turbonative.node.decl

/** A function declaration node under the engine's former package name. */
typealias FunctionNode = com.kuaishou.merchant.dalrevan.node.decl.FunctionNode
