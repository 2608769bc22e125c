package com.kuaishou.merchant.message.widget.panel;

import android.view.View;

/**
 * Callbacks are only made when a listener is set. shouldShowPanel returning false cancels opening
 * a panel.
 */
public interface KSwitchPanelListener {
    /**
     * 展示面板事件
     *
     * @param panelButton 点击的面板按钮
     * @param panelUi     显示在的面板布局
     */
    boolean shouldShowPanel(View panelButton, View panelUi);

    /**
     * 显示面板
     */
    void onPanelShow(View panelButton, View panelUi);

    /**
     * 隐藏面板
     */
    void onPanelHide(View panelButton, View panelUi);

    /**
     * 键盘弹起/收起
     */
    void onKeyboardShow(boolean show);

    /**
     * 包裹屏幕正中间的 ViewGroup 宿主获取底部未填充 View 的高度
     *
     * @param scrollContainerHeight 当前 ScrollContainer Height
     * @return 可滚动范围内底部未填充区域部分高度
     */
    int getScorllBottomUnfill(int scrollContainerHeight);
}
