package com.kuaishou.bowl.core.trigger.observer;

/** Told when a tracked page is entered, resumed, paused or left; each call gets the page name, params and key. */
public interface IPageLifecycleListener {
    void onPageEnter(String pageName, String pageParams, String pageKey);

    /** Enter of a page that has a troubleshooting (TS) session. */
    void onTsPageEnter(String pageName, String pageParams, String pageKey);

    void onPageResume(String pageName, String pageParams, String pageKey);

    void onPagePause(String pageName, String pageParams, String pageKey);

    void onPageLeave(String pageName, String pageParams, String pageKey);
}
