/*
 * Holds the settings for a wheel picker for options or dates and times: colours, text sizes,
 * labels, listeners, column visibility, date range and layout. Fields are public and written
 * directly. The constructor fills the screen-dependent sizes and the layout resource; other fields
 * keep their declared defaults or Java's zero, null or false. Several settings exist twice under
 * different names, such as lineSpecing and lineSpacing or showColumns and typeVisibility, and
 * nothing here keeps the pairs in step.
 */
package ui.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import glcache.GlobalConfig2;
import common.ScreenUtils;

import app.res.values.LayoutIds;

import java.util.Calendar;

/**
 * 选择器配置类
 *
 */
public class PickerConfig {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * Packed ARGB colour ints; the top byte 0xFF makes each one fully opaque.
     */
    public static final int BLACK = 0xFF000000;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int DEFAULT_BLUE = 0xFF057DFF;
    public static final int LIGHT_GRAY = 0xFFF5F5F5;

    public int gravity;
    public int titleGravity;
    public int textGravity;
    /**
     * Unlike contentTextSize and titleTextSize, this default is a plain number and is not
     * converted from dp.
     */
    public int labelTextSize = 18;
    public int contentTextSize;
    public int titleTextSize;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut;
    public int dividerColor;
    public int bgColorWheel;
    public int bgColorTitle = 0xFFF5F5F5;
    public int titleColor = 0xFF000000;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int backgroundColor = 0xFFFFFFFF;

    public Context context;
    public String label1;
    public String label2;
    public String label3;
    public String title;
    public String textContentCancel;
    public String textContentConfirm;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public CustomListener customListener;
    public boolean cyclic = false;
    public boolean cancelable = false;
    public boolean cyclic2 = false;
    public boolean cyclic3 = false;
    public boolean showDividerIndexer = false;
    public boolean showSeconds;
    public boolean isCenterLabel = false;
    public boolean isCustom = false;
    public boolean isDialog;
    public boolean showTitleBar = true;
    /**
     * Six entries in the same order and with the same default as typeVisibility: the first three
     * shown, the last three hidden.
     */
    public boolean[] showColumns = {true, true, true, false, false, false};
    public float dividerWidth;
    public int layoutRes;
    public ViewGroup customTitleBar;
    /** The view the picker is added to when it is not shown as a dialog (the decor view if unset). */
    public ViewGroup contentContainer;
    /** Whether the dialog form may be closed with the back key. */
    public boolean hasTitleBar;
    // label 单位的自定义
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int xOffsetYear;
    public int xOffsetMonth;
    public int xOffsetDay;
    public int xOffsetHours;
    public int xOffsetMinutes;
    public int xOffsetSeconds;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * startYear and endYear default to zero, as do the month and day bounds further down.
     */
    public int startYear;
    public int endYear;
    public int currentItem1;
    public int currentItem2;
    public int currentItem3;
    public int xOffset1;
    public int xOffset2;
    public int xOffset3;
    /**
     * FILL is the divider default here, while the int dividerType below is a separate field that
     * starts at zero.
     */
    public WheelView.DividerType wheelDividerType = WheelView.DividerType.FILL;
    public float lineSpecing;
    public Typeface font;
    public int offset;
    public boolean squeezeAdjacentItems;

    // The fields below are the names that the builders and style readers write.
    /** A theme style for the picker's context; zero means no theme. */
    public int layoutMode;
    /** Label text size read from a style (pixels). */
    public int startGravity;
    public int endGravity;
    public int outerTextColor;
    public int centerTextColor;
    /** Wheel item text size (pixels). */
    public int itemTextSize;
    /**
     * These duplicate the defaults of submitColor, cancelColor, titleColor and bgColorTitle as
     * separate fields.
     */
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int colorTitleBg = 0xFFF5F5F5;
    public float lineSpacing = 1.6f;
    public float lineSpacingMultiplier = 1.6f;
    public boolean outSideCancelable;
    public boolean centerLabel;
    public Calendar selectedDate;
    /** Which of the year, month, day, hour, minute and second columns are shown. */
    public boolean[] typeVisibility = {true, true, true, false, false, false};
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
    public int leftPadding;
    public int rightPadding;
    public int topPadding;
    public int bottomPadding;
    public int visibleItems;
    public int dividerType;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;

    public PickerConfig(int type) {
        gravity = 17;
        titleGravity = 17;
        textGravity = 18;
        // The dp sizes are converted with GlobalConfig2.context, so that context must exist before
        // any PickerConfig is built. 16 dp content text and 20 dp title text become pixel counts
        // for the current screen.
        contentTextSize = ScreenUtils.dpToPx(GlobalConfig2.context, 16.0F);
        titleTextSize = ScreenUtils.dpToPx(GlobalConfig2.context, 20.0F);
        textColorOut = 0xFFA8A8A8;
        dividerColor = 0xFFD5D5D5;
        bgColorWheel = 0xFFFFFFFF;
        // Only lineSpecing is set here; lineSpacing and lineSpacingMultiplier keep their own 1.6f
        // initialisers.
        lineSpecing = 1.6f;
        font = Typeface.MONOSPACE;
        offset = 0;
        // TYPE_ONE picks LayoutIds.layoutIdThird, and any other value, TYPE_TWO included, picks
        // layoutIdFourth.
        layoutRes = type == TYPE_ONE ? LayoutIds.layoutIdThird : LayoutIds.layoutIdFourth;
    }
}
