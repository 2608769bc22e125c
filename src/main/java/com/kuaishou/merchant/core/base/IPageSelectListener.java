package com.kuaishou.merchant.core.base;

/** A page (tab) told when it becomes the selected one and when it stops being selected. */
public interface IPageSelectListener {

    void onPageSelect();

    void onPageUnSelect();
}
