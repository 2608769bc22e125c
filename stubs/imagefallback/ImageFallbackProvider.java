// Stand-in for the script-view engine's fallback-image provider type; loaders may return none.
package imagefallback;

public interface ImageFallbackProvider {
}
