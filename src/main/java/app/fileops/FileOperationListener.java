package app.fileops;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 可以获取文件操作中的回调
 */
public interface FileOperationListener {

    /**
     * 文件拷贝成功的回调
     *
     * @param srcFile 源file
     * @param dstFile 目标file
     */
    void onFileCopied(@NotNull File srcFile, @NotNull File dstFile);

    /**
     * 文件拷贝的进度回调
     *
     * @param srcFile         源file
     * @param dstFile         目标file
     * @param copiedPercent   已拷贝的百分比
     */
    void onFileCopyProgress(@NotNull File srcFile, @NotNull File dstFile, int copiedPercent);

}
