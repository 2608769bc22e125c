/*
 * Runs work on a dedicated HandlerThread without making callers wait for its looper. Commands that
 * arrive before the thread's Handler exists are queued in mCommands and replayed once
 * NonBlockThread.onLooperPrepared calls createHandler. Each command either sends a Message
 * carrying a runnable tagged with a token, or removes every message with that token. A
 * self-rescheduling CheckValidRunnable stamps the time whenever it runs on the thread, and
 * isLooperValid compares that stamp with the configured intervals to mark the thread invalid when
 * it stops draining. runAfterReport counts fallbacks and reports invalid and recovered episodes,
 * up to maxReportTime.
 */
package com.kwai.library.kwaiplayerkit.common

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Printer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import gotham.GothamCommonPlugins
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONObject

class NonBlockHandler {

    /**
     * One queued operation. When isRemove is true, messages whose obj equals token are removed and
     * runnable is ignored; a null token makes Handler.removeCallbacksAndMessages clear everything.
     * Otherwise runnable is sent, at the front of the queue if isPostFront is set.
     */
    class Command2(
        var isRemove: Boolean,
        var isPostFront: Boolean,
        var token: Any?,
        var runnable: Runnable?
    ) {
        override fun toString(): String {
            val result = PatchProxy.apply(null ,this , Command2::class.java ,"1")
            if (result != PatchProxyResult::class.java) return result as String
            return "Command , ${hashCode()} (isRemove=$isRemove, isPostFront=$isPostFront, token=$token, runnable=$runnable)"
        }
    }

    /**
     * A HandlerThread that hands its looper to the owner as soon as the looper is prepared. In the
     * shown code mPriority is used only in the log line, and it stays 0 with the two-argument
     * constructor.
     */
    private class NonBlockThread: HandlerThread {

        private var mOwner: NonBlockHandler
        private var mPriority = 0

        constructor(owner: NonBlockHandler, name: String?) : super(name) {
            this.mOwner = owner
        }

        constructor(owner: NonBlockHandler, name: String?, priority: Int) : super(name, priority) {
            this.mOwner = owner
            this.mPriority = priority
        }

        /**
         * Runs on the new thread before looping starts, so the handler is created and pending
         * commands are replayed before any message is dispatched.
         */
        override fun onLooperPrepared() {
            if (PatchProxy.applyVoid(null ,this , NonBlockThread::class.java ,"1")) return
            mOwner.log("handler thread priority $mPriority")
            mOwner.createHandler()
            if (GothamCommonPlugins.getPlayerKitLog().isActive()) {
                // The logging Printer is installed only if the log is active at prepare time;
                // toggling the log later has no effect on it.
                looper.setMessageLogging(LogPrinter)
            }
        }

        private object LogPrinter: Printer {

            override fun println(str: String) {
                if (PatchProxy.applyVoidOneRefs(str ,this , LogPrinter::class.java ,"1")) return
                GothamCommonPlugins.getPlayerKitLog().i(TAG, "MessageLogging: $str")
            }
        }
    }

    private var mHandlerThread: HandlerThread
    /**
     * Null until createHandler runs on the looper thread. It is volatile so posting threads see
     * it, and it is assigned under the NonBlockHandler lock so the locked recheck in runCommand
     * cannot miss it.
     */
    @Volatile
    private var mHandler: Handler? = null
    /**
     * Commands that arrived before mHandler existed, drained in FIFO order by sendPendingCommands.
     */
    private val mCommands = ConcurrentLinkedQueue<Command2>()

    /**
     * Set false by onThreadInvalid when the check stamp goes stale, and set back to true only by
     * checkValid running on the handler thread.
     */
    @Volatile
    private var mIsValid = true
    @Volatile
    private var mLastCheckValidTime: Long = 0L
    /**
     * elapsedRealtime of the last checkValid run; 0 means no check has run yet, which
     * isLooperValid treats as not timed out.
     */
    @Volatile
    private var mLastCheckValidTimeClock: Long = 0L
    @Volatile
    private var mLastInvalidTime: Long = 0L
    @Volatile
    private var mLastInvalidThreadState: Thread.State = Thread.State.NEW
    @Volatile
    private var mInvalidInterval: Long = 0L
    /**
     * Incremented once per runAfterReport call and not reset anywhere in this class.
     */
    @Volatile
    private var mFallBackCount: Int = 0
    /**
     * Number of recovery reports sent; both invalid and recovery reports stop once it reaches
     * maxReportTime.
     */
    @Volatile
    private var mRecoverReportTime: Int = 0
    /**
     * True from an invalid report until the next recovery report, so each invalid episode is
     * reported once.
     */
    @Volatile
    private var mFallBackHasReport: Boolean = false
    @Volatile
    private var mHasRecover: Boolean = false
    @Volatile
    private var mHasReportInvalid: Boolean = false

    /**
     * Read once on first use from the experiment key threadCheckValidConfig, with
     * ThreadCheckConfig() as the default; the fallback and its log run only if the lookup yields
     * null.
     */
    private val mCheckValidConfig: ThreadCheckConfig by lazy {
         GothamCommonPlugins.getExperimentConfig().run {
             getSerializableValue("threadCheckValidConfig", ThreadCheckConfig::class.java, ThreadCheckConfig())
         } ?: ThreadCheckConfig().also {
             log("checkValidConfig: $it")
         }
    }

    /**
     * A single instance lets removeCallbacks in delayCheckValid cancel the previously scheduled
     * check, so at most one check is pending.
     */
    private val mCheckValidRunnable = CheckValidRunnable(this)
    /**
     * False by default; in that case every getHandler call also drains mCommands.
     */
    private val enableGothamLooperReadyBugFix: Boolean by lazy {
        GothamCommonPlugins.getExperimentConfig().getBooleanValue("enableGothamLooperReadyBugFix", false)
    }

    /**
     * The thread starts at once, but the handler appears later on that thread, so early commands
     * are queued.
     */
    constructor(name: String?) {
        mHandlerThread = NonBlockThread(this, name)
        startThread()
    }

    constructor(name: String?, priority: Int) {
        mHandlerThread = NonBlockThread(this, name, priority)
        startThread()
    }

    private fun startThread() {
        if (PatchProxy.applyVoid(null ,this , NonBlockHandler::class.java ,"2")) return
        mHandlerThread.run {
            start()
        }
    }

    /**
     * Counts one fallback, may report the thread invalid, then runs onComplete synchronously on
     * the calling thread.
     */
    fun runAfterReport(onComplete: () -> Unit) {
        if (PatchProxy.applyVoidOneRefs(onComplete ,this , NonBlockHandler::class.java ,"7")) return
        reportInvalidIfNeed()
        onComplete.invoke()
    }

    fun isFallBackInvokeThreadEnabled(): Boolean {
        val result = PatchProxy.apply(null ,this , NonBlockHandler::class.java ,"8")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return getCheckValidConfig().enableFallBackInvokeThread
    }

    private fun reportInvalidIfNeed() {
        if (PatchProxy.applyVoid(null ,this , NonBlockHandler::class.java ,"9")) return
        mFallBackCount++
        if (mFallBackCount >= getCheckValidConfig().fallBackTimeToReport && !mFallBackHasReport && mRecoverReportTime < getCheckValidConfig().maxReportTime) {
            log("reportInvalidIfNeed report, fallBackReportTime:$mRecoverReportTime")
            reportInvalid()
            mFallBackHasReport = true
        } else {
            if (GothamCommonPlugins.getPlayerKitLog().isActive()) {
                log(
                    "reportInvalidIfNeed not report, " +
                            "fallBackCount:$mFallBackCount, " +
                            "configCount:${getCheckValidConfig().fallBackTimeToReport}, " +
                            "hasReport:$mFallBackHasReport, " +
                            "fallBackReportTime:$mRecoverReportTime, " +
                            "maxReportTime:${getCheckValidConfig().maxReportTime}"
                )
            }
        }
    }

    private fun onThreadInvalid() {
        if (PatchProxy.applyVoid(null ,this , NonBlockHandler::class.java ,"10")) return
        // Time and thread state are saved for reportInvalid and for the interval in
        // reportRecoverValid.
        mLastInvalidTime = SystemClock.elapsedRealtime()
        mLastInvalidThreadState = mHandlerThread.state
        mIsValid = false
        log("onThreadInvalid. lastInvalidTime:$mLastInvalidTime, lastInvalidThreadState:$mLastInvalidThreadState")
    }

    fun postCommand(token: Any?, runnable: Runnable) {
        if (PatchProxy.applyVoidTwoRefs(token, runnable ,this , NonBlockHandler::class.java ,"3")) return
        runCommand(Command2(isPostFront = false, isRemove = false, token = token, runnable = runnable))
    }

    fun removeCommand(token: Any?) {
        if (PatchProxy.applyVoidOneRefs(token ,this , NonBlockHandler::class.java ,"5")) return
        runCommand(Command2(isPostFront = false, isRemove = true, token = token, runnable = null))
    }

    /** Posts runnable to this handler's thread under token (queued until the thread is ready). */
    fun postTask(token: Any?, runnable: Runnable) {
        postCommand(token, runnable)
    }

    /** Removes every pending task posted under token. */
    fun removeTasks(token: Any?) {
        removeCommand(token)
    }

    /** The thread has its handler and still drains messages. */
    fun isThreadReady(): Boolean {
        return getHandler() != null && isLooperValid()
    }

    /** The thread stopped draining messages (see isLooperValid). */
    fun isThreadInvalid(): Boolean {
        return !isLooperValid()
    }

    /** Starts the thread if it was never started; its handler then appears once the looper is prepared. */
    fun prepareThread() {
        // Thread.start throws if called twice, so only a NEW thread is started.
        if (mHandlerThread.state == Thread.State.NEW) {
            startThread()
        }
    }

    fun postToMainThread(runnable: Runnable) {
        // Creates a new main-looper Handler on each call; it does not depend on this handler's
        // thread.
        Handler(Looper.getMainLooper()).post(runnable)
    }

    /**
     * Schedules checkValid on the handler thread: postHead posts it immediately, otherwise after
     * checkValidPostDelayInterval. It does nothing while checks are disabled or the handler is
     * still null. Calling getHandler here may also drain pending commands.
     */
    fun delayCheckValid(postHead: Boolean = false) {
        if (PatchProxy.isSupport(NonBlockHandler::class.java) &&
            PatchProxy.applyVoidOneRefs(postHead ,this , NonBlockHandler::class.java ,"18")) return
        log("delayCheckValid.")
        if (!getCheckValidConfig().enableCheckValid) {
            log("delayCheckValid. unable check valid! ")
            return
        }
        getHandler()?.let {
            log("delayCheckValid. post check valid")
            it.removeCallbacks(mCheckValidRunnable)
            if (postHead) {
                it.post(mCheckValidRunnable)
            } else {
                it.postDelayed(mCheckValidRunnable, getCheckValidConfig().checkValidPostDelayInterval)
            }
        }
    }

    private fun getCheckValidConfig(): ThreadCheckConfig {
        val result = PatchProxy.apply(null ,this , NonBlockHandler::class.java ,"1")
        if (result != PatchProxyResult::class.java) return result as ThreadCheckConfig
        return mCheckValidConfig
    }

    // Runs on the handler thread; reaching it means the looper is still processing messages.
    private fun checkValid() {
        if (PatchProxy.applyVoid(null ,this , NonBlockHandler::class.java ,"19")) return
        log("checkValid. lastCheckValidTime: $mLastCheckValidTime, lastCheckValidTimeClock: $mLastCheckValidTimeClock")
        // A recovery is reported only when an invalid report is outstanding, the thread was marked
        // invalid and the cap is not reached. Clearing mFallBackHasReport lets the next episode
        // report again.
        if (mFallBackHasReport && mRecoverReportTime < getCheckValidConfig().maxReportTime && !mIsValid) {
            log("checkValid. recover valid, recoverReportTime:$mRecoverReportTime")
            reportRecoverValid()
            mRecoverReportTime++
            mFallBackHasReport = false
        }
        mIsValid = true
        // Wall-clock time goes into reports, while elapsedRealtime drives the timeout in
        // isLooperValid.
        mLastCheckValidTime = System.currentTimeMillis()
        mLastCheckValidTimeClock = SystemClock.elapsedRealtime()
        // Rescheduling keeps the checks running every interval for as long as the looper drains
        // messages.
        delayCheckValid()
    }


    /**
     * Sends directly when the handler exists; otherwise the command is queued for
     * sendPendingCommands.
     */
    private fun runCommand(command: Command2) {
        if (PatchProxy.applyVoidOneRefs(command ,this , NonBlockHandler::class.java ,"12")) return
        if (GothamCommonPlugins.getPlayerKitLog().isActive()) {
            log("runCommand. command:$command")
        }
        val handler = getHandler()
        if (handler != null) {
            handleCommand(command, handler)
        } else if (isGothamLooperReadyBugFixEnabled()) {
            // Check again under the lock so a handler created meanwhile is not missed.
            synchronized(this) {
                getHandler()?.let {
                    handleCommand(command, it)
                } ?: mCommands.add(command)
            }
        } else {
            // Without isGothamLooperReadyBugFixEnabled the command is queued without locking and
            // waits for the next drain.
            mCommands.add(command)
            if (getCheckValidConfig().enableCheckValid) {
                // If mHandler was set after getHandler read it, a LooperReadyAlreadyCalled event
                // records the queue size and time.
                if (mHandler != null) {
                    val extra = JSONObject()
                    extra.put("commands_count", mCommands.size)
                    extra.put("current_time", System.currentTimeMillis())
                    GothamCommonPlugins.getPlayerKitLog().d("LooperReadyAlreadyCalled", null, extra)
                }
            }
        }
    }

    private fun reportRecoverValid() {
        if (PatchProxy.applyVoid(null ,this , NonBlockHandler::class.java ,"13")) return
        mHasRecover = true
        // For example, marked invalid at 10000 ms and recovered at 13500 ms gives an
        // InvalidInterval of 3500.
        mInvalidInterval = SystemClock.elapsedRealtime() - mLastInvalidTime
        val extra = JSONObject()
        extra.put("InvalidInterval", mInvalidInterval)
        log("reportRecoverValid. $extra")
        GothamCommonPlugins.getPlayerKitLog().d("UniAsyncRestore", null, extra)
    }

    private fun reportInvalid() {
        if (PatchProxy.applyVoid(null ,this , NonBlockHandler::class.java ,"14")) return
        mHasReportInvalid = true
        val extra = JSONObject()
        extra.put("lastInvalidThreadState", mLastInvalidThreadState)
        extra.put("lastCheckValidTime", mLastCheckValidTime)
        // Milliseconds since the last checkValid, measured on the elapsedRealtime clock.
        extra.put("lastCheckValidInterval", SystemClock.elapsedRealtime() - mLastCheckValidTimeClock)
        log("reportInvalid. $extra")
        GothamCommonPlugins.getPlayerKitLog().d("UniAsyncInvalid", null, extra)
    }

    private fun createHandler() {
        if (PatchProxy.applyVoid(null ,this , NonBlockHandler::class.java ,"17")) return
        // Runs on the looper thread. It publishes mHandler, replays queued commands in order, and
        // then posts the first check at the head so the time stamps start right away.
        Handler(mHandlerThread.looper).apply {
            synchronized(this@NonBlockHandler) {
                mHandler = this
            }
            sendPendingCommands(this)
            delayCheckValid(true)
        }
    }

    private fun sendPendingCommands(handler: Handler) {
        if (PatchProxy.applyVoidOneRefs(handler ,this , NonBlockHandler::class.java ,"16")) return
        if (GothamCommonPlugins.getPlayerKitLog().isActive() && mCommands.isNotEmpty()) {
            log("sendAllPendingWork. mCommands.size:${mCommands.size}")
        }
        // Another thread calling getHandler may drain the queue at the same time, so poll can
        // return null; that case is skipped.
        while (!mCommands.isEmpty()) {
            val command = mCommands.poll()
            command?.let {
                handleCommand(it, handler)
            }
        }
    }

    private fun handleCommand(
        command: Command2,
        handler: Handler
    ) {
        if (PatchProxy.applyVoidTwoRefs(command, handler ,this , NonBlockHandler::class.java ,"15")) return
        if (GothamCommonPlugins.getPlayerKitLog().isActive()) {
            log("handleCommandWithHandler, command:$command")
        }
        if (command.isRemove) {
            handler.removeCallbacksAndMessages(command.token)
        } else {
            // The token is stored as obj so a later removeCommand with the same token matches this
            // message.
            val message: Message = Message.obtain(handler, command.runnable).also { it.obj = command.token }
            if (command.isPostFront) {
                handler.sendMessageAtFrontOfQueue(message)
            } else {
                handler.sendMessage(message)
            }
        }
    }

    fun getHandler(): Handler? {
        val result = PatchProxy.apply(null ,this , NonBlockHandler::class.java ,"11")
        if (result != PatchProxyResult::class.java) return result as Handler?
        mHandler?.let {
            if (!isGothamLooperReadyBugFixEnabled()) {
                sendPendingCommands(it)
            }
        }
        return mHandler
    }

    /**
     * Returns true whenever checks are disabled. Once a timeout is detected, it keeps returning
     * false until checkValid runs again on the thread.
     */
    fun isLooperValid(): Boolean {
        val result = PatchProxy.apply(null ,this , NonBlockHandler::class.java ,"6")
        if (result != PatchProxyResult::class.java) return result as Boolean
        if (GothamCommonPlugins.getPlayerKitLog().isActive()) {
            log("isLooperValid. isValid: $mIsValid, lastCheckValidTime: $mLastCheckValidTime. lastCheckValidTimeClock: $mLastCheckValidTimeClock")
        }
        if (!getCheckValidConfig().enableCheckValid) return true
        val nowClock = SystemClock.elapsedRealtime()
        if (!mIsValid) {
            if (GothamCommonPlugins.getPlayerKitLog().isActive()) {
                log(
                    "isLooperValid. invalid! " +
                            "nowClock: $nowClock, " +
                            "lastCheckValidTimeClock: $mLastCheckValidTimeClock " +
                            "checkInterval:${getCheckValidConfig().checkValidPostDelayInterval}, " +
                            "maxTaskRunInterval:${getCheckValidConfig().maxTaskRunInterval}")
            }
            return false
        }
        // With the defaults, 2000 + 2000 = 4000 ms: a stamp at 50000 ms and now at 54000 ms gives
        // 4000 >= 4000, so the thread is marked invalid.
        if (mLastCheckValidTimeClock != 0L &&
            nowClock - mLastCheckValidTimeClock >= getCheckValidConfig().checkValidPostDelayInterval + getCheckValidConfig().maxTaskRunInterval) {
            log(
                "isLooperValid. check valid timeout, " +
                        "nowClock: $nowClock, " +
                        "lastCheckValidTimeClock: $mLastCheckValidTimeClock " +
                        "checkInterval:${getCheckValidConfig().checkValidPostDelayInterval}, " +
                        "maxTaskRunInterval:${getCheckValidConfig().maxTaskRunInterval}")
            onThreadInvalid()
            return false
        }
        return true
    }

    private class CheckValidRunnable(private val owner: NonBlockHandler): Runnable {

        override fun run() {
            if (PatchProxy.applyVoid(null ,this , CheckValidRunnable::class.java ,"1")) return
            owner.checkValid()
        }
    }



    private fun isGothamLooperReadyBugFixEnabled(): Boolean {
        val result = PatchProxy.apply(null ,this , NonBlockHandler::class.java ,"21")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return enableGothamLooperReadyBugFix
    }

    private fun log(message: String) {
        if (PatchProxy.applyVoidOneRefs(message ,this , NonBlockHandler::class.java ,"20")) return
        GothamCommonPlugins.getPlayerKitLog().i(TAG, message)
    }

    companion object {
        const val DEFAULT_INT = 0
        const val DEFAULT_LONG = DEFAULT_INT.toLong()
        private const val TAG = "NonBlockHandler"
    }
}
