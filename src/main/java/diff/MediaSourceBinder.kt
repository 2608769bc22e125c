package diff

/** The Yoda kernel's plugin holder (YodaV2.pluginHolder), made once on first use. */
class MediaSourceBinder {
    /**
     * The native binary-diff engine that patches offline packages. None is installed in this
     * build, so a patch update fails and the package is downloaded in full.
     */
    fun getBridge(): DiffEngine? = null

    /** The diff engine's last run (sizes, message), from the same engine. */
    fun getKDiffInfo(): DiffEngine? = getBridge()
}
