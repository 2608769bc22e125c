package com.velbeno.gifshow.log;

/** Told when the logged current page changes: its name, the kind of change and the page params. */
public interface LogPageListener {
    void onPageChanged(String pageName, int eventType, String pageParams);
}
