package crash.history

/** Extra handler of the crash monitor: adds fields to a crash report before it is stored. */
interface ExtraConfig2 {
    fun onCrashReport(type: Int, fields: MutableMap<String, String>)
}
