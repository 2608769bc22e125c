/*
 * Read-only view of one processor's stats record: timing, frame rates, frame counts, resolution,
 * bitrate and pts data. Each repeated field is read three ways: the whole list, its count, and the
 * element at an index.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface ProcessorStatsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    /**
     * getName gives the enum constant, and getNameValue gives the raw wire number of the same
     * field.
     */
    ProcessorName getName();

    int getNameValue();

    long getTotalMs();

    int getTimeCount();

    float getOutputAvgFps();

    float getOutputMaxFps();

    float getOutputMinFps();

    float getOutputMidFps();

    int getFrameCount();

    int getDiffFrameCount();

    int getOutputResolutionWidth();

    int getOutputResolutionHeight();

    float getFov();

    int getDroppedFps();

    int getAvgBitrate();

    long getDiffPtsTime();

    /**
     * getPtsList, getPtsCount and getPts(index) read the same repeated field. The index must be
     * below the count.
     */
    List<Long> getPtsList();

    int getPtsCount();

    long getPts(int index);

    List<Long> getCameraSessionIdList();

    int getCameraSessionIdCount();

    long getCameraSessionId(int index);

    List<Long> getDroppedPtsList();

    int getDroppedPtsCount();

    long getDroppedPts(int index);

    List<Integer> getPtsNumberList();

    int getPtsNumberCount();

    int getPtsNumber(int index);

    List<Integer> getDroppedPtsNumberList();

    int getDroppedPtsNumberCount();

    int getDroppedPtsNumber(int index);

    int getThreadSite();

    boolean getInvalid();
}
