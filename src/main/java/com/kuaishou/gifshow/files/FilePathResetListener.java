package com.kuaishou.gifshow.files;

/**
 * Told when the file handler's directories are reset, after they are cleared, so a read of a
 * directory here gets the new one.
 */
public interface FilePathResetListener {
    void onReset();
}
