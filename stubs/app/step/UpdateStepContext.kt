// Bundle update library's step context (outside code): the progress of one bundle update request.
package app.step

/** Progress of one update request: when it started and the step it last reached. */
class UpdateStepContext {
    val startTime: Long = System.currentTimeMillis()

    var currentStep: String? = null
}
