/*
 * Maps a declaration keyword to its kind; any string other than "let" or "const", including "var",
 * yields VAR.
 */
package com.kuaishou.merchant.dalrevan.js

enum class VariableKind {
    LET, VAR, CONST;

    companion object {
        fun parse(kind: String): VariableKind {
            return when (kind) {
                "let" -> LET
                "const" -> CONST
                else -> VAR
            }
        }
    }
}
