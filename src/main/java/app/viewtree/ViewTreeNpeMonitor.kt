/*
 * Receives view detach events and hands each detached view, with its view-root parent, to a list
 * of DetachTracker checkers, then writes their collected findings into a crash folder when
 * dumpReports is called. start must run first because it sets the lateinit config; it returns
 * early when the config's a() is false, otherwise calls viewDetachHooker.a() and adds the checkers
 * enabled by c() and b(). The hooker is built with this object as its OnViewDetachChangedListener.
 */
package app.viewtree

import android.util.Log
import android.view.View
import app.perf.monitor.Logger2
import app.veltaria.ViewRootInspector
import app.viewtree2.DetachTracker
import app.viewtree2.HitNpeChecker
import app.viewtree2.OtherNpeChecker
import com.kwai.performance.stability.crash.monitor.ui.vnpe.ViewTreeNpeMonitorConfig
import com.kwai.performance.stability.crash.monitor.ui.vnpe.hook.OnViewDetachChangedListener
import com.kwai.performance.stability.crash.monitor.ui.vnpe.hook.ViewDetachHooker
import com.kwai.robust.PatchProxy
import java.io.File

/**
 * View 树节点访问空指针监控模块
 */
object ViewTreeNpeMonitor : OnViewDetachChangedListener {

    private const val TAG = "ViewTreeNPEMonitor"

    private val viewDetachHooker = ViewDetachHooker(this)
    /**
     * Consulted in insertion order, so HitNpeChecker, when enabled, sees each detach before
     * OtherNpeChecker.
     */
    private val checkers = arrayListOf<DetachTracker>()

    private lateinit var mViewTreeNpeMonitorConfig: ViewTreeNpeMonitorConfig

    fun start(viewTreeNpeMonitorConfig: ViewTreeNpeMonitorConfig?) {
        if (PatchProxy.applyVoidOneRefs(viewTreeNpeMonitorConfig, this, ViewTreeNpeMonitor::class.java, "1")) {
            return
        }
        // A null config falls back to a default-constructed ViewTreeNpeMonitorConfig, so the field
        // is set whenever start gets past the patch check.
        if (viewTreeNpeMonitorConfig == null) {
            mViewTreeNpeMonitorConfig = ViewTreeNpeMonitorConfig()
            Logger2.logConfig(TAG, "mViewTreeNpeMonitorConfig=$mViewTreeNpeMonitorConfig")
        } else {
            mViewTreeNpeMonitorConfig = viewTreeNpeMonitorConfig
            Logger2.logConfig(TAG, "config=$mViewTreeNpeMonitorConfig")
        }

        if (!mViewTreeNpeMonitorConfig.a()) {
            return
        }

        viewDetachHooker.a()

        if (mViewTreeNpeMonitorConfig.c()) {
            checkers.add(HitNpeChecker())
        }

        if (mViewTreeNpeMonitorConfig.b()) {
            checkers.add(OtherNpeChecker())
        }
    }

    /**
     * Attach events do nothing beyond the patch check.
     */
    override fun onAttach(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, ViewTreeNpeMonitor::class.java, "3")) {
            return
        }
    }

    override fun onDetach(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, ViewTreeNpeMonitor::class.java, "4")) {
            return
        }
        // Views with no root parent are skipped, and any throwable from the lookup or a checker is
        // logged with its stack trace rather than rethrown out of the callback.
        try {
            // Find the parent of the detached view
            val rootParent = ViewRootInspector.findViewRootParent(view) ?: return
            // Stop at the first checker that handles the detach
            for (checker in checkers) {
                // A true return means the detach was handled, and the remaining checkers are not
                // asked.
                if (checker.onDetach(view, rootParent, mViewTreeNpeMonitorConfig.d())) {
                    break
                }
            }
        } catch (e: Throwable) {
            Logger2.log(TAG, "onDetach opt fail!\n ${Log.getStackTraceString(e)}")
        }
    }

    fun dumpReports(crashDumpFolder: File) {
        if (PatchProxy.applyVoidOneRefs(crashDumpFolder, this, ViewTreeNpeMonitor::class.java, "2")) {
            return
        }
        // Reads the lateinit config, so calling this before start throws; with a() false nothing
        // is written.
        if (!mViewTreeNpeMonitorConfig.a()) {
            return
        }
        val start = System.currentTimeMillis()
        val hitReports = StringBuilder()
        val otherReports = StringBuilder()
        val header = ViewRootInspector.buildDumpHeader() + "\n"
        // Every checker appends into both builders, which feed two separate files.
        for (checker in checkers) {
            checker.dumpTo(hitReports, otherReports)
        }
        Logger2.log(TAG, "onCrash happen!")
        // A file is written only when its builder is non-empty; the shared header goes first, and
        // writeText replaces any existing file of that name.
        if (hitReports.isNotEmpty()) {
            val hitFile = File(crashDumpFolder, "view_tree_npe_hit")
            Logger2.log(TAG, "hitFile=${hitFile.absolutePath}")
            hitReports.insert(0, header)
            val content = hitReports.toString()
            Logger2.log(TAG, content)
            hitFile.writeText(content)
        }
        if (otherReports.isNotEmpty()) {
            val otherFile = File(crashDumpFolder, "view_tree_npe_other")
            Logger2.log(TAG, "otherFile=${otherFile.absolutePath}")
            otherReports.insert(0, header)
            val content = otherReports.toString()
            Logger2.log(TAG, content)
            otherFile.writeText(content)
        }
        Logger2.logCost(TAG, "dump total wast ${System.currentTimeMillis() - start} ms")
    }
}
