package com.kwai.library.widget.viewpager.tabstrip;

import android.view.View;

/** One tab of a tab strip: its id, the view drawn for it and the data it stands for. */
public class TabItem<T> {
    private final String id;
    private final View view;
    private final T data;

    public TabItem(String id, View view, T data) {
        this.id = id;
        this.view = view;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public View getView() {
        return view;
    }

    public T getData() {
        return data;
    }
}
