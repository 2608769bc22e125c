/*
 * Declares what a multi-tab container offers its callers: sticky offset and sticky target setup,
 * tab and top scrolling, data updates and reloads, float components, bounce behavior, and scroll
 * updates whose start takes an id that the matching stop call passes back.
 */
package com.kuaishou.base_rn.tabs;

import android.view.View;

import krn.multitab.ScrollTarget;

public interface IKrnMultiTab {
    void setStickyOffset(int stickyOffset);
    void dismissFloatComponent(String tabKey);
    void scrollToTab(int index, boolean animated);
    void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    void startPagerScrollUpdate(int containerId, int duration, String updateId);
    int getContainerHeight();

    void startContainerScrollUpdate(int containerId, int duration, String updateId);
    void updateMultiTabData(final KrnMultiTransData data);

    void setOlyStickyConfig(final ScrollTarget target);

    void stopPagerScrollUpdate(String str);

    void reloadTab();

    void updatePagerScrollBehavior(int bounce);

    void updateContainerScrollBehavior(int bounce);

    void scrollToTop();

    void showFloatComponent(final KrnMultiTabFloatViewConfig floatViewConfig);

    void stopContainerScrollUpdate(String str);

    void removeOnOffsetChangedListener(OnOffsetChangedListener listener);

    /**
     * Receives the offset view and its vertical offset; pair each addOnOffsetChangedListener with
     * removeOnOffsetChangedListener.
     */
    interface OnOffsetChangedListener {
        void onOffsetChanged(View offsetView, int offsetY);
    }

    public interface SessionIdHolder {
        String getSessionId();
    }
}
