/*
 * Declares the read accessors that a protobuf-lite message and its builder both implement, so a
 * caller can inspect the same fields without knowing which of the two it holds. Enum fields come
 * in pairs: an int form with the raw wire number and a typed form. Repeated fields are exposed as
 * a whole list, a count and an indexed getter. Nested messages have a has method alongside the
 * getter, and string fields also have a ByteString form.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface VideoFrameAttributesOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    Transform getTransform();

    /**
     * Tells an unset transform apart from one that is present but holds only default values, which
     * the getter alone cannot show.
     */
    boolean hasTransform();

    List<FaceData> getFacesList();

    int getFacesCount();

    /**
     * index runs from 0 to getFacesCount() - 1.
     */
    FaceData getFaces(int index);

    MetaData getMetadata();

    boolean hasMetadata();

    /**
     * The int form keeps the number exactly as received, even one that the ColorSpace enum has no
     * constant for.
     */
    int getColorSpaceValue();

    ColorSpace getColorSpace();

    boolean getFromFrontCamera();

    int getDisplayLayoutOverrideValue();

    DisplayLayout getDisplayLayoutOverride();

    boolean getIsCaptured();

    float getFov();

    boolean getIsArFrame();

    boolean hasSystemArData();

    SystemARData getSystemArData();

    long getUserInfo();

    boolean getIsFirstFrame();

    int getImageKey();

    int getFrameSourceValue();

    VideoFrameSource getFrameSource();

    boolean hasBracketImageContext();

    BracketImageContext getBracketImageContext();

    int getSourceId();

    long getCameraSessionId();

    boolean getShouldExtractFrame();

    String getExtractFrameCharacteristic();

    /**
     * The same value as getExtractFrameCharacteristic, as its raw UTF-8 bytes.
     */
    ByteString getExtractFrameCharacteristicBytes();

    int getExtractFrameType();

    int getFrameNumberKey();

    boolean getUndroppable();

    ColorPrimaries getColorPrimaries();

    int getColorPrimariesValue();

    ColorTransferFunction getColorTransferFunction();

    int getColorTransferFunctionValue();

    boolean getGoThroughReverseToneMapping();

    boolean getSkipFaceDetect();

    boolean getEnableAlpha();

    boolean getDump();

    List<FaceActionData> getFaceActionList();

    int getFaceActionCount();

    FaceActionData getFaceAction(int index);

    boolean getIsDetected();

    boolean getIsCameraFirstFrame();

    int getThreadSite();

    boolean getIsDumpFrame();

    /**
     * Raw wire numbers of the repeated enum field, in the same order as getFrameDumpNodesList.
     */
    List<Integer> getFrameDumpNodesValueList();

    int getFrameDumpNodesValue(int index);

    List<FrameDumpNode> getFrameDumpNodesList();

    int getFrameDumpNodesCount();

    FrameDumpNode getFrameDumpNodes(int index);

    int getCropFramePositionValue();

    CropFramePosition getCropFramePosition();

    int getRecordingFrameStateValue();

    RecordingFrameState getRecordingFrameState();

    int getLivePhotoStatusId();

    int getEffectStatusId();

    boolean getIsLivePhotoCaptured();

    int getWorkingSourceTypeValue();

    WorkingSourceType getWorkingSourceType();

    String getPlayerSourcePath();

    ByteString getPlayerSourcePathBytes();
}
