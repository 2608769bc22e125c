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

public final class VideoFrameAttributes extends GeneratedMessageLite<VideoFrameAttributes, VideoFrameAttributes.Builder> implements VideoFrameAttributesOrBuilder {
    public static final int BRACKET_IMAGE_CONTEXT_FIELD_NUMBER = 16;
    public static final int CAMERA_SESSION_ID_FIELD_NUMBER = 18;
    public static final int COLOR_PRIMARIES_FIELD_NUMBER = 24;
    public static final int COLOR_SPACE_FIELD_NUMBER = 4;
    public static final int COLOR_TRANSFER_FUNCTION_FIELD_NUMBER = 25;
    public static final int CROP_FRAME_POSITION_FIELD_NUMBER = 36;
    public static final VideoFrameAttributes DEFAULT_INSTANCE;
    public static final int DISPLAY_LAYOUT_OVERRIDE_FIELD_NUMBER = 6;
    public static final int DUMP_FIELD_NUMBER = 29;
    public static final int EFFECT_STATUS_ID_FIELD_NUMBER = 39;
    public static final int ENABLE_ALPHA_FIELD_NUMBER = 28;
    public static final int EXTRACT_FRAME_CHARACTERISTIC_FIELD_NUMBER = 20;
    public static final int EXTRACT_FRAME_TYPE_FIELD_NUMBER = 21;
    public static final int FACES_FIELD_NUMBER = 2;
    public static final int FACE_ACTION_FIELD_NUMBER = 30;
    public static final int FOV_FIELD_NUMBER = 8;
    public static final int FRAME_DUMP_NODES_FIELD_NUMBER = 35;
    public static final int FRAME_NUMBER_KEY_FIELD_NUMBER = 22;
    public static final int FRAME_SOURCE_FIELD_NUMBER = 15;
    public static final int FROM_FRONT_CAMERA_FIELD_NUMBER = 5;
    public static final int GO_THROUGH_REVERSE_TONE_MAPPING_FIELD_NUMBER = 26;
    public static final int IMAGE_KEY_FIELD_NUMBER = 14;
    public static final int IS_AR_FRAME_FIELD_NUMBER = 9;
    public static final int IS_CAMERA_FIRST_FRAME_FIELD_NUMBER = 32;
    public static final int IS_CAPTURED_FIELD_NUMBER = 7;
    public static final int IS_DETECTED_FIELD_NUMBER = 31;
    public static final int IS_DUMP_FRAME_FIELD_NUMBER = 34;
    public static final int IS_FIRST_FRAME_FIELD_NUMBER = 13;
    public static final int IS_LIVE_PHOTO_CAPTURED_FIELD_NUMBER = 40;
    public static final int LIVE_PHOTO_STATUS_ID_FIELD_NUMBER = 38;
    public static final int METADATA_FIELD_NUMBER = 3;
    public static volatile Parser<VideoFrameAttributes> PARSER = null;
    public static final int PLAYER_SOURCE_PATH_FIELD_NUMBER = 42;
    public static final int RECORDING_FRAME_STATE_FIELD_NUMBER = 37;
    public static final int SHOULD_EXTRACT_FRAME_FIELD_NUMBER = 19;
    public static final int SKIP_FACE_DETECT_FIELD_NUMBER = 27;
    public static final int SOURCE_ID_FIELD_NUMBER = 17;
    public static final int SYSTEM_AR_DATA_FIELD_NUMBER = 10;
    public static final int THREAD_SITE_FIELD_NUMBER = 33;
    public static final int TRANSFORM_FIELD_NUMBER = 1;
    public static final int UNDROPPABLE_FIELD_NUMBER = 23;
    public static final int USER_INFO_FIELD_NUMBER = 11;
    public static final int WORKING_SOURCE_TYPE_FIELD_NUMBER = 41;
    // Maps raw enum numbers to FrameDumpNode, falling back to UNRECOGNIZED
    public static final Internal.ListAdapter.Converter<Integer, FrameDumpNode> frameDumpNodes_converter_ = new Internal.ListAdapter.Converter<Integer, FrameDumpNode>() {
        @Override
        public FrameDumpNode convert(Integer from) {
            FrameDumpNode result = FrameDumpNode.forNumber(from.intValue());
            return result == null ? FrameDumpNode.UNRECOGNIZED : result;
        }
    };
    public BracketImageContext bracketImageContext_;
    public long cameraSessionId_;
    public int colorPrimaries_;
    public int colorSpace_;
    public int colorTransferFunction_;
    public int cropFramePosition_;
    public int displayLayoutOverride_;
    public boolean dump_;
    public int effectStatusId_;
    public boolean enableAlpha_;
    public int extractFrameType_;
    public float fov_;
    public int frameDumpNodesMemoizedSerializedSize;
    public int frameNumberKey_;
    public int frameSource_;
    public boolean fromFrontCamera_;
    public boolean goThroughReverseToneMapping_;
    public int imageKey_;
    public boolean isArFrame_;
    public boolean isCameraFirstFrame_;
    public boolean isCaptured_;
    public boolean isDetected_;
    public boolean isDumpFrame_;
    public boolean isFirstFrame_;
    public boolean isLivePhotoCaptured_;
    public int livePhotoStatusId_;
    public MetaData metadata_;
    public int recordingFrameState_;
    public boolean shouldExtractFrame_;
    public boolean skipFaceDetect_;
    public int sourceId_;
    public SystemARData systemArData_;
    public int threadSite_;
    public Transform transform_;
    public boolean undroppable_;
    public long userInfo_;
    public int workingSourceType_;
    public Internal.ProtobufList<FaceData> faces_ = GeneratedMessageLite.emptyProtobufList();
    public String extractFrameCharacteristic_ = "";
    public Internal.ProtobufList<FaceActionData> faceAction_ = GeneratedMessageLite.emptyProtobufList();
    public Internal.IntList frameDumpNodes_ = GeneratedMessageLite.emptyIntList();
    public String playerSourcePath_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<VideoFrameAttributes, Builder> implements VideoFrameAttributesOrBuilder {

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public Transform getTransform() {
            return this.instance.getTransform();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean hasTransform() {
            return this.instance.hasTransform();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public List<FaceData> getFacesList() {
            return Collections.unmodifiableList(this.instance.getFacesList());
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getFacesCount() {
            return this.instance.getFacesCount();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public FaceData getFaces(int index) {
            return this.instance.getFaces(index);
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public MetaData getMetadata() {
            return this.instance.getMetadata();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean hasMetadata() {
            return this.instance.hasMetadata();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getColorSpaceValue() {
            return this.instance.getColorSpaceValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public ColorSpace getColorSpace() {
            return this.instance.getColorSpace();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getFromFrontCamera() {
            return this.instance.getFromFrontCamera();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getDisplayLayoutOverrideValue() {
            return this.instance.getDisplayLayoutOverrideValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public DisplayLayout getDisplayLayoutOverride() {
            return this.instance.getDisplayLayoutOverride();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getIsCaptured() {
            return this.instance.getIsCaptured();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public float getFov() {
            return this.instance.getFov();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getIsArFrame() {
            return this.instance.getIsArFrame();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean hasSystemArData() {
            return this.instance.hasSystemArData();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public SystemARData getSystemArData() {
            return this.instance.getSystemArData();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public long getUserInfo() {
            return this.instance.getUserInfo();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getIsFirstFrame() {
            return this.instance.getIsFirstFrame();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getImageKey() {
            return this.instance.getImageKey();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getFrameSourceValue() {
            return this.instance.getFrameSourceValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public VideoFrameSource getFrameSource() {
            return this.instance.getFrameSource();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean hasBracketImageContext() {
            return this.instance.hasBracketImageContext();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public BracketImageContext getBracketImageContext() {
            return this.instance.getBracketImageContext();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getSourceId() {
            return this.instance.getSourceId();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public long getCameraSessionId() {
            return this.instance.getCameraSessionId();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getShouldExtractFrame() {
            return this.instance.getShouldExtractFrame();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public String getExtractFrameCharacteristic() {
            return this.instance.getExtractFrameCharacteristic();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public ByteString getExtractFrameCharacteristicBytes() {
            return this.instance.getExtractFrameCharacteristicBytes();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getExtractFrameType() {
            return this.instance.getExtractFrameType();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getFrameNumberKey() {
            return this.instance.getFrameNumberKey();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getUndroppable() {
            return this.instance.getUndroppable();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public ColorPrimaries getColorPrimaries() {
            return this.instance.getColorPrimaries();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getColorPrimariesValue() {
            return this.instance.getColorPrimariesValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public ColorTransferFunction getColorTransferFunction() {
            return this.instance.getColorTransferFunction();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getColorTransferFunctionValue() {
            return this.instance.getColorTransferFunctionValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getGoThroughReverseToneMapping() {
            return this.instance.getGoThroughReverseToneMapping();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getSkipFaceDetect() {
            return this.instance.getSkipFaceDetect();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getEnableAlpha() {
            return this.instance.getEnableAlpha();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getDump() {
            return this.instance.getDump();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public List<FaceActionData> getFaceActionList() {
            return Collections.unmodifiableList(this.instance.getFaceActionList());
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getFaceActionCount() {
            return this.instance.getFaceActionCount();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public FaceActionData getFaceAction(int index) {
            return this.instance.getFaceAction(index);
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getIsDetected() {
            return this.instance.getIsDetected();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getIsCameraFirstFrame() {
            return this.instance.getIsCameraFirstFrame();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getThreadSite() {
            return this.instance.getThreadSite();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getIsDumpFrame() {
            return this.instance.getIsDumpFrame();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public List<Integer> getFrameDumpNodesValueList() {
            return Collections.unmodifiableList(this.instance.getFrameDumpNodesValueList());
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getFrameDumpNodesValue(int index) {
            return this.instance.getFrameDumpNodesValue(index);
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public List<FrameDumpNode> getFrameDumpNodesList() {
            return this.instance.getFrameDumpNodesList();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getFrameDumpNodesCount() {
            return this.instance.getFrameDumpNodesCount();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public FrameDumpNode getFrameDumpNodes(int index) {
            return this.instance.getFrameDumpNodes(index);
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getCropFramePositionValue() {
            return this.instance.getCropFramePositionValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public CropFramePosition getCropFramePosition() {
            return this.instance.getCropFramePosition();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getRecordingFrameStateValue() {
            return this.instance.getRecordingFrameStateValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public RecordingFrameState getRecordingFrameState() {
            return this.instance.getRecordingFrameState();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getLivePhotoStatusId() {
            return this.instance.getLivePhotoStatusId();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getEffectStatusId() {
            return this.instance.getEffectStatusId();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public boolean getIsLivePhotoCaptured() {
            return this.instance.getIsLivePhotoCaptured();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public int getWorkingSourceTypeValue() {
            return this.instance.getWorkingSourceTypeValue();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public WorkingSourceType getWorkingSourceType() {
            return this.instance.getWorkingSourceType();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public String getPlayerSourcePath() {
            return this.instance.getPlayerSourcePath();
        }

        @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
        public ByteString getPlayerSourcePathBytes() {
            return this.instance.getPlayerSourcePathBytes();
        }

        public Builder() {
            super(VideoFrameAttributes.DEFAULT_INSTANCE);
        }

        public Builder setTransform(Transform value) {
            copyOnWrite();
            this.instance.setTransform(value);
            return this;
        }

        public Builder setTransform(Transform.Builder builderForValue) {
            copyOnWrite();
            this.instance.setTransform(builderForValue);
            return this;
        }

        public Builder mergeTransform(Transform value) {
            copyOnWrite();
            this.instance.mergeTransform(value);
            return this;
        }

        public Builder clearTransform() {
            copyOnWrite();
            this.instance.clearTransform();
            return this;
        }

        public Builder setFaces(int index, FaceData value) {
            copyOnWrite();
            this.instance.setFaces(index, value);
            return this;
        }

        public Builder setFaces(int index, FaceData.Builder builderForValue) {
            copyOnWrite();
            this.instance.setFaces(index, builderForValue);
            return this;
        }

        public Builder addFaces(FaceData value) {
            copyOnWrite();
            this.instance.addFaces(value);
            return this;
        }

        public Builder addFaces(int index, FaceData value) {
            copyOnWrite();
            this.instance.addFaces(index, value);
            return this;
        }

        public Builder addFaces(FaceData.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFaces(builderForValue);
            return this;
        }

        public Builder addFaces(int index, FaceData.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFaces(index, builderForValue);
            return this;
        }

        public Builder addAllFaces(Iterable<? extends FaceData> values) {
            copyOnWrite();
            this.instance.addAllFaces(values);
            return this;
        }

        public Builder clearFaces() {
            copyOnWrite();
            this.instance.clearFaces();
            return this;
        }

        public Builder removeFaces(int index) {
            copyOnWrite();
            this.instance.removeFaces(index);
            return this;
        }

        public Builder setMetadata(MetaData value) {
            copyOnWrite();
            this.instance.setMetadata(value);
            return this;
        }

        public Builder setMetadata(MetaData.Builder builderForValue) {
            copyOnWrite();
            this.instance.setMetadata(builderForValue);
            return this;
        }

        public Builder mergeMetadata(MetaData value) {
            copyOnWrite();
            this.instance.mergeMetadata(value);
            return this;
        }

        public Builder clearMetadata() {
            copyOnWrite();
            this.instance.clearMetadata();
            return this;
        }

        public Builder setColorSpaceValue(int value) {
            copyOnWrite();
            this.instance.setColorSpaceValue(value);
            return this;
        }

        public Builder setColorSpace(ColorSpace value) {
            copyOnWrite();
            this.instance.setColorSpace(value);
            return this;
        }

        public Builder clearColorSpace() {
            copyOnWrite();
            this.instance.clearColorSpace();
            return this;
        }

        public Builder setFromFrontCamera(boolean value) {
            copyOnWrite();
            this.instance.setFromFrontCamera(value);
            return this;
        }

        public Builder clearFromFrontCamera() {
            copyOnWrite();
            this.instance.clearFromFrontCamera();
            return this;
        }

        public Builder setDisplayLayoutOverrideValue(int value) {
            copyOnWrite();
            this.instance.setDisplayLayoutOverrideValue(value);
            return this;
        }

        public Builder setDisplayLayoutOverride(DisplayLayout value) {
            copyOnWrite();
            this.instance.setDisplayLayoutOverride(value);
            return this;
        }

        public Builder clearDisplayLayoutOverride() {
            copyOnWrite();
            this.instance.clearDisplayLayoutOverride();
            return this;
        }

        public Builder setIsCaptured(boolean value) {
            copyOnWrite();
            this.instance.setIsCaptured(value);
            return this;
        }

        public Builder clearIsCaptured() {
            copyOnWrite();
            this.instance.clearIsCaptured();
            return this;
        }

        public Builder setFov(float value) {
            copyOnWrite();
            this.instance.setFov(value);
            return this;
        }

        public Builder clearFov() {
            copyOnWrite();
            this.instance.clearFov();
            return this;
        }

        public Builder setIsArFrame(boolean value) {
            copyOnWrite();
            this.instance.setIsArFrame(value);
            return this;
        }

        public Builder clearIsArFrame() {
            copyOnWrite();
            this.instance.clearIsArFrame();
            return this;
        }

        public Builder setSystemArData(SystemARData value) {
            copyOnWrite();
            this.instance.setSystemArData(value);
            return this;
        }

        public Builder setSystemArData(SystemARData.Builder builderForValue) {
            copyOnWrite();
            this.instance.setSystemArData(builderForValue);
            return this;
        }

        public Builder mergeSystemArData(SystemARData value) {
            copyOnWrite();
            this.instance.mergeSystemArData(value);
            return this;
        }

        public Builder clearSystemArData() {
            copyOnWrite();
            this.instance.clearSystemArData();
            return this;
        }

        public Builder setUserInfo(long value) {
            copyOnWrite();
            this.instance.setUserInfo(value);
            return this;
        }

        public Builder clearUserInfo() {
            copyOnWrite();
            this.instance.clearUserInfo();
            return this;
        }

        public Builder setIsFirstFrame(boolean value) {
            copyOnWrite();
            this.instance.setIsFirstFrame(value);
            return this;
        }

        public Builder clearIsFirstFrame() {
            copyOnWrite();
            this.instance.clearIsFirstFrame();
            return this;
        }

        public Builder setImageKey(int value) {
            copyOnWrite();
            this.instance.setImageKey(value);
            return this;
        }

        public Builder clearImageKey() {
            copyOnWrite();
            this.instance.clearImageKey();
            return this;
        }

        public Builder setFrameSourceValue(int value) {
            copyOnWrite();
            this.instance.setFrameSourceValue(value);
            return this;
        }

        public Builder setFrameSource(VideoFrameSource value) {
            copyOnWrite();
            this.instance.setFrameSource(value);
            return this;
        }

        public Builder clearFrameSource() {
            copyOnWrite();
            this.instance.clearFrameSource();
            return this;
        }

        public Builder setBracketImageContext(BracketImageContext value) {
            copyOnWrite();
            this.instance.setBracketImageContext(value);
            return this;
        }

        public Builder setBracketImageContext(BracketImageContext.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBracketImageContext(builderForValue);
            return this;
        }

        public Builder mergeBracketImageContext(BracketImageContext value) {
            copyOnWrite();
            this.instance.mergeBracketImageContext(value);
            return this;
        }

        public Builder clearBracketImageContext() {
            copyOnWrite();
            this.instance.clearBracketImageContext();
            return this;
        }

        public Builder setSourceId(int value) {
            copyOnWrite();
            this.instance.setSourceId(value);
            return this;
        }

        public Builder clearSourceId() {
            copyOnWrite();
            this.instance.clearSourceId();
            return this;
        }

        public Builder setCameraSessionId(long value) {
            copyOnWrite();
            this.instance.setCameraSessionId(value);
            return this;
        }

        public Builder clearCameraSessionId() {
            copyOnWrite();
            this.instance.clearCameraSessionId();
            return this;
        }

        public Builder setShouldExtractFrame(boolean value) {
            copyOnWrite();
            this.instance.setShouldExtractFrame(value);
            return this;
        }

        public Builder clearShouldExtractFrame() {
            copyOnWrite();
            this.instance.clearShouldExtractFrame();
            return this;
        }

        public Builder setExtractFrameCharacteristic(String value) {
            copyOnWrite();
            this.instance.setExtractFrameCharacteristic(value);
            return this;
        }

        public Builder setExtractFrameCharacteristicBytes(ByteString value) {
            copyOnWrite();
            this.instance.setExtractFrameCharacteristicBytes(value);
            return this;
        }

        public Builder clearExtractFrameCharacteristic() {
            copyOnWrite();
            this.instance.clearExtractFrameCharacteristic();
            return this;
        }

        public Builder setExtractFrameType(int value) {
            copyOnWrite();
            this.instance.setExtractFrameType(value);
            return this;
        }

        public Builder clearExtractFrameType() {
            copyOnWrite();
            this.instance.clearExtractFrameType();
            return this;
        }

        public Builder setFrameNumberKey(int value) {
            copyOnWrite();
            this.instance.setFrameNumberKey(value);
            return this;
        }

        public Builder clearFrameNumberKey() {
            copyOnWrite();
            this.instance.clearFrameNumberKey();
            return this;
        }

        public Builder setUndroppable(boolean value) {
            copyOnWrite();
            this.instance.setUndroppable(value);
            return this;
        }

        public Builder clearUndroppable() {
            copyOnWrite();
            this.instance.clearUndroppable();
            return this;
        }

        public Builder setColorPrimariesValue(int value) {
            copyOnWrite();
            this.instance.setColorPrimariesValue(value);
            return this;
        }

        public Builder setColorPrimaries(ColorPrimaries value) {
            copyOnWrite();
            this.instance.setColorPrimaries(value);
            return this;
        }

        public Builder clearColorPrimaries() {
            copyOnWrite();
            this.instance.clearColorPrimaries();
            return this;
        }

        public Builder setColorTransferFunctionValue(int value) {
            copyOnWrite();
            this.instance.setColorTransferFunctionValue(value);
            return this;
        }

        public Builder setColorTransferFunction(ColorTransferFunction value) {
            copyOnWrite();
            this.instance.setColorTransferFunction(value);
            return this;
        }

        public Builder clearColorTransferFunction() {
            copyOnWrite();
            this.instance.clearColorTransferFunction();
            return this;
        }

        public Builder setGoThroughReverseToneMapping(boolean value) {
            copyOnWrite();
            this.instance.setGoThroughReverseToneMapping(value);
            return this;
        }

        public Builder clearGoThroughReverseToneMapping() {
            copyOnWrite();
            this.instance.clearGoThroughReverseToneMapping();
            return this;
        }

        public Builder setSkipFaceDetect(boolean value) {
            copyOnWrite();
            this.instance.setSkipFaceDetect(value);
            return this;
        }

        public Builder clearSkipFaceDetect() {
            copyOnWrite();
            this.instance.clearSkipFaceDetect();
            return this;
        }

        public Builder setEnableAlpha(boolean value) {
            copyOnWrite();
            this.instance.setEnableAlpha(value);
            return this;
        }

        public Builder clearEnableAlpha() {
            copyOnWrite();
            this.instance.clearEnableAlpha();
            return this;
        }

        public Builder setDump(boolean value) {
            copyOnWrite();
            this.instance.setDump(value);
            return this;
        }

        public Builder clearDump() {
            copyOnWrite();
            this.instance.clearDump();
            return this;
        }

        public Builder setFaceAction(int index, FaceActionData value) {
            copyOnWrite();
            this.instance.setFaceAction(index, value);
            return this;
        }

        public Builder setFaceAction(int index, FaceActionData.Builder builderForValue) {
            copyOnWrite();
            this.instance.setFaceAction(index, builderForValue);
            return this;
        }

        public Builder addFaceAction(FaceActionData value) {
            copyOnWrite();
            this.instance.addFaceAction(value);
            return this;
        }

        public Builder addFaceAction(int index, FaceActionData value) {
            copyOnWrite();
            this.instance.addFaceAction(index, value);
            return this;
        }

        public Builder addFaceAction(FaceActionData.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFaceAction(builderForValue);
            return this;
        }

        public Builder addFaceAction(int index, FaceActionData.Builder builderForValue) {
            copyOnWrite();
            this.instance.addFaceAction(index, builderForValue);
            return this;
        }

        public Builder addAllFaceAction(Iterable<? extends FaceActionData> values) {
            copyOnWrite();
            this.instance.addAllFaceAction(values);
            return this;
        }

        public Builder clearFaceAction() {
            copyOnWrite();
            this.instance.clearFaceAction();
            return this;
        }

        public Builder removeFaceAction(int index) {
            copyOnWrite();
            this.instance.removeFaceAction(index);
            return this;
        }

        public Builder setIsDetected(boolean value) {
            copyOnWrite();
            this.instance.setIsDetected(value);
            return this;
        }

        public Builder clearIsDetected() {
            copyOnWrite();
            this.instance.clearIsDetected();
            return this;
        }

        public Builder setIsCameraFirstFrame(boolean value) {
            copyOnWrite();
            this.instance.setIsCameraFirstFrame(value);
            return this;
        }

        public Builder clearIsCameraFirstFrame() {
            copyOnWrite();
            this.instance.clearIsCameraFirstFrame();
            return this;
        }

        public Builder setThreadSite(int value) {
            copyOnWrite();
            this.instance.setThreadSite(value);
            return this;
        }

        public Builder clearThreadSite() {
            copyOnWrite();
            this.instance.clearThreadSite();
            return this;
        }

        public Builder setIsDumpFrame(boolean value) {
            copyOnWrite();
            this.instance.setIsDumpFrame(value);
            return this;
        }

        public Builder clearIsDumpFrame() {
            copyOnWrite();
            this.instance.clearIsDumpFrame();
            return this;
        }

        public Builder addAllFrameDumpNodesValue(Iterable<Integer> values) {
            copyOnWrite();
            this.instance.addAllFrameDumpNodesValue(values);
            return this;
        }

        public Builder setFrameDumpNodesValue(int index, int value) {
            copyOnWrite();
            this.instance.setFrameDumpNodesValue(index, value);
            return this;
        }

        public Builder addFrameDumpNodesValue(int value) {
            copyOnWrite();
            this.instance.addFrameDumpNodesValue(value);
            return this;
        }

        public Builder addAllFrameDumpNodes(Iterable<? extends FrameDumpNode> values) {
            copyOnWrite();
            this.instance.addAllFrameDumpNodes(values);
            return this;
        }

        public Builder setFrameDumpNodes(int index, FrameDumpNode value) {
            copyOnWrite();
            this.instance.setFrameDumpNodes(index, value);
            return this;
        }

        public Builder addFrameDumpNodes(FrameDumpNode value) {
            copyOnWrite();
            this.instance.addFrameDumpNodes(value);
            return this;
        }

        public Builder clearFrameDumpNodes() {
            copyOnWrite();
            this.instance.clearFrameDumpNodes();
            return this;
        }

        public Builder setCropFramePositionValue(int value) {
            copyOnWrite();
            this.instance.setCropFramePositionValue(value);
            return this;
        }

        public Builder setCropFramePosition(CropFramePosition value) {
            copyOnWrite();
            this.instance.setCropFramePosition(value);
            return this;
        }

        public Builder clearCropFramePosition() {
            copyOnWrite();
            this.instance.clearCropFramePosition();
            return this;
        }

        public Builder setRecordingFrameStateValue(int value) {
            copyOnWrite();
            this.instance.setRecordingFrameStateValue(value);
            return this;
        }

        public Builder setRecordingFrameState(RecordingFrameState value) {
            copyOnWrite();
            this.instance.setRecordingFrameState(value);
            return this;
        }

        public Builder clearRecordingFrameState() {
            copyOnWrite();
            this.instance.clearRecordingFrameState();
            return this;
        }

        public Builder setLivePhotoStatusId(int value) {
            copyOnWrite();
            this.instance.setLivePhotoStatusId(value);
            return this;
        }

        public Builder clearLivePhotoStatusId() {
            copyOnWrite();
            this.instance.clearLivePhotoStatusId();
            return this;
        }

        public Builder setEffectStatusId(int value) {
            copyOnWrite();
            this.instance.setEffectStatusId(value);
            return this;
        }

        public Builder clearEffectStatusId() {
            copyOnWrite();
            this.instance.clearEffectStatusId();
            return this;
        }

        public Builder setIsLivePhotoCaptured(boolean value) {
            copyOnWrite();
            this.instance.setIsLivePhotoCaptured(value);
            return this;
        }

        public Builder clearIsLivePhotoCaptured() {
            copyOnWrite();
            this.instance.clearIsLivePhotoCaptured();
            return this;
        }

        public Builder setWorkingSourceTypeValue(int value) {
            copyOnWrite();
            this.instance.setWorkingSourceTypeValue(value);
            return this;
        }

        public Builder setWorkingSourceType(WorkingSourceType value) {
            copyOnWrite();
            this.instance.setWorkingSourceType(value);
            return this;
        }

        public Builder clearWorkingSourceType() {
            copyOnWrite();
            this.instance.clearWorkingSourceType();
            return this;
        }

        public Builder setPlayerSourcePath(String value) {
            copyOnWrite();
            this.instance.setPlayerSourcePath(value);
            return this;
        }

        public Builder setPlayerSourcePathBytes(ByteString value) {
            copyOnWrite();
            this.instance.setPlayerSourcePathBytes(value);
            return this;
        }

        public Builder clearPlayerSourcePath() {
            copyOnWrite();
            this.instance.clearPlayerSourcePath();
            return this;
        }
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean hasTransform() {
        return this.transform_ != null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public Transform getTransform() {
        Transform transform = this.transform_;
        return transform == null ? Transform.getDefaultInstance() : transform;
    }

    public final void setTransform(Transform value) {
        Objects.requireNonNull(value);
        this.transform_ = value;
    }

    public final void setTransform(Transform.Builder builderForValue) {
        this.transform_ = builderForValue.build();
    }

    public final void mergeTransform(Transform value) {
        Objects.requireNonNull(value);
        Transform transform = this.transform_;
        if (transform == null || transform == Transform.getDefaultInstance()) {
            this.transform_ = value;
        } else {
            this.transform_ = Transform.newBuilder(this.transform_).mergeFrom(value).buildPartial();
        }
    }

    public final void clearTransform() {
        this.transform_ = null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public List<FaceData> getFacesList() {
        return this.faces_;
    }

    public List<? extends FaceDataOrBuilder> getFacesOrBuilderList() {
        return this.faces_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getFacesCount() {
        return this.faces_.size();
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public FaceData getFaces(int index) {
        return this.faces_.get(index);
    }

    public FaceDataOrBuilder getFacesOrBuilder(int index) {
        return this.faces_.get(index);
    }

    public final void ensureFacesIsMutable() {
        if (!this.faces_.isModifiable()) {
            this.faces_ = GeneratedMessageLite.mutableCopy(this.faces_);
        }
    }

    public final void setFaces(int index, FaceData value) {
        Objects.requireNonNull(value);
        ensureFacesIsMutable();
        this.faces_.set(index, value);
    }

    public final void setFaces(int index, FaceData.Builder builderForValue) {
        ensureFacesIsMutable();
        this.faces_.set(index, builderForValue.build());
    }

    public final void addFaces(FaceData value) {
        Objects.requireNonNull(value);
        ensureFacesIsMutable();
        this.faces_.add(value);
    }

    public final void addFaces(int index, FaceData value) {
        Objects.requireNonNull(value);
        ensureFacesIsMutable();
        this.faces_.add(index, value);
    }

    public final void addFaces(FaceData.Builder builderForValue) {
        ensureFacesIsMutable();
        this.faces_.add(builderForValue.build());
    }

    public final void addFaces(int index, FaceData.Builder builderForValue) {
        ensureFacesIsMutable();
        this.faces_.add(index, builderForValue.build());
    }

    public final void addAllFaces(Iterable<? extends FaceData> values) {
        ensureFacesIsMutable();
        AbstractMessageLite.addAll(values, this.faces_);
    }

    public final void clearFaces() {
        this.faces_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void removeFaces(int index) {
        ensureFacesIsMutable();
        this.faces_.remove(index);
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean hasMetadata() {
        return this.metadata_ != null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public MetaData getMetadata() {
        MetaData metaData = this.metadata_;
        return metaData == null ? MetaData.getDefaultInstance() : metaData;
    }

    public final void setMetadata(MetaData value) {
        Objects.requireNonNull(value);
        this.metadata_ = value;
    }

    public final void setMetadata(MetaData.Builder builderForValue) {
        this.metadata_ = builderForValue.build();
    }

    public final void mergeMetadata(MetaData value) {
        Objects.requireNonNull(value);
        MetaData metaData = this.metadata_;
        if (metaData == null || metaData == MetaData.getDefaultInstance()) {
            this.metadata_ = value;
        } else {
            this.metadata_ = MetaData.newBuilder(this.metadata_).mergeFrom(value).buildPartial();
        }
    }

    public final void clearMetadata() {
        this.metadata_ = null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getColorSpaceValue() {
        return this.colorSpace_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public ColorSpace getColorSpace() {
        ColorSpace result = ColorSpace.forNumber(this.colorSpace_);
        return result == null ? ColorSpace.UNRECOGNIZED : result;
    }

    public final void setColorSpaceValue(int value) {
        this.colorSpace_ = value;
    }

    public final void setColorSpace(ColorSpace value) {
        Objects.requireNonNull(value);
        this.colorSpace_ = value.getNumber();
    }

    public final void clearColorSpace() {
        this.colorSpace_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getFromFrontCamera() {
        return this.fromFrontCamera_;
    }

    public final void setFromFrontCamera(boolean value) {
        this.fromFrontCamera_ = value;
    }

    public final void clearFromFrontCamera() {
        this.fromFrontCamera_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getDisplayLayoutOverrideValue() {
        return this.displayLayoutOverride_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public DisplayLayout getDisplayLayoutOverride() {
        DisplayLayout result = DisplayLayout.forNumber(this.displayLayoutOverride_);
        return result == null ? DisplayLayout.UNRECOGNIZED : result;
    }

    public final void setDisplayLayoutOverrideValue(int value) {
        this.displayLayoutOverride_ = value;
    }

    public final void setDisplayLayoutOverride(DisplayLayout value) {
        Objects.requireNonNull(value);
        this.displayLayoutOverride_ = value.getNumber();
    }

    public final void clearDisplayLayoutOverride() {
        this.displayLayoutOverride_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getIsCaptured() {
        return this.isCaptured_;
    }

    public final void setIsCaptured(boolean value) {
        this.isCaptured_ = value;
    }

    public final void clearIsCaptured() {
        this.isCaptured_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public float getFov() {
        return this.fov_;
    }

    public final void setFov(float value) {
        this.fov_ = value;
    }

    public final void clearFov() {
        this.fov_ = 0.0f;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getIsArFrame() {
        return this.isArFrame_;
    }

    public final void setIsArFrame(boolean value) {
        this.isArFrame_ = value;
    }

    public final void clearIsArFrame() {
        this.isArFrame_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean hasSystemArData() {
        return this.systemArData_ != null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public SystemARData getSystemArData() {
        SystemARData systemARData = this.systemArData_;
        return systemARData == null ? SystemARData.getDefaultInstance() : systemARData;
    }

    public final void setSystemArData(SystemARData value) {
        Objects.requireNonNull(value);
        this.systemArData_ = value;
    }

    public final void setSystemArData(SystemARData.Builder builderForValue) {
        this.systemArData_ = builderForValue.build();
    }

    public final void mergeSystemArData(SystemARData value) {
        Objects.requireNonNull(value);
        SystemARData systemARData = this.systemArData_;
        if (systemARData == null || systemARData == SystemARData.getDefaultInstance()) {
            this.systemArData_ = value;
        } else {
            this.systemArData_ = SystemARData.newBuilder(this.systemArData_).mergeFrom(value).buildPartial();
        }
    }

    public final void clearSystemArData() {
        this.systemArData_ = null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public long getUserInfo() {
        return this.userInfo_;
    }

    public final void setUserInfo(long value) {
        this.userInfo_ = value;
    }

    public final void clearUserInfo() {
        this.userInfo_ = 0L;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getIsFirstFrame() {
        return this.isFirstFrame_;
    }

    public final void setIsFirstFrame(boolean value) {
        this.isFirstFrame_ = value;
    }

    public final void clearIsFirstFrame() {
        this.isFirstFrame_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getImageKey() {
        return this.imageKey_;
    }

    public final void setImageKey(int value) {
        this.imageKey_ = value;
    }

    public final void clearImageKey() {
        this.imageKey_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getFrameSourceValue() {
        return this.frameSource_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public VideoFrameSource getFrameSource() {
        VideoFrameSource result = VideoFrameSource.forNumber(this.frameSource_);
        return result == null ? VideoFrameSource.UNRECOGNIZED : result;
    }

    public final void setFrameSourceValue(int value) {
        this.frameSource_ = value;
    }

    public final void setFrameSource(VideoFrameSource value) {
        Objects.requireNonNull(value);
        this.frameSource_ = value.getNumber();
    }

    public final void clearFrameSource() {
        this.frameSource_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean hasBracketImageContext() {
        return this.bracketImageContext_ != null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public BracketImageContext getBracketImageContext() {
        BracketImageContext bracketImageContext = this.bracketImageContext_;
        return bracketImageContext == null ? BracketImageContext.getDefaultInstance() : bracketImageContext;
    }

    public final void setBracketImageContext(BracketImageContext value) {
        Objects.requireNonNull(value);
        this.bracketImageContext_ = value;
    }

    public final void setBracketImageContext(BracketImageContext.Builder builderForValue) {
        this.bracketImageContext_ = builderForValue.build();
    }

    public final void mergeBracketImageContext(BracketImageContext value) {
        Objects.requireNonNull(value);
        BracketImageContext bracketImageContext = this.bracketImageContext_;
        if (bracketImageContext == null || bracketImageContext == BracketImageContext.getDefaultInstance()) {
            this.bracketImageContext_ = value;
        } else {
            this.bracketImageContext_ = BracketImageContext.newBuilder(this.bracketImageContext_).mergeFrom(value).buildPartial();
        }
    }

    public final void clearBracketImageContext() {
        this.bracketImageContext_ = null;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getSourceId() {
        return this.sourceId_;
    }

    public final void setSourceId(int value) {
        this.sourceId_ = value;
    }

    public final void clearSourceId() {
        this.sourceId_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public long getCameraSessionId() {
        return this.cameraSessionId_;
    }

    public final void setCameraSessionId(long value) {
        this.cameraSessionId_ = value;
    }

    public final void clearCameraSessionId() {
        this.cameraSessionId_ = 0L;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getShouldExtractFrame() {
        return this.shouldExtractFrame_;
    }

    public final void setShouldExtractFrame(boolean value) {
        this.shouldExtractFrame_ = value;
    }

    public final void clearShouldExtractFrame() {
        this.shouldExtractFrame_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public String getExtractFrameCharacteristic() {
        return this.extractFrameCharacteristic_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public ByteString getExtractFrameCharacteristicBytes() {
        return ByteString.copyFromUtf8(this.extractFrameCharacteristic_);
    }

    public final void setExtractFrameCharacteristic(String value) {
        Objects.requireNonNull(value);
        this.extractFrameCharacteristic_ = value;
    }

    public final void setExtractFrameCharacteristicBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.extractFrameCharacteristic_ = value.toStringUtf8();
    }

    public final void clearExtractFrameCharacteristic() {
        this.extractFrameCharacteristic_ = getDefaultInstance().getExtractFrameCharacteristic();
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getExtractFrameType() {
        return this.extractFrameType_;
    }

    public final void setExtractFrameType(int value) {
        this.extractFrameType_ = value;
    }

    public final void clearExtractFrameType() {
        this.extractFrameType_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getFrameNumberKey() {
        return this.frameNumberKey_;
    }

    public final void setFrameNumberKey(int value) {
        this.frameNumberKey_ = value;
    }

    public final void clearFrameNumberKey() {
        this.frameNumberKey_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getUndroppable() {
        return this.undroppable_;
    }

    public final void setUndroppable(boolean value) {
        this.undroppable_ = value;
    }

    public final void clearUndroppable() {
        this.undroppable_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getColorPrimariesValue() {
        return this.colorPrimaries_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public ColorPrimaries getColorPrimaries() {
        ColorPrimaries result = ColorPrimaries.forNumber(this.colorPrimaries_);
        return result == null ? ColorPrimaries.UNRECOGNIZED : result;
    }

    public final void setColorPrimariesValue(int value) {
        this.colorPrimaries_ = value;
    }

    public final void setColorPrimaries(ColorPrimaries value) {
        Objects.requireNonNull(value);
        this.colorPrimaries_ = value.getNumber();
    }

    public final void clearColorPrimaries() {
        this.colorPrimaries_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getColorTransferFunctionValue() {
        return this.colorTransferFunction_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public ColorTransferFunction getColorTransferFunction() {
        ColorTransferFunction result = ColorTransferFunction.forNumber(this.colorTransferFunction_);
        return result == null ? ColorTransferFunction.UNRECOGNIZED : result;
    }

    public final void setColorTransferFunctionValue(int value) {
        this.colorTransferFunction_ = value;
    }

    public final void setColorTransferFunction(ColorTransferFunction value) {
        Objects.requireNonNull(value);
        this.colorTransferFunction_ = value.getNumber();
    }

    public final void clearColorTransferFunction() {
        this.colorTransferFunction_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getGoThroughReverseToneMapping() {
        return this.goThroughReverseToneMapping_;
    }

    public final void setGoThroughReverseToneMapping(boolean value) {
        this.goThroughReverseToneMapping_ = value;
    }

    public final void clearGoThroughReverseToneMapping() {
        this.goThroughReverseToneMapping_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getSkipFaceDetect() {
        return this.skipFaceDetect_;
    }

    public final void setSkipFaceDetect(boolean value) {
        this.skipFaceDetect_ = value;
    }

    public final void clearSkipFaceDetect() {
        this.skipFaceDetect_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getEnableAlpha() {
        return this.enableAlpha_;
    }

    public final void setEnableAlpha(boolean value) {
        this.enableAlpha_ = value;
    }

    public final void clearEnableAlpha() {
        this.enableAlpha_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getDump() {
        return this.dump_;
    }

    public final void setDump(boolean value) {
        this.dump_ = value;
    }

    public final void clearDump() {
        this.dump_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public List<FaceActionData> getFaceActionList() {
        return this.faceAction_;
    }

    public List<? extends FaceActionDataOrBuilder> getFaceActionOrBuilderList() {
        return this.faceAction_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getFaceActionCount() {
        return this.faceAction_.size();
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public FaceActionData getFaceAction(int index) {
        return this.faceAction_.get(index);
    }

    public FaceActionDataOrBuilder getFaceActionOrBuilder(int index) {
        return this.faceAction_.get(index);
    }

    public final void ensureFaceActionIsMutable() {
        if (!this.faceAction_.isModifiable()) {
            this.faceAction_ = GeneratedMessageLite.mutableCopy(this.faceAction_);
        }
    }

    public final void setFaceAction(int index, FaceActionData value) {
        Objects.requireNonNull(value);
        ensureFaceActionIsMutable();
        this.faceAction_.set(index, value);
    }

    public final void setFaceAction(int index, FaceActionData.Builder builderForValue) {
        ensureFaceActionIsMutable();
        this.faceAction_.set(index, builderForValue.build());
    }

    public final void addFaceAction(FaceActionData value) {
        Objects.requireNonNull(value);
        ensureFaceActionIsMutable();
        this.faceAction_.add(value);
    }

    public final void addFaceAction(int index, FaceActionData value) {
        Objects.requireNonNull(value);
        ensureFaceActionIsMutable();
        this.faceAction_.add(index, value);
    }

    public final void addFaceAction(FaceActionData.Builder builderForValue) {
        ensureFaceActionIsMutable();
        this.faceAction_.add(builderForValue.build());
    }

    public final void addFaceAction(int index, FaceActionData.Builder builderForValue) {
        ensureFaceActionIsMutable();
        this.faceAction_.add(index, builderForValue.build());
    }

    public final void addAllFaceAction(Iterable<? extends FaceActionData> values) {
        ensureFaceActionIsMutable();
        AbstractMessageLite.addAll(values, this.faceAction_);
    }

    public final void clearFaceAction() {
        this.faceAction_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void removeFaceAction(int index) {
        ensureFaceActionIsMutable();
        this.faceAction_.remove(index);
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getIsDetected() {
        return this.isDetected_;
    }

    public final void setIsDetected(boolean value) {
        this.isDetected_ = value;
    }

    public final void clearIsDetected() {
        this.isDetected_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getIsCameraFirstFrame() {
        return this.isCameraFirstFrame_;
    }

    public final void setIsCameraFirstFrame(boolean value) {
        this.isCameraFirstFrame_ = value;
    }

    public final void clearIsCameraFirstFrame() {
        this.isCameraFirstFrame_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getThreadSite() {
        return this.threadSite_;
    }

    public final void setThreadSite(int value) {
        this.threadSite_ = value;
    }

    public final void clearThreadSite() {
        this.threadSite_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getIsDumpFrame() {
        return this.isDumpFrame_;
    }

    public final void setIsDumpFrame(boolean value) {
        this.isDumpFrame_ = value;
    }

    public final void clearIsDumpFrame() {
        this.isDumpFrame_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public List<Integer> getFrameDumpNodesValueList() {
        return this.frameDumpNodes_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getFrameDumpNodesCount() {
        return this.frameDumpNodes_.size();
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getFrameDumpNodesValue(int index) {
        return this.frameDumpNodes_.getInt(index);
    }

    public final void ensureFrameDumpNodesIsMutable() {
        if (!this.frameDumpNodes_.isModifiable()) {
            this.frameDumpNodes_ = GeneratedMessageLite.mutableCopy(this.frameDumpNodes_);
        }
    }

    public final void setFrameDumpNodesValue(int index, int value) {
        ensureFrameDumpNodesIsMutable();
        this.frameDumpNodes_.setInt(index, value);
    }

    public final void addFrameDumpNodesValue(int value) {
        ensureFrameDumpNodesIsMutable();
        this.frameDumpNodes_.addInt(value);
    }

    public final void addAllFrameDumpNodesValue(Iterable<Integer> values) {
        ensureFrameDumpNodesIsMutable();
        for (Integer num : values) {
            this.frameDumpNodes_.addInt(num.intValue());
        }
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public List<FrameDumpNode> getFrameDumpNodesList() {
        return new Internal.ListAdapter<>(this.frameDumpNodes_, frameDumpNodes_converter_);
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public FrameDumpNode getFrameDumpNodes(int index) {
        return frameDumpNodes_converter_.convert(Integer.valueOf(this.frameDumpNodes_.getInt(index)));
    }

    public final void setFrameDumpNodes(int index, FrameDumpNode value) {
        Objects.requireNonNull(value);
        ensureFrameDumpNodesIsMutable();
        this.frameDumpNodes_.setInt(index, value.getNumber());
    }

    public final void addFrameDumpNodes(FrameDumpNode value) {
        Objects.requireNonNull(value);
        ensureFrameDumpNodesIsMutable();
        this.frameDumpNodes_.addInt(value.getNumber());
    }

    public final void addAllFrameDumpNodes(Iterable<? extends FrameDumpNode> values) {
        ensureFrameDumpNodesIsMutable();
        for (FrameDumpNode value : values) {
            this.frameDumpNodes_.addInt(value.getNumber());
        }
    }

    public final void clearFrameDumpNodes() {
        this.frameDumpNodes_ = GeneratedMessageLite.emptyIntList();
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getCropFramePositionValue() {
        return this.cropFramePosition_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public CropFramePosition getCropFramePosition() {
        CropFramePosition result = CropFramePosition.forNumber(this.cropFramePosition_);
        return result == null ? CropFramePosition.UNRECOGNIZED : result;
    }

    public final void setCropFramePositionValue(int value) {
        this.cropFramePosition_ = value;
    }

    public final void setCropFramePosition(CropFramePosition value) {
        Objects.requireNonNull(value);
        this.cropFramePosition_ = value.getNumber();
    }

    public final void clearCropFramePosition() {
        this.cropFramePosition_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getRecordingFrameStateValue() {
        return this.recordingFrameState_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public RecordingFrameState getRecordingFrameState() {
        RecordingFrameState result = RecordingFrameState.forNumber(this.recordingFrameState_);
        return result == null ? RecordingFrameState.UNRECOGNIZED : result;
    }

    public final void setRecordingFrameStateValue(int value) {
        this.recordingFrameState_ = value;
    }

    public final void setRecordingFrameState(RecordingFrameState value) {
        Objects.requireNonNull(value);
        this.recordingFrameState_ = value.getNumber();
    }

    public final void clearRecordingFrameState() {
        this.recordingFrameState_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getLivePhotoStatusId() {
        return this.livePhotoStatusId_;
    }

    public final void setLivePhotoStatusId(int value) {
        this.livePhotoStatusId_ = value;
    }

    public final void clearLivePhotoStatusId() {
        this.livePhotoStatusId_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getEffectStatusId() {
        return this.effectStatusId_;
    }

    public final void setEffectStatusId(int value) {
        this.effectStatusId_ = value;
    }

    public final void clearEffectStatusId() {
        this.effectStatusId_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public boolean getIsLivePhotoCaptured() {
        return this.isLivePhotoCaptured_;
    }

    public final void setIsLivePhotoCaptured(boolean value) {
        this.isLivePhotoCaptured_ = value;
    }

    public final void clearIsLivePhotoCaptured() {
        this.isLivePhotoCaptured_ = false;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public int getWorkingSourceTypeValue() {
        return this.workingSourceType_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public WorkingSourceType getWorkingSourceType() {
        WorkingSourceType result = WorkingSourceType.forNumber(this.workingSourceType_);
        return result == null ? WorkingSourceType.UNRECOGNIZED : result;
    }

    public final void setWorkingSourceTypeValue(int value) {
        this.workingSourceType_ = value;
    }

    public final void setWorkingSourceType(WorkingSourceType value) {
        Objects.requireNonNull(value);
        this.workingSourceType_ = value.getNumber();
    }

    public final void clearWorkingSourceType() {
        this.workingSourceType_ = 0;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public String getPlayerSourcePath() {
        return this.playerSourcePath_;
    }

    @Override // com.kwai.camerasdk.models.VideoFrameAttributesOrBuilder
    public ByteString getPlayerSourcePathBytes() {
        return ByteString.copyFromUtf8(this.playerSourcePath_);
    }

    public final void setPlayerSourcePath(String value) {
        Objects.requireNonNull(value);
        this.playerSourcePath_ = value;
    }

    public final void setPlayerSourcePathBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.playerSourcePath_ = value.toStringUtf8();
    }

    public final void clearPlayerSourcePath() {
        this.playerSourcePath_ = getDefaultInstance().getPlayerSourcePath();
    }

    public static VideoFrameAttributes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoFrameAttributes prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoFrameAttributes parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoFrameAttributes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoFrameAttributes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoFrameAttributes();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000)\u0000\u0000\u0001*)\u0000\u0003\u0000\u0001\t\u0002\u001b\u0003\t\u0004\f\u0005\u0007\u0006\f\u0007\u0007\b\u0001\t\u0007\n\t\u000b\u0002\r\u0007\u000e\u0004\u000f\f\u0010\t\u0011\u0004\u0012\u0002\u0013\u0007\u0014\u0208\u0015\u0004\u0016\u0004\u0017\u0007\u0018\f\u0019\f\u001a\u0007\u001b\u0007\u001c\u0007\u001d\u0007\u001e\u001b\u001f\u0007 \u0007!\u0004\"\u0007#,$\f%\f&\u0004'\u0004(\u0007)\f*\u0208",
                        new Object[]{"transform_", "faces_", FaceData.class, "metadata_", "colorSpace_", "fromFrontCamera_", "displayLayoutOverride_", "isCaptured_", "fov_", "isArFrame_", "systemArData_", "userInfo_", "isFirstFrame_", "imageKey_", "frameSource_", "bracketImageContext_", "sourceId_", "cameraSessionId_", "shouldExtractFrame_", "extractFrameCharacteristic_", "extractFrameType_", "frameNumberKey_", "undroppable_", "colorPrimaries_", "colorTransferFunction_", "goThroughReverseToneMapping_", "skipFaceDetect_", "enableAlpha_", "dump_", "faceAction_", FaceActionData.class, "isDetected_", "isCameraFirstFrame_", "threadSite_", "isDumpFrame_", "frameDumpNodes_", "cropFramePosition_", "recordingFrameState_", "livePhotoStatusId_", "effectStatusId_", "isLivePhotoCaptured_", "workingSourceType_", "playerSourcePath_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VideoFrameAttributes> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoFrameAttributes.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        VideoFrameAttributes defaultInstance = new VideoFrameAttributes();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VideoFrameAttributes.class, defaultInstance);
    }

    public static Parser<VideoFrameAttributes> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
