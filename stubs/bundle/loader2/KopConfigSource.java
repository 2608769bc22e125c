// Key type of the bundle loader library: the source the loader reads its update config from (registered by IOCMapperImpl).
package bundle.loader2;

public interface KopConfigSource {

    /** The update config as it stands now. */
    KopConfig getConfig();
}
