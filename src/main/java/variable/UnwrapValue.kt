package variable

/** The plain value behind a script variable, member reference or holder (see app.variable.unwrapValue). */
fun Any?.unwrapValue(): Any? = app.variable.unwrapValue(this)
