package com.kuaishou.merchant.turbonative.ds

/** The script evaluator under the engine's former package name; it is the dalrevan evaluator. */
typealias JsEvaluator = com.kuaishou.merchant.dalrevan.ds.JsEvaluator
