package com.velbeno.httpdns;

/** Where a resolved address came from. */
public enum ResolverType {
    /** The system resolver. */
    LOCAL,
    /** The HTTP DNS service. */
    HTTP
}
