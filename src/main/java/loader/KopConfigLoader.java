package loader;

/**
 * Registry key of the Kop bundle config: IOCMapperImpl files the config provider under this type.
 */
public interface KopConfigLoader {
}
