// Key type of the Kop bundle library: the host's provider of the library's plugin config (registered by IOCMapperImpl).
package kop.bundle;

public interface PluginProvider {

    /** The config the bundle library starts with. */
    PluginConfig2 get();
}
