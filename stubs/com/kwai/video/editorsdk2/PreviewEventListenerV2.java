// Stand-in for the video editor engine's preview event callback: the engine's preview player calls
// these as it loads, plays, seeks and renders.
package com.kwai.video.editorsdk2;

public interface PreviewEventListenerV2 {
    void onEnd(PreviewPlayer player);

    void onError(PreviewPlayer player);

    void onFrameRender(PreviewPlayer player, double pts, long[] ids);

    void onLoadedData(PreviewPlayer player);

    void onPause(PreviewPlayer player);

    void onPlay(PreviewPlayer player);

    void onPlaying(PreviewPlayer player);

    void onSeeked(PreviewPlayer player);

    void onSeeking(PreviewPlayer player);

    void onSlideShowReady(PreviewPlayer player);

    void onTimeUpdate(PreviewPlayer player, double pts);

    void onTimeUpdateWithRenderPosDetail(PreviewPlayer player, RenderPosDetail renderPosDetail);

    void onUpdatePCMData(byte[] data, double pts, double pos);

    void onWaiting(PreviewPlayer player);
}
