/*
 * Declares an empty final class with no fields or methods.
 */
package mlkit.model;

public final class PlaceholderGolf {
}
