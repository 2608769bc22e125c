package com.velbeno.gifshow.album;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

/**
 * Where the album sends its log events and how its table-data reporting is sampled. Java twin of
 * the Kotlin declaration, in the form its implementers (overriding methods) and readers
 * (property access) both compile against. Reporting is off unless the host enables it.
 */
public interface IAlbumLogger {
    void logCustomEvent(String key, String value);

    default void logCustomEvent(String key, String value, int reserve) {
        logCustomEvent(key, value);
    }

    void logEvent(ClientStat.StatPackage statPackage);

    void logEvent(ClientEvent.ShowEvent showEvent);

    void logEvent(ClientEvent.ClickEvent clickEvent);

    default float getAlbumTableDataSampleRate() {
        return 0f;
    }

    default float getAlbumTableDataErrorSampleRate() {
        return 0f;
    }

    default boolean enabledAlbumTableDataReport() {
        return false;
    }

    default boolean enabledAlbumTableDataErrorReport() {
        return false;
    }
}
