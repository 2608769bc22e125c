package com.velbeno.image.cache;

/**
 * Which parts of an image URL make up its cache key: the whole URL, only the path, or the path
 * together with the CDN and the requested size.
 */
public enum CacheKeyOptions {
    FULL_URL,
    PATH,
    PATH_CDN_SIZE;

    public static CacheKeyOptions fromName(String name) {
        if (name != null) {
            for (CacheKeyOptions value : values()) {
                if (value.name().equalsIgnoreCase(name)) {
                    return value;
                }
            }
        }
        return FULL_URL;
    }
}
