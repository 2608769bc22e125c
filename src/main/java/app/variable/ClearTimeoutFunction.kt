/*
 * Script function that cancels a one-shot timer by id through the evaluator's timer.
 */
package app.variable

import com.kuaishou.merchant.dalrevan.ds.JsEvaluator

class ClearTimeoutFunction(
  private val evaluator: JsEvaluator
): JsFunction {

  override fun call2(self: Any?, args: List<Any?>?): Any? {
    // Any call without exactly one argument returns -1 and leaves the timer untouched.
    if (args == null || args.size != 1) {
      return -1
    }

    val id = (args[0] as Number).toInt()
    // Gives null when the evaluator has no timer, and a non-number id throws on the cast.
    return evaluator.timer?.clearTimeout(id)
  }
}
