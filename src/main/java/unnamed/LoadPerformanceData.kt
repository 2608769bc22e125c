/*
 * Mutable record of the load timings for one soName: total, decompression and system-load costs in
 * milliseconds, whether decompression happened, and an optional plugin name. equals, hashCode and
 * toString all cover the same six fields.
 */
package unnamed

class LoadPerformanceData {
    @JvmField
    var soName: String = ""
    @JvmField
    var pluginName: String? = null
    @JvmField
    var totalCostMs: Long = 0
    @JvmField
    var decompressionCostMs: Long = 0
    @JvmField
    var systemLoadCostMs: Long = 0
    @JvmField
    var didDecompress: Boolean = false

    /**
     * This has the same effect as assigning the public field directly.
     */
    fun setSystemLoadCostMs(systemLoadCostMs: Long) {
        this.systemLoadCostMs = systemLoadCostMs
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LoadPerformanceData) {
            return false
        } else {
            // Fields are compared one by one, and pluginName uses ==, so two nulls count as equal.
            if (soName != other.soName) {
                return false
            }
            if (pluginName != other.pluginName) {
                return false
            }
            if (totalCostMs != other.totalCostMs) {
                return false
            }
            if (decompressionCostMs != other.decompressionCostMs) {
                return false
            }
            if (systemLoadCostMs != other.systemLoadCostMs) {
                return false
            }

            return didDecompress == other.didDecompress
        }
    }

    override fun hashCode(): Int {
        // Combines the six fields with multiplier 31, using 0 for a null pluginName and 1 or 0 for
        // didDecompress, so objects that are equal hash equally.
        var i = soName.hashCode() * 31
        val plugin: String? = pluginName
        return ((((i + (plugin?.hashCode() ?: 0)) * 31 + totalCostMs.hashCode()) * 31 + decompressionCostMs.hashCode()) * 31 + systemLoadCostMs.hashCode()) * 31 + (if (didDecompress) 1 else 0)
    }

    override fun toString(): String {
        return "LoadPerformanceData(soName=" + soName + ", pluginName=" + pluginName + ", totalCostMs=" + totalCostMs + ", decompressionCostMs=" + decompressionCostMs + ", systemLoadCostMs=" + systemLoadCostMs + ", didDecompress=" + didDecompress + ")"
    }
}
