/*
 * Fluent builder that fills one PickerConfig and then turns it into a TimePickerView. The
 * constructor creates the config and stores the context and the selection listener. Each setter
 * writes into that config and returns this, so calls can be chained in any order; a later call
 * overwrites what an earlier one wrote to the same field. build() runs last: when a nonzero layout
 * mode was set, it first replaces the config's context with a themed one, then creates the view
 * from the config.
 */
package app.picker;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.StyleRes;

import app.ui.TextStyleApplier;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import app.theme.ThemeResolver;

import java.util.Calendar;

import ui.picker.PickerConfig;

public class PickerBuilder {

    /**
     * The single config that every setter writes into and that build() hands to the view.
     */
    public PickerConfig config;

    public PickerBuilder(Context context, OnTimeSelectListener listener) {
        // Context and listener are set here, so a builder used without any setters still carries
        // both into build().
        config = new PickerConfig(2);
        config.context = context;
        config.timeSelectListener = listener;
    }

    public PickerBuilder setDividerColor(int color) {
        config.dividerColor = color;
        return this;
    }

    /**
     * 自定义布局
     *
     * @param layoutRes    id资源格式
     * @return
     */
    
    public PickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        // The layout id and its listener are stored together in one call.
        config.layoutRes = layoutRes;
        config.customListener = customListener;
        return this;
    }

    /**
     * 确定按钮字体颜色
     *
     * @param textColorConfirm
     * @return
     */
    public PickerBuilder setSubmitColor(int textColorConfirm) {
        config.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * 取消按钮字体颜色
     *
     * @param textColorCenter
     * @return
     */
    public PickerBuilder setCancelColor(int textColorCenter) {
        config.textColorCancel = textColorCenter;
        return this;
    }

    /**
     * 标题字体颜色
     *
     * @param textColorOut
     * @return
     */
    public PickerBuilder setTitleColor(int textColorOut) {
        config.textColorTitle = textColorOut;
        return this;
    }

    /**
     * 滚轮背景颜色
     *
     * @param textColorCenter
     * @return
     */
    public PickerBuilder setBgColor(int textColorCenter) {
        config.bgColorWheel = textColorCenter;
        return this;
    }

    /**
     * 设置标题栏背景色
     *
     * @param colorTitleBg
     * @return
     */
    public PickerBuilder setTitleBgColor(int colorTitleBg) {
        config.colorTitleBg = colorTitleBg;
        return this;
    }

    public PickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        config.lineSpacing = lineSpacingMultiplier;
        return this;
    }

    public PickerBuilder setOutSideCancelable(boolean cancelable) {
        config.outSideCancelable = cancelable;
        return this;
    }

    public PickerBuilder setCenterLabel(boolean centerLabel) {
        config.centerLabel = centerLabel;
        return this;
    }

    /**
     * 设置起止时间
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public PickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        config.selectedDate = startDate;
        config.endDate = endDate;
        return this;
    }

    public PickerBuilder setItemHeight(float lineSpacingMultiplier) {
        config.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * 是否循环滚动
     *
     * @param cyclic 是否循环
     * @return
     */
    public PickerBuilder setCyclic(boolean cyclic) {
        config.hasTitleBar = cyclic;
        return this;
    }

    public PickerBuilder setTouchable(boolean touchable) {
        config.cyclic = touchable;
        return this;
    }

    /**
     * 设置类型
     *
     * @param type
     * @return
     */
    public PickerBuilder setType(boolean[] type) {
        // The array is stored as given, so changes made to it by the caller after this call are
        // seen by the config.
        config.typeVisibility = type;
        return this;
    }

    /**
     * 设置滚轮的label单位
     *
     * @param label_year    年的单位
     * @param label_month   月的单位
     * @param label_day     日的单位
     * @param label_hours   时的单位
     * @param label_minutes 分的单位
     * @param label_seconds 秒的单位
     * @return
     */
    
    public PickerBuilder setLabels(String label_year, String label_month, String label_day
            , String label_hours, String label_minutes, String label_seconds) {
        // All six labels are replaced at once; to change one, pass the others again.
        config.labelYear = label_year;
        config.labelMonth = label_month;
        config.labelDay = label_day;
        config.labelHours = label_hours;
        config.labelMinutes = label_minutes;
        config.labelSeconds = label_seconds;
        return this;
    }

    public PickerBuilder setTextXOffset(int leftPadding, int rightPadding,
                                        int topPadding, int bottomPadding, int topbottom, int textXOffset) {
        config.leftPadding = leftPadding;
        config.rightPadding = rightPadding;
        config.topPadding = topPadding;
        config.bottomPadding = bottomPadding;
        config.visibleItems = topbottom;
        config.dividerType = textXOffset;
        return this;
    }

    /** Text colour of the items off the centre line. */
    public PickerBuilder setTextXOffsetLeft(int color) {
        // Only the colour of the items off the centre line is set; the centre item uses
        // setTextXOffsetCenter.
        config.outerTextColor = color;
        return this;
    }

    /** Text colour of the item on the centre line. */
    public PickerBuilder setTextXOffsetCenter(int color) {
        config.centerTextColor = color;
        return this;
    }

    /**
     * setTextXOffset also writes visibleItems, so whichever of the two is called last decides the
     * value.
     */
    public PickerBuilder setItemsVisibleCount(int visibleItems) {
        config.visibleItems = visibleItems;
        return this;
    }

    public PickerBuilder setDividerType(int dividerType) {
        // setTextXOffset also writes dividerType; the last call made wins.
        config.dividerType = dividerType;
        return this;
    }

    /** Text size of the wheel items, in pixels. */
    public PickerBuilder setTextSize(int textSize) {
        config.itemTextSize = textSize;
        return this;
    }

    /**
     * 设置选中项监听
     *
     * @param listener
     * @return
     */
    
    public PickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        // Replaces any listener set earlier; only one change listener is held.
        config.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * 设置主题风格
     *
     * @param themeId
     * @return
     */
    public PickerBuilder setThemeId(int themeId) {
        // build() reads this field. A nonzero value makes it wrap the context through
        // ThemeResolver, and zero leaves the context as it is.
        config.layoutMode = themeId;
        return this;
    }

    /**
     * 设置主题风格
     *
     * @param themeResId 设置样式
     * @return
     */
    public PickerBuilder setThemeResId(@StyleRes int themeResId) {
        // Zero means no style. applyStyle is then skipped and the config keeps its current values.
        if (themeResId != 0) {
            TextStyleApplier.applyStyle(themeResId, config);
        }
        return this;
    }

    /**
     * 设置父类的view布局
     *
     * @param decorView 父类id view
     * @return
     */
    
    public PickerBuilder setDecorView(ViewGroup decorView) {
        // The container is stored on the config for the picker view to use.
        config.contentContainer = decorView;
        return this;
    }

    /**
     * 创建 build
     *
     * @return
     */
    public TimePickerView build() {
        int layoutId = config.layoutMode;
        if (layoutId != 0) {
            // The themed context replaces the stored one before the view is created, so the view
            // receives the themed context.
            config.context = ThemeResolver.applyTheme(
                    config.context,
                    layoutId
            );
        }
        // Each call passes the same config object to a new TimePickerView.
        return new TimePickerView(config);
    }
}
