/*
 * Reads the __launch_options__ parameter from a launch model's url, parses it as a JSON
 * LaunchModel and passes it with the model to ScoreModelUtils.merge. A null model or empty url is
 * returned at once. Parse and lookup failures are logged, not thrown, and the same model object is
 * always returned, merged or not.
 */
package yoda.launch

import com.google.gson.JsonSyntaxException
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.model.LaunchModel
import text.EventIdChecker
import launch.LaunchModelProcessor
import util.JsonUtils
import util.Logger2
import score.model.ScoreModelUtils

public class LaunchModelParser : LaunchModelProcessor<LaunchModel> {
    override fun process(base: LaunchModel?): LaunchModel? {
        val launchModel: LaunchModel? = base
        val result = PatchProxy.applyOneRefs(launchModel, this, LaunchModelParser::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as LaunchModel?)
        }
        // Nothing to parse without a url, so the model, or null, goes back as given.
        if (launchModel == null || EventIdChecker.isEmpty(launchModel.url) === true) {
            return launchModel
        }
        val url: String = launchModel.url
        var encodedLaunchOptions: String? = null
        val params = UrlParams(url)
        try {
            encodedLaunchOptions = params.getParam(LAUNCH_OPTIONS)

            // A missing or empty options parameter skips parsing and merging entirely.
            if (EventIdChecker.isEmpty(encodedLaunchOptions) === false) {
                var launchOptions: LaunchModel? = null
                try {
                    launchOptions =
                        JsonUtils.fromJson(
                            encodedLaunchOptions,
                            LaunchModel::class.java
                        )
                } catch (e: JsonSyntaxException) {
                    Logger2.log(
                        e.message.toString() + " url has a not encoded launch_options: " + url,
                    )
                    try {
                        val rawLaunchOptions =
                            params.getCachedParam(LAUNCH_OPTIONS)
                        launchOptions =
                            JsonUtils.fromJson(
                                rawLaunchOptions,
                                LaunchModel::class.java
                            )
                    } catch (e: Exception) {
                        Logger2.log(
                            e.message.toString() + " url has a not encoded failback launch_options: " + url,
                        )
                    }
                }
                // The merge runs only when one of the two parses produced options. The 50 is
                // passed through to ScoreModelUtils.merge as given.
                if (launchOptions != null) {
                    ScoreModelUtils.merge<LaunchModel>(
                        launchOptions,
                        launchModel,
                        50
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.log(
                e.message.toString() + " params parser get options fail " + url,
            )
        }
        return launchModel
    }

    companion object {
        private const val LAUNCH_OPTIONS = "__launch_options__"
    }
}
