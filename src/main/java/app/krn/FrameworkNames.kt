package app.krn

import com.kuaishou.krn.instance.JsFramework

/** Name of the framework bundle each JS framework runs on. */
object FrameworkNames {
    fun getBundleName(framework: JsFramework): String = "${framework.name.lowercase()}-framework"
}
