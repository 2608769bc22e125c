package com.kuaishou.link.model;

/** What the React-Native side is told when a page changes: the page's name and what happened to it. */
public class PageChangedModel {
    public final String pageName;
    public final String event;

    public PageChangedModel(String pageName, String event) {
        this.pageName = pageName;
        this.event = event;
    }
}
