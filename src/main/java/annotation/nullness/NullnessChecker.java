package annotation.nullness;

import java.lang.annotation.Annotation;

import javax.annotation.Nonnull;
import javax.annotation.meta.When;

/**
 * Checks the nullness of a value against an annotation.
 */
public interface NullnessChecker<A extends Annotation> {
    /**
     * @param annotation A certain annotation instance.
     * @param value The value to check.
     * @return the {@link When} for the value.
     */
    @Nonnull
    When check(@Nonnull A annotation, Object value);
}
