/*
 * Script function that runs a script callback repeatedly through the evaluator's timer and returns
 * the timer's result, or -1 unless it gets exactly two arguments.
 */
package app.variable

import com.kuaishou.merchant.dalrevan.ds.JsEvaluator
import com.kuaishou.merchant.dalrevan.node.decl.JsFunctionDecl

class SetIntervalFunction(
  val evaluator: JsEvaluator
): JsFunction {

  override fun call2(self: Any?, args: List<Any?>?): Any? {
    if (args == null || args.size != 2) {
      return -1
    }

    val callback = args[0] as JsFunctionDecl
    // A delay of 1500.9 becomes 1500, and a non-number throws on the cast.
    val delay = (args[1] as Number).toLong()
    return evaluator.timer?.setInterval(Runnable {
      // Each tick calls the callback with catchError set to true.
      evaluator.callFunction(callback, null, catchError = true)
    }, delay)
  }
}
