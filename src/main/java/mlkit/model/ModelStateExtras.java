package mlkit.model;

/** Marker argument of the {@link ModelState} constructor; it carries nothing. */
public final class ModelStateExtras {
    private ModelStateExtras() {
    }
}
