// Bundle update library's step context (outside code): the progress of one bundle's update.
package step

/** Progress of updating one bundle: when it started and the step it last reached. */
class UpdateStepContext {
    val startTime: Long = System.currentTimeMillis()

    var currentStep: String? = null
}
