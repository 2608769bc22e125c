package mlkit.model;

/** Marker handed to ML Kit component factories when they are registered; it carries no state. */
public final class ModuleRegistry {
}
