/*
 * Lays out exactly two children, a content view and a bottom panel area, and switches the bottom
 * between nothing, the soft keyboard and custom panels built from MediaSourceManager entries.
 * attachPanels must run once: it sets the window's soft input mode, wires input focus and panel
 * buttons, and builds a decor-view layout listener that infers keyboard show and hide from changes
 * in the visible display height. Panel switches from this class's own code go through
 * switchPanel2, which updates currentPanelId, panel visibility, listener callbacks and soft input,
 * then requests layout. onLayout then shifts the content view up by the keyboard or panel height,
 * places the panel below it and sizes the scroll containers. In multi-window mode it falls back to
 * LinearLayout's weighted layout.
 */
package com.kuaishou.merchant.message.widget.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.DisplayUtils;

import keyboard.MediaSourceManager;
import keyboard.ScreenUtils;

import app.resource2.WindowUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容视图 + 底部面板（键盘 / 自定义面板）切换布局
 */
public class KSwitchPanelLayout extends LinearLayout {
    public static final String TAG = "KSwitchPanelLayout";
    /**
     * 键盘弹出时对应的 PanelId
     */
    public static final int KEYBOARD_PANEL_ID = -1;
    /**
     * 无面板时对应的 PanelId  (所有面板隐藏、键盘未弹起)
     */
    public static final int NO_PANEL_ID = 0;

    /**
     * Set by attachPanels and null until then; onLayout and the attach/detach hooks check it and
     * fall back or skip while it is null.
     */
    @Nullable
    public Window window;

    @IdRes
    public int inputId;
    /**
     * First and second child, captured in onFinishInflate; outside multi-window, onLayout
     * positions both by hand instead of using LinearLayout's layout.
     */
    @Nullable
    public View contentView, panelView;
    /**
     * inputView is set by attachPanels, and resetInputState and switchPanel2 dereference it
     * without a null check. The three containers are optional: layoutScrollContainers touches a
     * container only when it and inputContainer are both non-null.
     */
    @Nullable
    public View inputView, scrollContainer, unScrollContainer, inputContainer;

    /**
     * Optional; when null, notifyPanelChange sends nothing and handlePanelClick opens panels
     * without asking shouldShowPanel.
     */
    @Nullable
    public KSwitchPanelListener switchPanelListener;
    /**
     * Created in attachPanels; added to the decor view's tree observer in onAttachedToWindow and
     * removed in onDetachedFromWindow.
     */
    @Nullable
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Keyed by each source's panelId, holding only sources whose button and panel were both found;
     * KEYBOARD_PANEL_ID and NO_PANEL_ID have no entry here, so lookups for them give a height of 0
     * and skip visibility and show/hide callbacks.
     */
    public Map<Integer, MediaSourceManager> panels = new HashMap<>();

    /**
     * 当前已经显示的面板对应的 ID (panelId)
     */
    public int currentPanelId;
    /**
     * 是否处于多窗口分屏模式
     */
    public boolean inMultiWindow;

    public KSwitchPanelLayout(Context context) {
        super(context);
    }

    public KSwitchPanelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KSwitchPanelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollContainerId(@IdRes int scrollContainerId) {
        // When PatchProxy reports that it handled the call, the method returns without doing its
        // own work. The lookup searches this layout's subtree, and an id that isn't found leaves
        // the field null, which turns off that container's sizing.
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidOneRefs(scrollContainerId, this, KSwitchPanelLayout.class, "2")) return;
        this.scrollContainer = findViewById(scrollContainerId);
    }

    public void setUnScrollContainerId(@IdRes int unScrollContainerId) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidOneRefs(unScrollContainerId, this, KSwitchPanelLayout.class, "3")) return;
        this.unScrollContainer = findViewById(unScrollContainerId);
    }

    public void setInputContianerId(@IdRes int inputContainerId) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidOneRefs(inputContainerId, this, KSwitchPanelLayout.class, "4")) return;
        this.inputContainer = findViewById(inputContainerId);
    }

    /**
     *
     * 输入框恢复状态
     */
    public void resetInputState() {
        // With the keyboard current, only the soft input is hidden and focus cleared;
        // currentPanelId stays KEYBOARD_PANEL_ID until the layout listener sees the visible height
        // grow and switches to NO_PANEL_ID. Otherwise any custom panel is closed, and this is a
        // no-op when nothing is open.
        if (PatchProxy.applyVoid(null, this, KSwitchPanelLayout.class, "5")) return;
        if (currentPanelId == KEYBOARD_PANEL_ID) {
            ScreenUtils.hideSoftInput(getContext(), inputView);
            inputView.clearFocus();
        } else {
            switchPanel2(NO_PANEL_ID);
        }
    }

    public void showKeyboard() {
        if (PatchProxy.applyVoid(null, this, KSwitchPanelLayout.class, "6")) return;
        switchPanel2(KEYBOARD_PANEL_ID);
    }

    /**
     * An id missing from panels still becomes currentPanelId, but no panel turns visible and
     * getPanelHeight returns 0 for it.
     */
    public void showPanel(int panelId) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidOneRefs(panelId, this, KSwitchPanelLayout.class, "7")) return;
        switchPanel2(panelId);
    }

    public void setSwitchPanelListener(KSwitchPanelListener switchPanelListener) {
        this.switchPanelListener = switchPanelListener;
    }

    /**
     * 务必调用一次 !!!
     */
    public void attachPanels(@NonNull Window window, @IdRes int inputId, @NonNull List<MediaSourceManager> mediaSources) {
        // Registration of globalLayoutListener happens only in onAttachedToWindow, so this must
        // run before the view is attached for keyboard detection to work.
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidThreeRefs(window, inputId, mediaSources, this, KSwitchPanelLayout.class, "1")) return;
        this.window = window;
        // ADJUST_RESIZE makes the window's visible frame shrink when the keyboard opens, which is
        // what the listener below measures; STATE_ALWAYS_HIDDEN keeps the keyboard closed when the
        // window gains focus.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            // 0 means no baseline yet. The value is updated only at the end of a callback that
            // gets past the early returns.
            private int lastVisibleHeight;
            // True after the last large shrink, false after the last large growth; it only decides
            // whether small height changes trigger a keyboard height re-measure.
            private boolean keyboardVisible;
            // Read once, when the listener is created.
            private boolean lastNavBarVisible = ScreenUtils.isNavigationBarVisible(getContext(), window);

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                View decorView = window.getDecorView();
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);//计算出可见屏幕的高度
                new StringBuilder().append("onGlobalLayout() called rect ").append(rect);
                int displayHight = rect.height();
                // The first callback only records the baseline, so no panel switch can come from
                // the first layout pass.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = displayHight;
                    return;
                }

                //避免重复回调
                if (lastVisibleHeight == displayHight) {
                    return;
                }

                //更新多窗口模式
                refreshMultiWindow(KSwitchPanelLayout.this);

                //多窗口模式
                if (isInMultiWindow(KSwitchPanelLayout.this)) {
                    return;
                }

                // The measured value seeds the stored keyboard height only while none is recorded
                // (<= 0); later changes are picked up by the keyboardVisible branch below.
                int navbarHeight = DisplayUtils.measureKeyboardHeight(getContext());
                if (navbarHeight > 0 && ScreenUtils.getKeyboardHeight() <= 0) {
                    ScreenUtils.setKeyboardHeight(navbarHeight);
                }

                //keyboard show
                if (lastVisibleHeight - displayHight > ScreenUtils.getKeyboardThreshold(getContext())) {
                    doSwitchPanel(KSwitchPanelLayout.this, KEYBOARD_PANEL_ID);
                    keyboardVisible = true;
                }
                //keyboard hide
                else if (displayHight - lastVisibleHeight > ScreenUtils.getKeyboardThreshold(getContext())) {
                    // Only a keyboard state is closed. If the user switched from the keyboard to a
                    // custom panel, currentPanelId is already that panel when the height grows
                    // back, so the panel stays open.
                    if (getCurrentPanelId(KSwitchPanelLayout.this) == KEYBOARD_PANEL_ID) {
                        KSwitchPanelLayout.doSwitchPanel(KSwitchPanelLayout.this, NO_PANEL_ID);
                    }
                    keyboardVisible = false;
                } else {
                    // Small changes: a navigation bar toggle just flips the stored flag, while a
                    // change with the keyboard up means the keyboard resized, so its height is
                    // measured again.
                    boolean isNavBarVisible = ScreenUtils.isNavigationBarVisible(getContext(), window);
                    if (lastNavBarVisible != isNavBarVisible) {
                        lastNavBarVisible = !lastNavBarVisible;
                    } else if (keyboardVisible) {
                        //键盘情况下
                        final int realKeyboardHeight = DisplayUtils.measureKeyboardHeight(getContext());
                        if (ScreenUtils.getKeyboardHeight() != realKeyboardHeight) {
                            new StringBuilder().append("keyboardHeightChange ").append(ScreenUtils.getKeyboardHeight())
                                    .append(" -> ").append(realKeyboardHeight);
                            ScreenUtils.setKeyboardHeight(realKeyboardHeight);
                            // Stores the new height and relayouts so onLayout recomputes the
                            // content offset and any panel that follows the keyboard height.
                            requestLayout();
                        }
                    }
                }

                lastVisibleHeight = displayHight;
            }
        };

        this.inputId = inputId;
        // The input view must exist in this layout's subtree; otherwise the next line throws.
        this.inputView = this.findViewById(this.inputId);
        this.inputView.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChange(v, hasFocus));
        // A source missing its button or panel gets no click listener and no panels entry; a
        // repeated panelId overwrites the earlier entry.
        for (MediaSourceManager m : mediaSources) {
            m.button = findViewById(m.buttonId);
            m.panel = findViewById(m.panelId);

            if (m.button != null && m.panel != null) {
                panels.put(m.panelId, m);
                m.button.setOnClickListener(v -> onPanelButtonClick(m, v));
            }
        }
    }

    private void onInputFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled; losing focus leaves the current panel as it is.
        if (hasFocus) {
            switchPanel2(KEYBOARD_PANEL_ID);
        }
    }

    private void onPanelButtonClick(MediaSourceManager m, View v) {
        handlePanelClick(m.button, m.panel, m.showKeyboardOnToggle);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, KSwitchPanelLayout.class, "9")) return;
        super.onAttachedToWindow();
        // 重新注册 DecorView 的全局布局监听
        if (window != null && globalLayoutListener != null) {
            // Removing before adding keeps a detach and reattach from registering the same
            // listener twice.
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.applyVoidOneRefs(newConfig, this, KSwitchPanelLayout.class, "12")) return;
        super.onConfigurationChanged(newConfig);
        // 配置变化时重置输入状态
        resetInputState();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, KSwitchPanelLayout.class, "10")) return;
        super.onDetachedFromWindow();
        if (window != null && globalLayoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * 从XML配置文件中加载 Layout 结束
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.applyVoid(null, this, KSwitchPanelLayout.class, "11")) return;
        super.onFinishInflate();
        // Exactly two children are required because the first is treated as content and the second
        // as the panel area.
        if (getChildCount() != 2) {
            throw new RuntimeException("KSwitchPanelLayout is only allowed to have 2 child view");
        }
        this.contentView = getChildAt(0);
        this.panelView = getChildAt(1);
        // Reads the multi-window flag and sets the content view's weight and height to match the
        // mode before the first layout.
        updateInMultiWindow();
    }

    /**
     * 手动布局内容视图与面板视图
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoid(new Object[]{changed, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, KSwitchPanelLayout.class, "17")) return;
        //多窗口模式，使用默认布局
        if (inMultiWindow) {
            // Multi-window relies on updateInMultiWindow having set the content view to weight 1
            // and height 0, so LinearLayout shares the space.
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        // Before attachPanels (window null) or without both children, nothing is repositioned by
        // hand.
        if (this.window == null || this.contentView == null || this.panelView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        final int thisContentTopOnScreen = DisplayUtils.getLocationOnScreen(this)[1];
        final int notVisibleContentHeightOnScreen = ScreenUtils.getInvisibleBottomHeight(getContext(), window);
        // Height from this view's top on screen to the visible bottom. Example: screen height
        // 2400, top at 100, hidden bottom 120 gives 2400 - 100 - 120 = 2180.
        final int allContentHeight = DisplayUtils.getScreenSize(getContext()).y
                - thisContentTopOnScreen - notVisibleContentHeightOnScreen;

        new StringBuilder().append("allContentHeight ").append(allContentHeight);
        if (allContentHeight <= 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        // Example with allContentHeight 2180 and a custom panel 600 high: content top -600, bottom
        // 1580, panel from 1580 to 2180. With the keyboard current the panel height is 0 and the
        // content moves up by the stored keyboard height.
        final int newContentViewTop = computeLayoutOffset(allContentHeight);
        final int newContentViewHeight = computeContentHeight(allContentHeight);
        final int newContentViewBottom = newContentViewTop + newContentViewHeight;
        final int newPanelViewTop = newContentViewBottom;
        final int panelHeight = getPanelHeight(this.currentPanelId);
        final int newPanelViewBottom = newPanelViewTop + panelHeight;
        // Starts a ChangeBounds transition when the rectangle differs from the one passed on the
        // previous layout.
        animateLayoutChange(200, new Rect(left, newContentViewTop, right, newContentViewHeight));
        contentView.layout(left, newContentViewTop, right, newContentViewBottom);
        panelView.layout(left, newPanelViewTop, right, newPanelViewBottom);

        //同步 contentView 的高度，供 ScrollContainer 计算 Height 使用
        final ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
        // Keeping the layout params in step lets the next measure use the new height; the
        // inequality check keeps setLayoutParams, which requests another layout, from firing on
        // every pass.
        if (layoutParams.height != newContentViewHeight) {
            new StringBuilder().append("reset content height ").append(layoutParams.height).append(" -> ")
                    .append(newContentViewHeight);
            this.contentView.getLayoutParams().height = newContentViewHeight;
            this.contentView.setLayoutParams(layoutParams);
        }

        layoutScrollContainers(newContentViewTop, newContentViewHeight);
    }

    /**
     * @param contentViewTop    ScrollContainer Top 和 UnScrollContainer Top 计算使用
     * @param contentViewHeight ScrollContainer Height 计算使用 和 UnScrollContainer Height 计算使用
     */
    public final void layoutScrollContainers(int contentViewTop, int contentViewHeight) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidTwoRefs(contentViewTop, contentViewHeight, this, KSwitchPanelLayout.class, "18")) return;
        // ScrollContainer 范围 = [newContentViewTop, InputContainer.top)
        if (scrollContainer != null && inputContainer != null) {
            Rect scrollRect = getMarginRect(scrollContainer);
            int scrollContainerTop = scrollRect.top;
            int scrollContainerHeight = contentViewHeight - inputContainer.getHeight()
                    - scrollContainerTop - scrollRect.bottom;

            // A positive unfilled height from the listener moves the scroll container's top down
            // by that amount, capped at the top margin minus contentViewTop; the height is not
            // reduced.
            if (switchPanelListener != null
                    && switchPanelListener.getScorllBottomUnfill(scrollContainerHeight) > 0) {
                scrollContainerTop += switchPanelListener.getScorllBottomUnfill(scrollContainerHeight);
                if (scrollContainerTop > scrollRect.top - contentViewTop) {
                    scrollContainerTop = scrollRect.top - contentViewTop;
                }
            }
            new StringBuilder().append("scrolledContainerTop ").append(scrollContainerTop);
            new StringBuilder().append("scrollContainerHeight ").append(scrollContainerHeight);

            // Children are relaid only when their bounds change, avoiding work on every layout
            // pass.
            if (scrollContainer.getTop() != scrollContainerTop
                    || scrollContainer.getBottom() != scrollContainerTop + scrollContainerHeight) {
                scrollContainer.layout(scrollContainer.getLeft(), scrollContainerTop,
                        scrollContainer.getRight(), scrollContainerTop + scrollContainerHeight);
            }
        }
        // UnScrollContainer 范围 = [max(0, newContentViewTop), InputContainer.top)
        if (unScrollContainer != null && inputContainer != null) {
            Rect unScrollRect = getMarginRect(unScrollContainer);

            int unScrollContainerTop = unScrollRect.top;
            // When the content is shifted up (negative top), the unscroll container's top moves
            // down by the same amount and its height shrinks. Example: top -600, margins 0, input
            // 150, content 2180 gives top 600 and height 2180 - 150 - 600 = 1430.
            if (contentViewTop < 0) {
                unScrollContainerTop += -contentViewTop;
            }

            int unScrollContainerHeight = contentViewHeight - inputContainer.getHeight()
                    - unScrollContainerTop - unScrollRect.bottom;

            new StringBuilder().append("unScrolledContainerTop ").append(unScrollContainerTop);
            new StringBuilder().append("unScrollContainerHeight ").append(unScrollContainerHeight);

            if (unScrollContainer.getTop() != unScrollContainerTop
                    || unScrollContainer.getBottom() != unScrollContainerTop + unScrollContainerHeight) {
                unScrollContainer.layout(unScrollContainer.getLeft(), unScrollContainerTop,
                        unScrollContainer.getRight(), unScrollContainerTop + unScrollContainerHeight);
            }

            ViewGroup.LayoutParams layoutParams = unScrollContainer.getLayoutParams();
            // The height is also written to the layout params so later measures agree with the
            // manual layout.
            if (layoutParams.height != unScrollContainerHeight) {
                layoutParams.height = unScrollContainerHeight;
                unScrollContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 计算并返回 ContentView Top（向上偏移时为负值）
     *
     * @param allContentBottomHeight 自顶部到消息布局底部的高度
     */
    public final int computeLayoutOffset(int allContentBottomHeight) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class)) {
            Object result = PatchProxy.applyOneRefs(allContentBottomHeight, this, KSwitchPanelLayout.class, "21");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Keyboard gives minus the stored keyboard height, which is 0 while none is recorded; no
        // panel gives 0; a custom panel gives minus its height.
        switch (this.currentPanelId) {
            case KEYBOARD_PANEL_ID: {
                return -ScreenUtils.getKeyboardHeight();
            }

            case NO_PANEL_ID: {
                return 0;
            }

            default: {
                final int panelHeight = getPanelHeight(this.currentPanelId);
                final int keyboardHeight = ScreenUtils.getKeyboardHeight();
                // If the measured height plus the keyboard height equals the available height, the
                // window is still sized as if the keyboard were open, so the keyboard offset is
                // used instead of the panel's. Example: measured 1380, keyboard 800, available
                // 2180 matches, so -800 is returned.
                if (keyboardHeight > 0 && getMeasuredHeight() + keyboardHeight == allContentBottomHeight) {
                    return -ScreenUtils.getKeyboardHeight();
                }
                return -panelHeight;
            }
        }
    }

    /**
     * 计算 ContentView Height
     *
     * @param allContentHeight 纯内容高度
     */
    public final int computeContentHeight(int allContentHeight) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class)) {
            Object result = PatchProxy.applyOneRefs(allContentHeight, this, KSwitchPanelLayout.class, "22");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // 键盘弹起但键盘高度尚未记录时，沿用当前测量高度
        if (this.currentPanelId == KEYBOARD_PANEL_ID && ScreenUtils.getKeyboardHeight() == 0) {
            return getMeasuredHeight();
        }
        return allContentHeight;
    }

    public final int getPanelHeight(int panelId) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class)) {
            Object result = PatchProxy.applyOneRefs(panelId, this, KSwitchPanelLayout.class, "23");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Ids without an entry, including KEYBOARD_PANEL_ID and NO_PANEL_ID, have height 0.
        if (!panels.containsKey(panelId)) return 0;
        MediaSourceManager m = panels.get(panelId);
        if (m == null) return 0;
        final int kbHeight = m.defaultHeight;
        final int nbHeight = ScreenUtils.getKeyboardHeight();
        // A panel that follows the keyboard takes the stored keyboard height clamped to
        // [minHeight, maxHeight]. Example: min 500, max 900: a keyboard of 1000 gives 900, 400
        // gives 500, 700 gives 700. With no keyboard height recorded, defaultHeight is used.
        if (m.adjustToKeyboard && nbHeight > 0) {
            // 跟随键盘高度，并限制在 [minHeight, maxHeight] 区间内
            if (nbHeight < m.minHeight) {
                return m.minHeight;
            }
            if (nbHeight > m.maxHeight) {
                return m.maxHeight;
            }
            return nbHeight;
        }
        return kbHeight;
    }

    /**
     * The returned Rect holds the four margins, not bounds; a null view or params that aren't
     * MarginLayoutParams give all zeros.
     */
    public final Rect getMarginRect(View v) {
        Object result = PatchProxy.applyOneRefs(v, this, KSwitchPanelLayout.class, "19");
        if (result != PatchProxyResult.class) {
            return (Rect) result;
        }
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null && lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                return new Rect(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
            }
        }
        return new Rect(0, 0, 0, 0);
    }

    /**
     * Rect from the previous animateLayoutChange call; null until then, so the first layout never
     * animates.
     */
    public Rect lastRect = null;

    public final void animateLayoutChange(final long duration, Rect nowRect) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidTwoRefs(Long.valueOf(duration), nowRect, this, KSwitchPanelLayout.class, "20")) return;
        // The rect is stored even when no transition starts, so each call compares against the
        // immediately previous layout.
        if (Build.VERSION.SDK_INT >= 19) {
            if (lastRect != null && nowRect != null) {
                if (lastRect.left != nowRect.left ||
                        lastRect.top != nowRect.top ||
                        lastRect.right != nowRect.right ||
                        lastRect.bottom != nowRect.bottom) {
                    ChangeBounds transition = new ChangeBounds();
                    transition.setDuration(duration);
                    // Animates the bound changes this layout applies to children of this view
                    // before the next frame.
                    TransitionManager.beginDelayedTransition(this, transition);
                }
            }
            lastRect = nowRect;
        }
    }

    /**
     * 通知面板改变
     */
    public final void notifyPanelChange(int oldPanelId, int newPanelId) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidTwoRefs(oldPanelId, newPanelId, this, KSwitchPanelLayout.class, "16")) return;
        if (switchPanelListener == null)
            return;

        //hide old panel
        MediaSourceManager m1 = panels.get(oldPanelId);
        if (m1 != null && m1.button != null && m1.panel != null) {
            switchPanelListener.onPanelHide(m1.button, m1.panel);
        }

        //show new panel
        m1 = panels.get(newPanelId);
        if (m1 != null && m1.button != null && m1.panel != null) {
            switchPanelListener.onPanelShow(m1.button, m1.panel);
        }

        //keyboard visible?
        if (oldPanelId == KEYBOARD_PANEL_ID) {
            switchPanelListener.onKeyboardShow(false);
        }
        if (newPanelId == KEYBOARD_PANEL_ID) {
            switchPanelListener.onKeyboardShow(true);
        }
    }

    /**
     * 更新面板显示状态
     */
    public final void updatePanelVisibility(int oldPanelId, int newPanelId) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidTwoRefs(oldPanelId, newPanelId, this, KSwitchPanelLayout.class, "15")) return;
        //隐藏旧面板
        MediaSourceManager m = panels.get(oldPanelId);
        if (m != null && m.panel != null) {
            m.panel.setVisibility(GONE);
        }

        //显示新面板
        m = panels.get(newPanelId);
        if (m != null && m.panel != null) {
            m.panel.setVisibility(VISIBLE);
            if (!inMultiWindow) {
                ViewGroup.LayoutParams lp = m.panel.getLayoutParams();
                int kswViewWidth = KSwitchPanelLayout.this.getMeasuredWidth();
                // The panel's view id is the map key, because attachPanels looked the panel up by
                // its panelId.
                int panelHeight = getPanelHeight(m.panel.getId());
                if (lp.width != kswViewWidth || lp.height != panelHeight) {
                    lp.width = kswViewWidth;
                    lp.height = panelHeight;
                    m.panel.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * currentPanelId is updated first so the visibility update, the callbacks and the following
     * onLayout all read the new id. Soft input changes only when entering or leaving the keyboard;
     * moving between two custom panels leaves it as is.
     */
    public final void switchPanel2(final int newPanelId) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidOneRefs(newPanelId, this, KSwitchPanelLayout.class, "14")) return;
        if (currentPanelId == newPanelId)
            return;

        new StringBuilder().append("switchPanel() panelId = [").append(newPanelId).append("]");
        final int oldPanelId = currentPanelId;
        currentPanelId = newPanelId;

        updatePanelVisibility(oldPanelId, currentPanelId);
        notifyPanelChange(oldPanelId, currentPanelId);

        if (currentPanelId == KEYBOARD_PANEL_ID) {
            inputView.requestFocus();
            ScreenUtils.showSoftInput(getContext(), inputView);
        } else if (oldPanelId == KEYBOARD_PANEL_ID) {
            ScreenUtils.hideSoftInput(getContext(), inputView);
            inputView.clearFocus();
        }
        requestLayout();
    }

    /**
     * Clicking a different panel's button opens it unless the listener vetoes. Clicking the
     * current panel's button toggles it: to the keyboard when showKeyboardOnToggle is set,
     * otherwise to no panel. Example: panel 5 open, its button clicked with the flag set, so the
     * keyboard state is entered.
     */
    public final void handlePanelClick(View panelButton, View panelUi, boolean showKeyboardOnToggle) {
        if (PatchProxy.isSupport(KSwitchPanelLayout.class) && PatchProxy.applyVoidThreeRefs(panelButton, panelUi, Boolean.valueOf(showKeyboardOnToggle), this, KSwitchPanelLayout.class, "13")) return;
        // 表示之前的面板(显示或隐藏)和当前点击的面板不是同一类
        if (currentPanelId != panelUi.getId()) {
            if (switchPanelListener != null && !switchPanelListener.shouldShowPanel(panelButton, panelUi)) {
                return;
            }
            switchPanel2(panelUi.getId());
        }
        // Toggle input.
        else if (showKeyboardOnToggle) {
            switchPanel2(KEYBOARD_PANEL_ID);
        } else {
            switchPanel2(NO_PANEL_ID);
        }
    }

    /**
     * 多窗口模式使用自适应布局 Split Support
     */
    public final void updateInMultiWindow() {
        if (PatchProxy.applyVoid(null, this, KSwitchPanelLayout.class, "8")) return;
        // A context that isn't an Activity leaves inMultiWindow unchanged.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        inMultiWindow = WindowUtils.isInMultiWindow(activity);
        if (contentView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Multi-window uses weight 1 and height 0 so LinearLayout gives the content the remaining
        // space; single-window restores weight 0 and MATCH_PARENT, which onLayout then overrides
        // by hand. Params are rewritten only when they differ.
        if (inMultiWindow && (lp.weight != 1.0f || lp.height != 0)) {
            new StringBuilder().append("upadteInMultiWindow() ").append(inMultiWindow);
            lp.weight = 1.0f;
            lp.height = 0;
            contentView.setLayoutParams(lp);
        }
        if (!inMultiWindow && (lp.weight != 0 || lp.height != ViewGroup.LayoutParams.MATCH_PARENT)) {
            new StringBuilder().append("upadteInMultiWindow() ").append(inMultiWindow);
            lp.weight = 0;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentView.setLayoutParams(lp);
        }
    }

    public static Window getWindow(KSwitchPanelLayout ksPanelLayout) {
        return ksPanelLayout.window;
    }

    /**
     * These static helpers forward to the instance; the layout listener in attachPanels calls
     * refreshMultiWindow, isInMultiWindow, doSwitchPanel and getCurrentPanelId.
     */
    public static void refreshMultiWindow(KSwitchPanelLayout ksPanelLayout) {
        ksPanelLayout.updateInMultiWindow();
    }

    public static boolean isInMultiWindow(KSwitchPanelLayout ksPanelLayout) {
        return ksPanelLayout.inMultiWindow;
    }

    public static void doSwitchPanel(KSwitchPanelLayout ksPanelLayout, int panelId) {
        ksPanelLayout.switchPanel2(panelId);
    }

    public static int getCurrentPanelId(KSwitchPanelLayout ksPanelLayout) {
        return ksPanelLayout.currentPanelId;
    }
}
