package push;

/** The push service API that the push settings hand requests to. */
public interface BundleConfig {
}
