// Key type of the theme library: the theme settings service as the registry files it (IOCMapperImpl).
package theme;

public interface ThemeConfig {
}
