/*
 * Line callback that sets the shared find flag when a line contains filename; lines without it
 * never reset the flag.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DumpLoadedSoFilesLine(private val filename: String, private val find: Ref.BooleanRef) : (String) -> Unit, Lambda<Unit>(1) {
    override fun invoke(line: String) {
        if (line.contains(filename)) {
            // The message is built but not logged
            StringBuilder().append("Loaded SO: ").append(line)
            find.element = true
        }
    }
}
