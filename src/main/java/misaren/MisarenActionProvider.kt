package misaren

/**
 * Creates a [MisarenAction] from external parameters.
 */
interface MisarenActionProvider {
    /**
     * Returns null when no action is created for these parameters.
     */
    fun createAction(externalParameters: Map<String, Any>): MisarenAction?
    val config: MisarenSettings
}
