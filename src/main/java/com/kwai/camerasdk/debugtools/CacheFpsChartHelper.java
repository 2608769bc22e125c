/*
 * Plots a stream of fps or processing-time values on a LeafLineChart against a time axis that
 * widens as samples arrive. Points are normalized: x is the sample's time in seconds divided by
 * axisScale, and y is the value divided by axisMax. addFpsSample calls rescaleAxis before adding a
 * point, so old and new points end up on the same scale. Once more than five minutes have elapsed,
 * the list restarts from emptySample. samples, elapsedMs and axisScale are shared by addFpsSample,
 * rescaleAxis and clearChart.
 */
package com.kwai.camerasdk.debugtools;

import android.content.res.Resources;
import android.graphics.Color;

import com.kwai.camerasdk.leafchart.LeafLineChart;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import chartmodel.AxisLabel;
import chartmodel.ChartAxis;
import chartmodel.ChartLine;
import chartmodel.ChartPoint;
import debugres.ColorIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * fps图表助手
 */
public class CacheFpsChartHelper {
    public static final int TICK_COUNT = 5;                  //总共分成5段
    public static final float INITIAL_AXIS_SCALE = 2.0f;     //横坐标初始范围为2秒
    public static final int AXIS_STEP_COUNT = 5;
    public static final int DEFAULT_FPS_MAX = 30;            //fps上限
    public static final int PROCESS_TIME_MAX = 33;           //处理时间上限 ms
    public static final int DEFAULT_AXIS_MAX = 30;           //默认纵坐标上限
    public static final int MIN_STEP = 1;
    public static final int ZERO_VALUE = 0;
    public static final int DEFAULT_INTERVAL_MS = 500;
    /**
     * Seconds spanned by the full width of the x-axis; it divides each point's time to give an x
     * in the 0..1 range.
     */
    public float axisScale = INITIAL_AXIS_SCALE;     //横坐标范围
    /**
     * The value drawn at the top of the chart: 30 for FPS, and 33 ms for PROCESS_TIME, set in the
     * constructor.
     */
    public int axisMax = DEFAULT_AXIS_MAX;           //纵坐标上限

    public enum ChartType {FPS, PROCESS_TIME}

    public final Resources resources;
    public ChartType chartType;
    public final LeafLineChart chart;
    public List<ChartPoint> samples;
    public ChartPoint emptySample;
    public long elapsedMs;
    public long sampleIntervalMs;

    public CacheFpsChartHelper(Resources resources,  LeafLineChart chart, ChartType type) {
        samples = new ArrayList<>();
        emptySample = new ChartPoint();

        sampleIntervalMs = DEFAULT_INTERVAL_MS;
        this.resources = resources;
        this.chart = chart;
        this.chartType = type;
        if (type == ChartType.PROCESS_TIME) {
            axisMax = PROCESS_TIME_MAX;
        }
        initCharts();
    }

    public void addFpsSample(float data) {
        if (PatchProxy.isSupport(CacheFpsChartHelper.class) && PatchProxy.applyVoidOneRefs(data, this, CacheFpsChartHelper.class, "4")) {
            return;
        }

        rescaleAxis();

        // The index comes from the list size, so after a restart with emptySample at slot 0 the
        // first real sample is index 1. Example: index 3, 500 ms interval and axisScale 2 give x =
        // 3*0.5/2 = 0.75.
        int index = samples.size();
        ChartPoint sample = new ChartPoint();
        float x = index * 1.0f * sampleIntervalMs / 1000.0f * 1.0f / axisScale;
        sample.setX(x);
        // Example: 15 fps with axisMax 30 gives y = 0.5. A value above axisMax gives y above 1.
        float y = data * 1.0f / axisMax;
        sample.setY(y);
        samples.add(sample);

        elapsedMs += sampleIntervalMs;

        // 300000 ms at 500 ms per sample trips on the 601st sample. Only elapsedMs is reset here,
        // so axisScale stays wide after the rollover.
        if (elapsedMs > 5 * 60 * 1000) {
            //更新到第二页
            samples.clear();
            samples.add(emptySample);
            elapsedMs = 0;
        }
        //add data
        chart.setChartData(buildChartData(samples));

        chart.refresh();
    }

    //当前坐标范围不能满足要求则重新设置坐标范围
    public final void rescaleAxis() {
        if (PatchProxy.applyVoid(null, this, CacheFpsChartHelper.class, "5")) {
            return;
        }

        // Grows the axis when the next sample's time would pass its right edge. Example: with
        // scale 2 and 1500 ms elapsed, 2000 is not above 2000; at 2000 ms elapsed, 2500 is, so the
        // scale becomes 4.
        if ((elapsedMs + sampleIntervalMs) > (1000 * axisScale)) {
            //我们用经过的ms作为时间轴，初始范围为INITIAL_AXIS_SCALE s，按照上面的公式也应该是左下角到右上角递增
            float prevAxisScale = axisScale;
            // Growth steps: doubling below 15 s (2, 4, 8, 16), then +10 below 30 s (26, 36), then
            // +30 each time.
            if (axisScale < 15.0f) {
                axisScale = axisScale * 2;
            } else if (axisScale < 30.0f) {
                axisScale = axisScale + 10.0f;
            } else {
                axisScale = axisScale + 30.0f;

            }
            // Catch-up loop in case one step is too small. elapsedMs/1000 is long division, so the
            // fractional second is dropped.
            while (axisScale + 30.0f < elapsedMs / 1000) {
                axisScale = axisScale + 30.0f;
            }

            //重新按比例设置之前的数据点的位置
            for (ChartPoint sample : samples) {
                // Stretches old points so they keep their absolute time. Example: x 0.75 at scale
                // 2 becomes 0.375 at scale 4.
                sample.setX(sample.getX() * prevAxisScale / axisScale);
            }


            //刷新横坐标
            chart.setAxisX(createXAxis());
        }
    }

    public void clearChart() {
        if (PatchProxy.applyVoid(null, this, CacheFpsChartHelper.class, "7")) {
            return;
        }

        if (samples != null) {
            samples.clear();
            samples.add(emptySample);
            elapsedMs = 0;
            // Unlike the five-minute rollover, a manual clear also shrinks the axis back to its
            // initial 2 seconds.
            axisScale = INITIAL_AXIS_SCALE;
            chart.setAxisX(createXAxis());
            chart.setChartData(buildChartData(samples));

            chart.refresh();
        }
    }

    public final ChartAxis createXAxis() {
        Object apply = PatchProxy.apply(null, this, CacheFpsChartHelper.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ChartAxis) apply;
        }

        // Six labels from 0 to axisScale. Example: scale 2 gives a step of 0.4 and labels 0.0,
        // 0.4, … 2.0.
        float axisStep = axisScale / AXIS_STEP_COUNT;

        List<AxisLabel> ticks = new ArrayList<>();
        for (int i = ZERO_VALUE; i <= AXIS_STEP_COUNT; i++) {
            AxisLabel tick = new AxisLabel();
            tick.setText(String.format(Locale.US, "%3.1f秒", i * axisStep));
            ticks.add(tick);
        }
        ChartAxis axis = new ChartAxis(ticks);
        axis.setTextColor(resources.getColor(ColorIds.axis_text_color))
                .setAxisColor(resources.getColor(ColorIds.axis_color))
                .setHasLines(false);
        return axis;
    }


    public final ChartAxis createYAxis() {
        Object apply = PatchProxy.apply(null, this, CacheFpsChartHelper.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ChartAxis) apply;
        }

        List<AxisLabel> ticks = new ArrayList<>();
        for (int i = ZERO_VALUE; i <= TICK_COUNT; i++) {
            AxisLabel tick = new AxisLabel();
            if (chartType == ChartType.FPS) {
                // Integer division: for FPS, 30*i/5 gives 0, 6, … 30. For PROCESS_TIME, 33*i/5
                // gives 0, 6, 13, 19, 26, 33.
                tick.setText(axisMax * i / TICK_COUNT + " fps");
            } else if (chartType == ChartType.PROCESS_TIME) {
                tick.setText((axisMax * i / TICK_COUNT) + " ms");
            }
            ticks.add(tick);
        }
        ChartAxis axis = new ChartAxis(ticks);
        axis.setTextColor(resources.getColor(ColorIds.axis_text_color))
                .setAxisColor(resources.getColor(ColorIds.axis_color))
                .setHasLines(false)
                .setShowOnRight(true);
        return axis;
    }

    /**
     * 初始化图表
     */
    public final void initCharts() {
        if (PatchProxy.applyVoid(null, this, CacheFpsChartHelper.class, "1")) {
            return;
        }

        chart.setAxisX(createXAxis());
        chart.setAxisY(createYAxis());
    }

    public final List<ChartLine> buildChartData(List<ChartPoint> sampleList) {
        Object apply = PatchProxy.applyOneRefs(sampleList, this, CacheFpsChartHelper.class, "6");
        if (apply != PatchProxyResult.class) {
            return (List<ChartLine>) apply;
        }


        /**
         * series 1
         */
        ChartLine series1 = new ChartLine(sampleList);
        series1.setLineColor(Color.parseColor("#33B5E5"))
                .setLineWidth(1.0f)
                .setPointColor(0xFFFFFF00)
                .setHasPoints(true)
                .setPointRadius(0)
                .setHasFill(true)
                .setFillColor(Color.parseColor("#33B5E5"))
                .setHasLabels(true)
                .setLabelColor(Color.parseColor("#33B5E5"));
        List<ChartLine> newSeries = new ArrayList<>();
        newSeries.clear();
        newSeries.add(series1);
        return newSeries;
    }
}
