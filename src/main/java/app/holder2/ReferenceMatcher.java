/*
 * Abstract base; each subclass supplies its ReferencePattern via getPattern.
 */
package app.holder2;

import kshark.lite.ReferencePattern;

import org.jetbrains.annotations.NotNull;

public abstract class ReferenceMatcher {
    @NotNull
    public abstract ReferencePattern getPattern();
}
