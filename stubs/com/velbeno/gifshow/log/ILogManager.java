// Logging SDK (outside code): the app's event logger as others use it: custom events, the current page and page-change listeners.
package com.velbeno.gifshow.log;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

public interface ILogManager {

    /** The page events are currently logged for. */
    interface PageContext {
        @Nullable
        ClientEvent.UrlPackage getUrlPackage(boolean create);
    }

    void logCustomEvent(String eventAction, String eventRefer, int type);

    @Nullable
    PageContext getCurrentPageContext();

    void registerPageChangeListener(LogPageListener listener);

    void addPageListener(LogPageListener listener);
}
