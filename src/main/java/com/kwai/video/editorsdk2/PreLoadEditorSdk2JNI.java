/*
 * Warms up JNI and editing call paths ahead of real use by running representative calls on shared
 * static placeholders: a clip, a timeline, a project, a track asset and probe results. Each of the
 * four public entry points has its own flag, set before the work starts, so it runs at most once.
 * preLoadEditorJNI also runs the record warm-up, and preLoadEditorJNIV2 runs preLoadEditorJNI
 * first. The helpers read and mutate the same static objects, so later steps see effects and
 * values left by earlier ones. The three timed entry points end by enabling preload in
 * EditorSdk2Utils and logging the elapsed milliseconds.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.MinecraftUtils;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;
import com.kwai.video.minecraft.model.EditorSdk2V2;
import com.kwai.video.minecraft.model.ErrorStatus;
import com.kwai.video.minecraft.model.MutableEffect;
import com.kwai.video.minecraft.model.MutableTimeline;
import com.kwai.video.minecraft.model.MutableTrack;
import com.kwai.video.minecraft.model.nano.Minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 预热
 */
@KeepClassWithPublicMembers
public final class PreLoadEditorSdk2JNI {
    /**
     * Shared placeholders used by every helper; they live as long as the class, so mutations
     * accumulate across calls.
     */
    public static Minecraft.KSAVClip clip = new Minecraft.KSAVClip();
    public static MutableTimeline timeline = new MutableTimeline();
    public static EditorSdk2V2.VideoEditorProject project = new EditorSdk2V2.VideoEditorProject();
    /**
     * Starts null and is set by preLoadProbedStream, which may store null; preLoadEditorJNIV2
     * creates one if it is still null.
     */
    public static EditorSdk2.ProbedStream probedStream;
    public static EditorSdk2V2.TrackAsset trackAsset = new EditorSdk2V2.TrackAsset();
    public static EditorSdk2.ProbedFile probedFile = new EditorSdk2.ProbedFile();

    /**
     * One-shot guards, one per entry point; preLoadProbedStream, preLoadVolumeEffect and
     * preLoadTimeline have none and run again on every call that reaches them.
     */
    public static boolean projectPreLoaded = false;
    public static boolean recordPreLoaded = false;
    public static boolean importPreLoaded = false;
    public static boolean imagePreLoaded = false;

    public static void preLoadEditorJNI() {
        if (PatchProxy.applyVoid((Object[]) null, null, PreLoadEditorSdk2JNI.class, "1")) {
            return;
        }
        if (projectPreLoaded) {
            EditorSdkLogger.i("EditPageMonitor not first time to pre load editorsdk2 project jni");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Set before the work, so if a later step throws, the flag stays true and the warm-up is
        // not retried.
        projectPreLoaded = true;
        // Returns early if the record warm-up already ran; in that case only the probed-stream
        // step adds work here.
        preLoadEditorRecordJNI();
        preLoadProbedStream();
        EditorSdk2Utils.setEnablePreLoadJNI(true);
        EditorSdkLogger.i("EditPageMonitor editor sdk opt: pre load editorsdk2 project jni success, cost = " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
    }

    public static void preLoadEditorRecordJNI() {
        if (PatchProxy.applyVoid((Object[]) null, null, PreLoadEditorSdk2JNI.class, "2")) {
            return;
        }
        if (recordPreLoaded) {
            EditorSdkLogger.i("EditPageMonitor not first time to pre load editor record jni");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        recordPreLoaded = true;
        //设置音量特效，如果存在就替换，否则就增加
        preLoadVolumeEffect();
        clip.assetSpeed();
        Minecraft.Color color = new Minecraft.Color();
        timeline.setMarginColor(color);
        preLoadTimeline();
        // Runs after preLoadTimeline so the display-duration call sees the timeline and project as
        // that step left them.
        EditorSdk2UtilsV2.preLoadGetDisplayDurationJNI(timeline, project);
        EditorSdk2Utils.setEnablePreLoadJNI(true);
        EditorSdkLogger.i("EditPageMonitor editor sdk opt: first time to pre load editor record jni success, cost = " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
    }

    public static void preLoadEditorImportJNI() {
        if (PatchProxy.applyVoid((Object[]) null, null, PreLoadEditorSdk2JNI.class, "3")) {
            return;
        }
        if (importPreLoaded) {
            EditorSdkLogger.i("EditPageMonitor not first time to pre load editor import jni");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        importPreLoaded = true;
        // Runs preLoadTimeline again even if the record warm-up already did, because that helper
        // has no guard.
        preLoadTimeline();
        preLoadProbedStream();
        EditorSdk2UtilsV2.preLoadGetDisplayDurationJNI(timeline, project);
        EditorSdk2Utils.setEnablePreLoadJNI(true);
        EditorSdkLogger.i("EditPageMonitor editor sdk opt: first time to pre load editor import success, cost = " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
    }

    public static void preLoadProbedStream() {
        if (PatchProxy.applyVoid((Object[]) null, null, PreLoadEditorSdk2JNI.class, "4")) {
            return;
        }
        // The normalized copy is used only to fill the project's private duration and dimension;
        // the shared timeline is not replaced by it.
        MutableTimeline mutableTimeline = EditorSdk2UtilsV2.preLoadNormalizeTimeline(timeline);
        EditorSdk2UtilsV2.preLoadFillProjectPrivateDurationAndDimension(mutableTimeline, project.isKwaiPhotoMovie(), project.mProjectPrivate);
        trackAsset.setProbedAssetFile(probedFile);
        probedStream = EditorSdk2UtilsV2.trackAssetProbedVideoStream(trackAsset);
        // A null probe result falls back to codec id 0.
        int privateCodecId = probedStream != null ? probedStream.privateCodecId() : 0;
        EditorSdk2.AndroidDecoderConfig androidDecoderConfig = EditorSdk2Utils.getAndroidDecoderConfig();
        if (androidDecoderConfig != null) {
            // Example: codec id 1 reads cvdTypeHevc; 0, including the null-probe fallback, reads
            // tvdType.
            String cvdTypeHevc = privateCodecId == 1 ? androidDecoderConfig.cvdTypeHevc() : androidDecoderConfig.tvdType();
            // 结果不使用，只为预热调用路径
            "sw".equals(cvdTypeHevc);
        }
        Math.min(EditorSdk2UtilsV2.getTrackAssetWidth(trackAsset), EditorSdk2UtilsV2.getTrackAssetHeight(trackAsset));
    }

    /**
     * Looks for an AudioVolumeRangeParam on the shared clip filtered by the tag string below, then
     * replaces the first match or appends a new volume-1.0 effect when none has an id. The new
     * effect carries that same tag string.
     */
    public static void preLoadVolumeEffect() {
        if (PatchProxy.applyVoid((Object[]) null, null, PreLoadEditorSdk2JNI.class, "5")) {
            return;
        }
        Minecraft.AudioVolumeRangeParam mTransitionAudioVolumeInClip = new Minecraft.AudioVolumeRangeParam();
        mTransitionAudioVolumeInClip.setVolume(1.0);
        ErrorStatus status = new ErrorStatus();
        String str = "volumeOfAudioVolumeRangeEffectOnTrackAssetV2OrAudioAssetV2";
        ArrayList FilterEffects = MinecraftUtils.FilterEffects(clip.effects().getArrayList(), Minecraft.AudioVolumeRangeParam.class, str);
        // Only the first match counts; with no match effectId stays null.
        MutableEffect mutableEffect = !FilterEffects.isEmpty() ? (Minecraft.AudioVolumeRangeParam) FilterEffects.get(0) : null;
        String effectId = mutableEffect != null ? mutableEffect.effectId() : null;
        java.util.Set<String> tags = mTransitionAudioVolumeInClip.tags();
        // A fresh param may return null tags, so an empty set is created before adding the tag.
        if (tags == null) {
            tags = new HashSet<>();
        }
        tags.add(str);
        mTransitionAudioVolumeInClip.setTags(tags);
        // An empty id is treated like a missing one, so the effect is appended rather than
        // replaced.
        if (effectId == null || effectId.isEmpty()) {
            clip.appendEffect(mTransitionAudioVolumeInClip, status);
        } else {
            clip.replaceEffect(mTransitionAudioVolumeInClip, effectId, status);
        }
    }

    /**
     * Unguarded, so it runs on each call from the record and import warm-ups.
     */
    public static void preLoadTimeline() {
        if (PatchProxy.applyVoid((Object[]) null, null, PreLoadEditorSdk2JNI.class, "6")) {
            return;
        }
        trackAsset.setAssetId(0L);
        // Most structural edits below go to this clone and to a cloned empty track, not to the
        // shared timeline.
        MutableTimeline clone = timeline.clone();
        MinecraftUtils.IsClearMainTrack(timeline);
        MutableTrack mutableTrack = new MutableTrack();
        MutableTrack clone2 = mutableTrack.clone();
        ArrayList<Minecraft.KSAVClip> arrayList = new ArrayList<>();
        ArrayList<Minecraft.TransitionParam> arrayList2 = new ArrayList<>();
        Minecraft.KSAVClip clone3 = new Minecraft.KSAVClip().clone();
        Minecraft.TransitionParam transitionParam = new Minecraft.TransitionParam();
        new StringBuilder().append("mTransitionParam.type: ").append(transitionParam.type());
        clone3.setMute(false);
        MinecraftUtils.MakeupCloselyAdjacentTrackWhileRecalculateDuration(clone2, arrayList, arrayList2);
        Set<String> trackTags = new HashSet<>();
        trackTags.add("main");
        clone2.setTags(trackTags);
        // A missing ratio, or one with a zero numerator or denominator such as 0/1, makes the
        // clone take its resolution from the project's computed width and height.
        if (clone.timelineConfig().aspectRatio() == null || clone.timelineConfig().aspectRatio().num() == 0L
                || clone.timelineConfig().aspectRatio().den() == 0L) {
            clone.setProjectResolutionWidthsetProjectResolutionWidth(EditorSdk2UtilsV2.getComputedWidth(project),
                    EditorSdk2UtilsV2.getComputedHeight(project));
        }
        MinecraftUtils.SortMergeDeletedRangesOnTimeline(clone);
        // The track is appended after its tags are set and deleted ranges are sorted, so the clone
        // sees a tagged main track.
        clone.appendTrack(clone2, new ErrorStatus());
        MinecraftUtils.ApplyOverlappedLegacyAE2EffectsOnTimeline(clone, new ArrayList<>());

        // The native player warm-up is given the shared project and timeline, not the clone.
        PreviewPlayer player = new PreviewPlayer();
        player.preSetProjectNative(project, timeline);
        player.preLoadProjectNative(project, timeline);
        EditorSdk2UtilsV2.preCreateAudioVideoClipNative(clone3, probedFile);
        EditorSdk2UtilsV2.preLoadTimelineAndProject(timeline,
                project.isKwaiPhotoMovie(),
                project.mProjectPrivate, false, 0
        );
    }

    /**
     * Runs preLoadEditorJNI first, which is a no-op if it already ran, then exercises
     * image-related setters on the shared objects.
     */
    public static void preLoadEditorJNIV2() {
        if (PatchProxy.applyVoid((Object[]) null, null, PreLoadEditorSdk2JNI.class, "7")) {
            return;
        }
        if (imagePreLoaded) {
            EditorSdkLogger.i("EditPageMonitor not first time to pre load editor image jni");
            return;
        }
        imagePreLoaded = true;
        preLoadEditorJNI();
        trackAsset.setAssetPath("to_preloadjni_no_need_to_care_about_this_path");
        MutableTimeline clone = timeline.clone();
        clone.timelineConfig().setEnableLowResolutionUseHardwareDecoder(false);
        clone.timelineConfig().renderMode();
        // Needed because preLoadProbedStream may have stored null, and the setters below would
        // otherwise fail.
        if (probedStream == null) {
            EditorSdk2.ProbedStream probedStream2 = new EditorSdk2.ProbedStream();
            probedStream = probedStream2;
        }
        probedStream.setHorizontalFlip(-1);
        probedStream.setCodecType("video");

        Minecraft.AssetTransform assetTransform = new Minecraft.AssetTransform();

        // Anchor and position 50 with scale 100, rotation 0 and opacity 0.
        assetTransform.setAnchorX(50.0);
        assetTransform.setAnchorY(50.0);
        assetTransform.setPositionX(50.0);
        assetTransform.setPositionY(50.0);
        assetTransform.setScaleX(100.0);
        assetTransform.setScaleY(100.0);
        assetTransform.setRotate(0.0);
        assetTransform.setOpacity(0.0);

        trackAsset.setAssetTransform(assetTransform);

        Minecraft.KSAVClip currentClip = clip;
        // clip is public and static and can be replaced with null from outside; the check keeps
        // this step from failing then.
        if (currentClip != null) {
            currentClip.setPositioningMethod(-1);
        }
        timeline.setProjectId(-1L);

        EditorSdk2UtilsV2.IsStaticImageTimeline(timeline);
        EditorSdkLogger.i("EditPageMonitor editor sdk opt: first time to pre load editor image success");
    }
}
