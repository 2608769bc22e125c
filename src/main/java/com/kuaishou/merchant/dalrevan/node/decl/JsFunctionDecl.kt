package com.kuaishou.merchant.dalrevan.node.decl

/** A script function value as the timer functions receive it: the evaluator's [FunctionDef]. */
typealias JsFunctionDecl = app.js.node.FunctionDef
