package com.kwai.android.register.core.command

/** Thrown when two command interceptors of one chain claim the same command subtype. */
class IllegalSubTypeDefineException(val subType: Int) :
    IllegalStateException("more than one command interceptor defines subtype $subType")
