/*
 * Picks frameNum evenly spaced positions across the project's computed duration and turns each
 * into a frame key naming the source path, asset id and time inside that source to decode. When
 * the template timeline holds a template clip of type 1 with a reference, each replaceable clip is
 * paired with the visible range whose id matches its clip id. A position inside such a range is
 * mapped through the clip's source range. Any other position is resolved by the editor SDK's
 * render-position lookup over the track assets. Invalid input, a failed lookup or any exception
 * yields null instead of a partial list.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;
import com.kwai.video.minecraft.model.EditorSdk2V2;
import com.kwai.video.minecraft.model.TimeRange;
import com.kwai.video.minecraft.model.nano.Minecraft;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FEXUniformStrategy implements FEXFetchFrameStrategy {
    public static final String TAG = "FEXLog-FEXUniformStrategy";

    @Override
    public List<FEXBaseFrameKey> getFetchFrameKeys(@NonNull FEXFetchFrameConfig config) {
        Object result = PatchProxy.applyOneRefs(config, this, FEXUniformStrategy.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        EditorSdk2V2.VideoEditorProject videoEditorProject = config.videoEditorProject;
        // At least one track asset is required even when frames will come from template clips.
        if (videoEditorProject == null || videoEditorProject.trackAssets() == null || config.videoEditorProject.trackAssetsSize() <= 0) {
            KSClipLog.e(TAG, "config invalid");
            return null;
        }
        int frameNum = config.frameNum;
        if (frameNum < 1) {
            KSClipLog.e(TAG, "frameNum invalid");
            return null;
        }
        try {
            ArrayList frameKeys = new ArrayList();
            // The multiplications by 1000 below treat positions and durations as seconds and
            // frameKey.pos as milliseconds.
            double computedDuration = EditorSdk2UtilsV2.getComputedDuration(config.videoEditorProject);
            if (computedDuration <= 0.0d) {
                KSClipLog.e(TAG, "projectDuration invalid");
                return null;
            }
            Minecraft.TemplateClip templateClipFromTimeline = EditorSdk2UtilsV2.getTemplateClipFromTimeline(config.videoEditorProject.getTemplateTimeline());
            // Pairs of (visible range in the template, replaceable clip shown in it)
            ArrayList clipRanges = null;
            // Only template type 1 gets clip-range mapping; any other type, or no template clip,
            // leaves clipRanges null so every frame uses the render-position lookup.
            if (templateClipFromTimeline != null && templateClipFromTimeline.templateType() == 1) {
                Minecraft.TemplateReference templateReference = (Minecraft.TemplateReference) templateClipFromTimeline.mediaReference();
                if (templateReference != null) {
                    clipRanges = new ArrayList();
                    for (Minecraft.KSAVClip clip : templateClipFromTimeline.replaceableClips()) {
                        if (clip != null) {
                            Minecraft.Range[] visibleTimes = templateReference.visibleTimes();
                            int length = visibleTimes.length;
                            int rangeIndex = 0;
                            while (true) {
                                if (rangeIndex >= length) {
                                    break;
                                }
                                Minecraft.Range range = visibleTimes[rangeIndex];
                                // The range id is turned into its decimal string to compare with
                                // the clip id; only the first matching range is paired, and a clip
                                // with no match is left out.
                                if (Long.toString(range.id()).equals(clip.clipId())) {
                                    clipRanges.add(new Pair(range, clip));
                                    break;
                                }
                                rangeIndex++;
                            }
                        }
                    }
                }
            }
            for (int frameIndex = 0; frameIndex < config.frameNum; frameIndex++) {
                // The first frame lands on 0 and the last on computedDuration, rounded to 3
                // decimals half-up; e.g. frameNum 4 and duration 1.0 give 0, 0.333, 0.667 and 1.0,
                // while frameNum 1 always gives 0.
                double projectPos = frameNum == 1 ? 0.0d : new BigDecimal((double) frameIndex / (frameNum - 1) * computedDuration).setScale(3, RoundingMode.HALF_UP).doubleValue();
                if (clipRanges == null || clipRanges.size() <= 0) {
                    RenderPosDetail renderPosDetail = EditorSdk2UtilsV2.renderPosDetailOfRenderPos(config.videoEditorProject, projectPos);
                    // An index outside [0, trackAssetsSize) aborts the whole call with null rather
                    // than skipping this frame.
                    if (renderPosDetail.getTrackAssetIndex() >= config.videoEditorProject.trackAssetsSize() || renderPosDetail.getTrackAssetIndex() < 0) {
                        KSClipLog.e(TAG, "renderPosDetail invalid TrackAssetIndex " + renderPosDetail.getTrackAssetIndex() + " errorCode " + renderPosDetail.errorCode() + " msg:" + renderPosDetail.errorMessage());
                        return null;
                    }
                    FEXBaseFrameKey frameKey = new FEXBaseFrameKey();
                    KSClipLog.i(TAG, "get path for index " + frameIndex + ", pts " + projectPos + "/" + computedDuration + ", trackIndex " + renderPosDetail.getTrackAssetIndex() + " project trackSize " + config.videoEditorProject.trackAssetsSize());
                    frameKey.asset_id = config.videoEditorProject.trackAssets(renderPosDetail.getTrackAssetIndex()).assetId();
                    frameKey.path = config.videoEditorProject.trackAssets(renderPosDetail.getTrackAssetIndex()).assetPath();
                    // The cast truncates toward zero, so a source time of 2.3456 s becomes 2345
                    // ms.
                    frameKey.pos = (int) (renderPosDetail.getTrackAssetOriginalPtsSec() * 1000.0d);
                    frameKey.frameIndex = frameIndex;
                    frameKey.projectPos = projectPos;
                    // Fraction of the project already passed, from 0 for the first frame to 1 for
                    // the last.
                    frameKey.progress = (float) (projectPos / computedDuration);
                    frameKey.isPic = EditorSdk2UtilsV2.isSingleImagePath(frameKey.path);
                    frameKeys.add(frameKey);
                } else {
                    Pair pair = null;
                    // The last frame sits exactly at computedDuration, which the half-open range
                    // test below would miss when a range ends there; e.g. duration 10 and range
                    // [8, 10) give min 9.99999, which matches.
                    double min = Math.min(projectPos, computedDuration - 1.0E-5d);
                    Iterator iterator = clipRanges.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Pair candidate = (Pair) iterator.next();
                        // Ranges are half-open [start, start + duration) and the first pair in
                        // list order that covers the position wins.
                        if (((Minecraft.Range) candidate.first).start() <= min && ((Minecraft.Range) candidate.first).start() + ((Minecraft.Range) candidate.first).duration() > min) {
                            pair = candidate;
                            break;
                        }
                    }
                    if (pair != null) {
                        FEXBaseFrameKey frameKey = new FEXBaseFrameKey();
                        frameKey.path = EditorSdk2UtilsV2.getPathOfAVClip((Minecraft.KSAVClip) pair.second);
                        // asset_id holds the visible range id here, not a track asset id as in the
                        // render-position branches.
                        frameKey.asset_id = ((Minecraft.Range) pair.first).id();
                        TimeRange sourceRange = ((Minecraft.KSAVClip) pair.second).sourceRange();
                        if (sourceRange != null && sourceRange.startTime() != null) {
                            // Uses the unclamped projectPos; e.g. source start 2.0, range start
                            // 8.0 and projectPos 9.0 give (2 + 9 - 8) * 1000 = 3000 ms into the
                            // clip.
                            frameKey.pos = (int) (((sourceRange.startTime().toSeconds() + projectPos) - ((Minecraft.Range) pair.first).start()) * 1000.0d);
                        } else {
                            frameKey.pos = 0L;
                        }
                        frameKey.frameIndex = frameIndex;
                        frameKey.projectPos = projectPos;
                        frameKey.progress = (float) (projectPos / computedDuration);
                        frameKey.isPic = EditorSdk2UtilsV2.isSingleImagePath(frameKey.path);
                        frameKeys.add(frameKey);
                    } else {
                        // No visible range covers this position, so it falls back to the same
                        // lookup as the non-template branch.
                        RenderPosDetail renderPosDetail = EditorSdk2UtilsV2.renderPosDetailOfRenderPos(config.videoEditorProject, projectPos);
                        if (renderPosDetail.getTrackAssetIndex() >= config.videoEditorProject.trackAssetsSize() || renderPosDetail.getTrackAssetIndex() < 0) {
                            KSClipLog.e(TAG, "renderPosDetail invalid TrackAssetIndex " + renderPosDetail.getTrackAssetIndex() + " errorCode " + renderPosDetail.errorCode() + " msg:" + renderPosDetail.errorMessage());
                            return null;
                        }
                        FEXBaseFrameKey frameKey = new FEXBaseFrameKey();
                        KSClipLog.i(TAG, "get path for index " + frameIndex + ", pts " + projectPos + "/" + computedDuration + ", trackIndex " + renderPosDetail.getTrackAssetIndex() + " project trackSize " + config.videoEditorProject.trackAssetsSize());
                        frameKey.asset_id = config.videoEditorProject.trackAssets(renderPosDetail.getTrackAssetIndex()).assetId();
                        frameKey.path = config.videoEditorProject.trackAssets(renderPosDetail.getTrackAssetIndex()).assetPath();
                        frameKey.pos = (int) (renderPosDetail.getTrackAssetOriginalPtsSec() * 1000.0d);
                        frameKey.frameIndex = frameIndex;
                        frameKey.projectPos = projectPos;
                        frameKey.progress = (float) (projectPos / computedDuration);
                        frameKey.isPic = EditorSdk2UtilsV2.isSingleImagePath(frameKey.path);
                        frameKeys.add(frameKey);
                    }
                }
            }
            return frameKeys;
        } catch (Exception e) {
            // Any exception thrown by the SDK calls ends the call with null.
            KSClipLog.e(TAG, "EditorSdk2InternalErrorException " + e);
            return null;
        }
    }
}
