/*
 * Reports an update step context as a named stat event. Before logging, it turns the context's
 * throwable, error code and error stage into string fields and sets the load mode from the preload
 * flag. The two public extensions differ only in the event name.
 */
package app.kxb2

import com.kwai.kxb.stat.StatLogger
import kxbupdate.UpdateStepContext

fun UpdateStepContext.logInterfaceResult() {
    report(this, "kxb_v2_interface_result")
}

fun UpdateStepContext.logUpdateFunnel() {
    report(this, "kxb_v2_up_funnel")
}

private fun report(context: UpdateStepContext, eventName: String) {
    fillErrorFields(context)
    StatLogger.log(eventName, context, context.bundleName())
}

private fun fillErrorFields(context: UpdateStepContext) {
    val throwable = context.throwable()
    context.setErrorMessage(throwable?.toString())
    if (context.errorCode() != null) {
        context.setErrorCode(context.errorCode().toString())
    }
    if (context.errorStage() != null) {
        context.setErrorStage(context.errorStage().toString())
    }
    context.setLoadMode(if (context.isPreload()) "preload" else "onDemand")
}
