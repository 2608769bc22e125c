/*
 * Contract for applying a diff algorithm to source and patch files, producing a destination and
 * reporting sizes, message and status.
 */
package diff

interface DiffEngine {
    fun applyDiff(algorithm:String, srcPath:String, diffPath:String, dstPath:String):Int;
    val finished: Boolean
    var patchSize: Long?
    var dstSize:Long?
    var srcSize:Long?;
    var message:String?;
    companion object {
        const val DEFAULT_ALGORITHM = "bsdiff";
        const val STATUS_OK = 1;
        const val STATUS_ERROR = -1;
        const val STATUS_IDLE = 0;
    }
}
