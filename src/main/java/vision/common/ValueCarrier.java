/*
 * Final class with no fields that overrides equals and hashCode; VisionConfigurator passes
 * ValueCarrier.class to the component registrar.
 */
package vision.common;

import androidx.annotation.Nullable;

public final class ValueCarrier
{

    @Override
    public final boolean equals(@Nullable Object obj)
    {
        throw null;
    }

    @Override
    public final int hashCode()
    {
        throw null;
    }
}
