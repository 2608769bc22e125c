/*
 * SolneTecConfig supplies the SolneTecDependencies. The reporter's events are forwarded through
 * WsdReporter to BowlEvent, and the logger's messages go through WsdLoggerImpl either to
 * SuperBowlLog or to the WsdLogger defaults. The production flag and the thermal guard are read
 * from AppInfoHolder, and the remaining getters fall back to the interface defaults. Every method
 * first asks PatchProxy whether a patch supplies the result, and continues to its own body only
 * when the PatchProxyResult class object comes back as the "no patch" sentinel.
 */
package app.ellanix

import app.bowl.log.SuperBowlLog
import app.info.AppInfoHolder
import app.util5.MapUtils
import com.kuaishou.bowl.event.BowlEvent
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import solnetec.api.DefaultProvider
import solnetec.api.SceneChecker
import solnetec.api.ThermalGuard
import solnetec.api.ViewNameSource
import solnetec.api.SolneTecDependencies
import solnetec.api.WsdEventSink
import solnetec.api.WsdLogger
import solnetec.report.BackgroundColorResolver
import solnetec.report.SolneTecLogger
import solnetec.report.SolneTecReporter

internal class SolneTecConfig : SolneTecDependencies {
    override fun getReporter(): SolneTecReporter {
        // Any value other than the sentinel is cast to the return type, so a patch returning
        // another type fails here with a ClassCastException.
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "4")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as SolneTecReporter
        }
        // A new SolneTecReporter and WsdReporter are built on every call; nothing is cached.
        return SolneTecReporter(WsdReporter())
    }

    override fun isProductionChannel(): Boolean {
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "5")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as Boolean
        }
        // Production means "not a test channel", so this follows whatever the app info reports at
        // the moment of the call.
        return !AppInfoHolder.getAppInfo().isTestChannel
    }

    override fun getLogger(): SolneTecLogger {
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "3")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as SolneTecLogger
        }
        return SolneTecLogger(WsdLoggerImpl())
    }

    override fun getDetectorConfig(): BackgroundColorResolver {
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "6")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as BackgroundColorResolver
        }
        // These super calls use the SolneTecDependencies default implementations.
        return super.getDetectorConfig()
    }

    override fun getBlacklistConfig(): ViewNameSource {
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "7")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as ViewNameSource
        }
        return super.getBlacklistConfig()
    }

    override fun getSceneChecker(): SceneChecker {
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "8")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as SceneChecker
        }
        return super.getSceneChecker()
    }

    override fun getThermalPolicy(): ThermalGuard {
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "1")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as ThermalGuard
        }
        // The anonymous guard reads AppInfoHolder on each call, so it reflects the current app
        // info rather than its state when the guard was created.
        return object : ThermalGuard {
            override fun isEnabled(): Boolean {
                val patchRet =
                    PatchProxy.apply(null, this, this.javaClass, "2")
                if (patchRet !== PatchProxyResult::class.java) {
                    return patchRet as Boolean
                }
                return AppInfoHolder.getAppInfo().isThermalGuardEnabled()
            }

            override fun isAllowed(level: Int): Boolean {
                var allow = true
                if (PatchProxy.isSupport(this.javaClass)) {
                    val patchRet =
                        PatchProxy.applyOneRefs(level, this, this.javaClass, "1")
                    if (patchRet !== PatchProxyResult::class.java) {
                        return patchRet as Boolean
                    }
                }
                try {
                    // A failure in getThermalStatus or in the toInt conversion is caught below.
                    val status = AppInfoHolder.getAppInfo().getThermalStatus().toInt()
                    // Example: status 10030 maps to 3, so level 2 is refused and level 3 or above
                    // is allowed. An unknown status maps to 0, so it is allowed for any level of 0
                    // or more.
                    allow = mapThermalStatus(status) <= level
                } catch (e : Throwable){
                    SuperBowlLog.error("initalizeWsd getThermalStatus: parse status exception for ${e.localizedMessage}")
                }
                return allow
            }
        }
    }

    override fun getDefaultProvider(): DefaultProvider {
        val patchRet = PatchProxy.apply(null, this, SolneTecConfig::class.java, "2")
        if (patchRet !== PatchProxyResult::class.java) {
            return patchRet as DefaultProvider
        }
        return DefaultProviderImpl()
    }

    // Maps a raw thermal status code to a level from 1 to 6; unknown codes give 0
    private fun mapThermalStatus(status: Int): Int {
        return when (status) {
            10010 -> 1
            10020 -> 2
            10030 -> 3
            10040 -> 4
            10050 -> 5
            10060 -> 6
            else -> 0
        }
    }

    /**
     * The untagged overloads delegate to the WsdLogger defaults. The tagged info and warn forward
     * only msg to SuperBowlLog, while reportError records msg together with the throwable's
     * message.
     */
    internal class WsdLoggerImpl: WsdLogger {
        override fun debug(msg:String) {
            if (PatchProxy.applyVoidOneRefs(msg, this, WsdLoggerImpl::class.java, "6")) {
                return
            }
            super.debug(msg)
        }

        override fun info(msg:String) {
            if (PatchProxy.applyVoidOneRefs(msg, this, WsdLoggerImpl::class.java, "8")) {
                return
            }
            super.info(msg)
        }

        override fun warn(msg:String, e: Throwable?) {
            if (PatchProxy.applyVoidTwoRefs(msg, e, this, WsdLoggerImpl::class.java, "7")) {
                return
            }
            super.warn(msg, e)
        }

        override fun error(msg:String) {
            if (PatchProxy.applyVoidOneRefs(msg, this, WsdLoggerImpl::class.java, "4")) {
                return
            }
            super.error(msg)
        }

        override fun info(tag: String?, msg: String, e: Throwable?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, e, this, WsdLoggerImpl::class.java, "2")) {
                return
            }
            // The tag and the throwable are dropped; only msg is logged.
            SuperBowlLog.info(msg)
        }

        override fun warnWithThrowable(msg:String, e: Throwable?) {
            if (PatchProxy.applyVoidTwoRefs(msg, e, this, WsdLoggerImpl::class.java, "9")) {
                return
            }
            super.warnWithThrowable(msg, e)
        }

        override fun error(msg:String, e: Throwable?) {
            if (PatchProxy.applyVoidTwoRefs(msg, e, this, WsdLoggerImpl::class.java, "5")) {
                return
            }
            super.error(msg, e)
        }

        override fun warn(tag: String?, msg: String, e: Throwable?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, e, this, WsdLoggerImpl::class.java, "3")) {
                return
            }
            SuperBowlLog.warn(msg)
        }

        override fun reportError(tag: String?, msg: String, e: Throwable?) {
            if (PatchProxy.applyVoidThreeRefs(tag, msg, e, this, WsdLoggerImpl::class.java, "1")) {
                return
            }
            // The throwable's message is sent as an empty string when e or its message is null, so
            // the map never holds null.
            SuperBowlLog.errorWithData("solneTecDetect error msg",
                MapUtils.toMap(arrayOf("msg", "throwable"), arrayOf(msg, e?.message ?: "")))
        }
    }

    /**
     * Passes each key and data pair unchanged to the BowlEvent reporter.
     */
    internal class WsdReporter : WsdEventSink {
        override fun report(key: String, data: String) {
            if (PatchProxy.applyVoidTwoRefs(key, data, this, WsdReporter::class.java, "1")) {
                return
            }
            BowlEvent.get().report.report(key, data)
        }
    }
}
