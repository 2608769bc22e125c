/*
 * Builds a mutable holder of image-save strategy options. The factory fills the export size and
 * onlySaveToFile only when EditorSdk2UtilsV2 reports the strategy enabled; otherwise it returns
 * the defaults, with enableStrategy false and a 0x0 export size.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2;

@KeepClassWithPublicMembers
public class ImageSaveStrategyPipeline {
    public boolean enableStrategy = false;
    public int export_height = 0;
    public int export_width = 0;
    public boolean onlySaveToFile = false;
    /**
     * The result fields from here down start empty, and the factory does not set them.
     */
    public EditorSdk2.ImageSaveResult strategyResult = null;
    public String outputPath = "";
    public Boolean outputHitCache = false;
    public long timeCost = 0;
    public long fileSize = 0;

    public static ImageSaveStrategyPipeline makeImageDumpStrategyOptions(int width, int height, boolean onlySaveToFile) {
        if (PatchProxy.isSupport(ImageSaveStrategyPipeline.class)) {
            Object result = PatchProxy.applyThreeRefs(width, height, onlySaveToFile, null, ImageSaveStrategyPipeline.class, "1");
            if (result != PatchProxyResult.class) {
                return (ImageSaveStrategyPipeline) result;
            }
        }
        ImageSaveStrategyPipeline ret = new ImageSaveStrategyPipeline();
        // When the strategy is off the arguments are dropped, so enableStrategy stays false even
        // when a size was asked for.
        if (EditorSdk2UtilsV2.isImageSaveStrategyEnabled()) {
            ret.enableStrategy = true;
            ret.export_width = width;
            ret.export_height = height;
            ret.onlySaveToFile = onlySaveToFile;
        }
        return ret;
    }
}
