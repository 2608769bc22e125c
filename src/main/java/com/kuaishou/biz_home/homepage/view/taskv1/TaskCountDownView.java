/*
 * Shows a remaining time, given in milliseconds, either as a day count or as hours, minutes and
 * seconds, and hides itself once the time reaches zero. setTime disposes any running countdown,
 * draws the starting value through updateDisplay, and subscribes to CountdownHelper ticks at a
 * 1000 ms period. Each tick goes through onTick to updateDisplay, and a tick at or below zero also
 * dispatches a CountdownOverEvent on RxBus. The one countdownSubscription field is shared by
 * setTime, by updateDisplay, which disposes it at zero, and by onDetachedFromWindow. initViews
 * runs from the constructor and must finish before any update, because it looks up every text
 * field.
 */
package com.kuaishou.biz_home.homepage.view.taskv1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resource2.ResourceUtils;
import app.util.DisposableUtils;
import common.FontLoader;
import ui.font.TypefaceProvider;

import com.kuaishou.biz_home.homepage.event.CountdownOverEvent;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.core.util.CountdownHelper;
import com.kwai.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

/**
 * 单个倒计时view,每秒回调执行回调
 *
 */

public class TaskCountDownView extends LinearLayout {
    /**
     * Handle to the active countdown. setTime replaces it, and it is disposed when the time
     * reaches zero or the view leaves the window.
     */
    public Disposable countdownSubscription;
    /**
     * Shows either the formatted day count or the literal "剩余" label when less than a day remains.
     */
    public TextView dayText;

    public TextView hourText;
    public TextView hourSeparator;
    public TextView minuteSeparator;
    public TextView minuteText;
    public TextView secondText;

    public TaskCountDownView(Context context) {
        this(context, null);
    }

    public TaskCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 当倒计时触发时,调用
     */
    private void onTick(Long aLong) throws Exception {

        // The display is updated first, so by the time listeners get the event the view is already
        // gone and the subscription is already disposed.
        updateDisplay(aLong);

        if (aLong <= 0) {
            RxBus.INSTANCE.dispatch(new CountdownOverEvent());
        }
    }

    public final void updateDisplay(long remainTime) {
        if(PatchProxy.isSupport(TaskCountDownView.class)&&PatchProxy.applyVoidOneRefs(remainTime, this, TaskCountDownView.class, "3")){
            return;
        }
        // At zero or below, the view collapses and the ticking stops. Because of this, the rest of
        // the method only ever sees positive values.
        if (remainTime <= 0) {
            this.setVisibility(View.GONE);
            DisposableUtils.disposeQuietly(countdownSubscription);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }
        // For example, 90061000 ms gives 1 day, and the remainder 3661000 gives 1 hour. 90061000 %
        // 3600000 = 61000 gives 1 minute, and 61000 % 60000 = 1000 gives 1 second. Every divisor
        // still fits in an int.
        int day = (int) (remainTime / (1000 * 60 * 60 * 24));
        int hour = (int) (remainTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        int minute = (int) (remainTime % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (remainTime % (1000 * 60) / (1000));

        // With a day or more left, only the day count is shown. If the formatted text is
        // unchanged, the method returns early, so within the same day most ticks change nothing.
        if (day > 0) {
            String dayCountText = ResourceUtils.formatString(StringIds.task_day_count, day);
            if (dayCountText.contentEquals(dayText.getText())) {
                return;
            }
            dayText.setText(ResourceUtils.formatString(StringIds.task_day_count, day));
            hourText.setVisibility(View.GONE);
            hourSeparator.setVisibility(View.GONE);
            minuteText.setVisibility(View.GONE);
            minuteSeparator.setVisibility(View.GONE);
            secondText.setVisibility(View.GONE);
            // 更新UI的不用再执行了
            return;
        } else {
            // Under a day, the label is restored and all time parts are shown. The text is
            // compared first so it is not set again on every second.
            if (!"剩余".contentEquals(dayText.getText())) {
                dayText.setText("剩余");
            }
            hourText.setVisibility(View.VISIBLE);
            hourSeparator.setVisibility(View.VISIBLE);
            minuteText.setVisibility(View.VISIBLE);
            minuteSeparator.setVisibility(View.VISIBLE);
            secondText.setVisibility(View.VISIBLE);
        }

        // Each part is padded to two digits, so 5 becomes "05" and 12 stays "12". A zero part
        // shows the task_time_zero string instead.
        if (hour > 0) {
            hourText.setText(hour < 10 ? "0" + hour : "" + hour);
        } else {
            hourText.setText(ResourceUtils.getString(StringIds.task_time_zero));
        }


        if (minute > 0) {
            minuteText.setText(minute < 10 ? "0" + minute : "" + minute);
        } else {
            minuteText.setText(ResourceUtils.getString(StringIds.task_time_zero));
        }


        if (second > 0) {
            secondText.setText(second < 10 ? "0" + second : "" + second);
        } else {
            secondText.setText(ResourceUtils.getString(StringIds.task_time_zero));
        }
    }

    /**
     * Inflates the layout into this view. The digit fields use TypefaceProvider's typeface, while
     * the label and separators use FontLoader's.
     */
    public final void initViews(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, TaskCountDownView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(LayoutIds.task_count_down_view, this);

        dayText = findViewById(ViewIds.count_down_day);
        dayText.setTypeface(FontLoader.getTypeface());

        hourText = findViewById(ViewIds.count_down_hour);
        hourText.setTypeface(TypefaceProvider.loadTypeface());

        hourSeparator = findViewById(ViewIds.count_down_hour_separator);
        hourSeparator.setTypeface(FontLoader.getTypeface());

        minuteText = findViewById(ViewIds.count_down_minute);
        minuteText.setTypeface(TypefaceProvider.loadTypeface());

        minuteSeparator = findViewById(ViewIds.count_down_minute_separator);
        minuteSeparator.setTypeface(FontLoader.getTypeface());

        secondText = findViewById(ViewIds.count_down_second);
        secondText.setTypeface(TypefaceProvider.loadTypeface());
    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.applyVoid(null, this, TaskCountDownView.class, "4")){
            return;
        }
        super.onDetachedFromWindow();
        // Disposing after detach stops ticks from reaching a view that is off screen. A later
        // setTime starts a fresh countdown.
        DisposableUtils.disposeQuietly(countdownSubscription);
    }

    public void setTime(long remainTime) {
        if(PatchProxy.isSupport(TaskCountDownView.class)&&PatchProxy.applyVoidOneRefs(remainTime,
                this, TaskCountDownView.class, "2")){
            return;
        }
        // Disposing first means at most one countdown runs, even when the same view is bound
        // again.
        DisposableUtils.disposeQuietly(countdownSubscription);

        updateDisplay(remainTime);

        // For zero or negative input, nothing is subscribed and the view stays hidden after
        // updateDisplay.
        if(remainTime>0){
            countdownSubscription = CountdownHelper.getInstance().countDown(remainTime, 1000L).subscribe(this::onTick);
        }
    }
}
