package mlkit.model;

/** The kind of model a custom model manager handles; used as a registry key. */
public final class CustomModel {
    private CustomModel() {
    }
}
