/*
 * Callback contract with two calls: hide, or show with a Float value.
 */
package com.kuaishou.biz_home.homepage.presenter;

public interface IHeaderViewShowListener {
    void hide();

    void show(Float value);
}
