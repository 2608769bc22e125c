package app.imagestats;

/**
 * Names under which image-load metrics report where the image data came from. An unknown code
 * is reported as "unknown".
 */
public final class StageNames {
    private StageNames() {
    }

    /** Data source: 0 bitmap memory cache, 1 encoded memory cache, 2 network, 3 disk cache, 4 local file. */
    public static String dataSource(int code) {
        switch (code) {
            case 0: return "bitmap_memory";
            case 1: return "encoded_memory";
            case 2: return "network";
            case 3: return "disk";
            case 4: return "local";
            default: return "unknown";
        }
    }

    public static String dataSourceName(int code) {
        return dataSource(code);
    }
}
