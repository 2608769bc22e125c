package json

/** A JSON primitive (string, number or boolean) of the Gson tree. */
typealias JsonPrimitiveValue = com.google.gson.JsonPrimitive
