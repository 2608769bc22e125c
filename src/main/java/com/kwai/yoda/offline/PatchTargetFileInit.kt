/*
 * Zero-argument function that resets the target file by deleting any existing file and then
 * creating a new empty one in its place.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import files.FileUtils
import java.io.File

internal class PatchTargetFileInit constructor(private val targetFile: File) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, PatchTargetFileInit::class.java, "1")) return
        FileUtils.delete(targetFile)
        targetFile.createNewFile()
    }
}
