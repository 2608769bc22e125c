/*
 * Empty final subclass of Kotlin's FilesKt__UtilsKt that only offers what it inherits.
 */
package util.io;

import kotlin.io.FilesKt__UtilsKt;

public final class FileUtils2 extends FilesKt__UtilsKt {
}
