/*
 * Wraps a native helper that answers box-info queries per clip for a video editor project. The
 * Java side holds only a handle, where 0 means no native helper exists; updateProject creates the
 * helper on its first call and afterwards refreshes it from the project's timeline bone, and
 * release frees it. getBoxInfoByClipId forwards queries to the native side and returns null while
 * no helper exists.
 */
package com.kwai.video.minecraft;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.minecraft.model.EditorSdk2V2;
import com.kwai.video.minecraft.model.MutableTimeline;
import com.kwai.video.minecraft.model.nano.Minecraft;

import java.util.ArrayList;

@KeepClassWithPublicMembers
public class BoxHelper {

    /**
     * Set by updateProject and reset to 0 by release; every native call here takes this handle.
     */
    public long nativeHandle = 0;
    public EditorSdk2V2.VideoEditorProject project = null;

    @SuppressWarnings("all")
    public final native void updateNativeHelper(long nativeHandle, MutableTimeline timeline);

    @SuppressWarnings("all")
    public final native long newNativeHelper(MutableTimeline timeline);

    @SuppressWarnings("all")
    public final native void deleteNativeHelper(long nativeHandle);

    @SuppressWarnings("all")
    public final native ArrayList<Minecraft.BoxInfo> getBoxInfoByClipIdNative(long nativeHandle, String clipId);

    public  BoxHelper(EditorSdk2V2.VideoEditorProject project) {
        updateProject(project);
    }

    public void updateProject(EditorSdk2V2.VideoEditorProject project) {
        if (PatchProxy.applyVoidOneRefs(project, this, BoxHelper.class, "1")) {
            return;
        }
        MutableTimeline timelineBone = project.constructTimelineBone();
        // After release the handle is 0 again, so a later update allocates a fresh helper instead
        // of updating a freed one.
        if (nativeHandle == 0) {
            nativeHandle = newNativeHelper(timelineBone);
        } else {
            updateNativeHelper(nativeHandle, timelineBone);
        }

        // The project is stored only after the native side has taken the new timeline.
        this.project = project;
    }


    public ArrayList<Minecraft.BoxInfo> getBoxInfoByClipId(String clipId) {
        Object applyOneRefs = PatchProxy.applyOneRefs(clipId, this, BoxHelper.class, "2");
        // Any result other than the PatchProxyResult.class sentinel replaces the method's own
        // result.
        if (applyOneRefs != PatchProxyResult.class) {
            return (ArrayList) applyOneRefs;
        }
        if (nativeHandle != 0) {
            return getBoxInfoByClipIdNative(nativeHandle, clipId);
        } else {
            return null;
        }
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, BoxHelper.class, "3")) {
            return;
        }
        if (nativeHandle != 0) {
            deleteNativeHelper(nativeHandle);
            // Zeroing the handle makes a second release a no-op and makes queries return null
            // until updateProject runs again.
            nativeHandle = 0;
        }
    }


}
