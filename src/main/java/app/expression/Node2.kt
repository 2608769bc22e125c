package app.expression

/** A node of a parsed JS expression tree: its kind, its source text and its sub-expressions. */
open class Node2(
    val type: String,
    val source: String? = null,
    val children: List<Node2> = emptyList(),
)
