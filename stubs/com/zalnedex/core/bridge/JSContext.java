// Stand-in for the dynamic-UI engine's script context base type: no script runs here; native views and spans only carry it along (e.g. to colour parsing).
package com.zalnedex.core.bridge;

/** The script context a native component of a dynamic-UI page belongs to. */
public class JSContext {
}
