// Stand-in for the dynamic UI engine's base view component (the engine that renders script-described views); plain, as nothing here calls into it.
package com.zalnedex.core.component;

/** A view component of the dynamic UI engine. */
public class TKBaseView {
}
