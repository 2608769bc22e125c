package store

/** A component that a [DimenRes2] store holds, looked up by its class. */
interface ChatParams
