/*
 * Holds the state of one battery and power measurement, and in its companion object the
 * device-wide CPU settings that the measurements rely on. init(config) either restores those
 * settings from stored ChatParams values (initFromSp) or probes them through CpuInfo
 * (initByCpuInfo) and then saves the probed values back. Only when the isolation CPUs, CPU
 * capacities and isolation file path are all known does init start initAmperes, pick the
 * time-difference threshold and mark the monitor initialized. PowerSample is filled from a
 * CpuSnapshot and GPU BusyInfo values, and computePower then turns the time deltas into a scaled
 * power figure. Instance lists take their initial capacity from companion values read at
 * construction, so objects built before init use the defaults.
 */
package com.kwai.performance.overhead.battery.monitor

import android.content.Context
import android.util.Log
import android.util.SparseLongArray
import batteryutil.ChatParams
import batteryutil.CpuInfo
import batteryutil.MapUtils
import batteryutil.MediaSourceManager
import com.kwai.performance.monitor.base.b
import app.perf.monitor.EventReporter
import app.perf.monitor.Logger2
import org.json.JSONObject
import java.io.FileNotFoundException

class BatteryInfo {
    @JvmField var sampleIndex: Int = 0
    @JvmField var packageName: String? = null
    @JvmField var processName: String? = null
    @JvmField var isCharging: Boolean = false
    @JvmField var isScreenOn: Boolean = false
    @JvmField var isForeground: Boolean = false
    @JvmField var chargeRate: Float = 0.0f
    @JvmField var batteryUsage: Float = 0f
    @JvmField var timestamp: Long = 0
    @JvmField var batteryDrop: Float = 0f
    @JvmField var screenOnRate: Float = 0f
    @JvmField var cpuRate: Float = 0.0f
    @JvmField var gpuRate: Float = 0.0f
    @JvmField var memoryRate: Float = 0.0f
    @JvmField var threadRate: Float = 0.0f
    @JvmField var minFreq: Float = 0f
    @JvmField var maxFreq: Float = 0f
    @JvmField var sampleStartTime: Long = 0
    @JvmField var sampleEndTime: Long = 0
    @JvmField var avgFreq: Float = 0f
    @JvmField var avgPower: Float = 0.0f
    @JvmField var energyPerSecond: Float = 0.0f
    @JvmField var powerUsage: Float = 0.0f
    @JvmField var currentAverage: Float = 0.0f
    @JvmField var voltageAverage: Float = 0.0f
    @JvmField var startEnergy: Long = -1
    @JvmField var cpuUsageStart: Long = -1L
    @JvmField var tempAverage: Float = 0.0f
    @JvmField var cpuUsageRate: Float = 0.0f
    @JvmField var gpuUsageRate: Float = 0.0f
    @JvmField var bestSampleTime: Long = 0
    @JvmField var screenOnTime: Long = 0
    @JvmField var foregroundTime: Long = 0
    @JvmField var backgroundTime: Long = 0
    @JvmField var batteryLevel: Int = 0
    @JvmField var frameRate: Float = 0f
    @JvmField var cpuTime: Long = 0
    @JvmField var idleTime: Long = 0
    @JvmField var busyTime: Long = 0
    @JvmField var totalTime: Long = 0
    @JvmField var gpuTime: Long = 0
    @JvmField var batteryState: BatteryState? = null
    @JvmField var baseSample: PowerSample? = null
    @JvmField var previousSample: PowerSample? = null
    @JvmField var currentSample: PowerSample? = null
    @JvmField var cpuSnapshot: CpuSnapshot? = null
    @JvmField var gpuStrategyData: GpuTimeStrategy.BusyInfo? = null
    @JvmField var startIndex: Int = 0
    @JvmField var endIndex: Int = 0
    @JvmField var sampleCount: Int = 0
    @JvmField var cpuCoreIndex: Int = 0
    @JvmField var cpuLoad: Int = 0
    @JvmField var gpuLoad: Int = 0
    @JvmField var threadCount: Int = 0
    @JvmField var frameCount: Int = 0
    @JvmField var jankCount: Int = 0
    @JvmField var freqRecord: FreqRecord? = null
    @JvmField var startBattery: Long? = null
    @JvmField var endBattery: Long? = null
    @JvmField var startCharge: Long? = null
    @JvmField var endCharge: Long? = null
    /**
     * The capacity is read from sampleListSize when the object is built, so instances created
     * before init use 200, and later changes do not resize existing lists. It is only an initial
     * capacity, not a limit.
     */
    @JvmField var samples = ArrayList<PowerSample>(sampleListSize)
    @JvmField var frequencies = ArrayList<Float>()

    /**
     * Source for PowerSample.applyCpuSnapshot, which copies its times and its per-core cpuOnline
     * flags.
     */
    class CpuSnapshot {
        @JvmField var cpuTime: Long = 0
        @JvmField var idleTime: Long = 0
        @JvmField var busyTime: Long = 0
        @JvmField var totalTime: Long = 0
        @JvmField var cpuSparseTimes: ArrayList<SparseLongArray> = ArrayList()
        @JvmField var cpuOnline: ArrayList<Boolean> = ArrayList()
        @JvmField var cpuCount: Int = 0
    }

    class BatteryState {
        @JvmField var chargeStart: Long = 0
        @JvmField var chargeEnd: Long = 0
        @JvmField var timeStart: Long = 0
        @JvmField var timeEnd: Long = 0
        @JvmField var energyStart: Long = 0L
        @JvmField var energyEnd: Long = 0L
        @JvmField var status: BatteryStatusMonitor.Status = BatteryStatusMonitor.Status.UNKNOWN
        @JvmField var statusCode: Int = 0
    }

    // Per-core lists are sized by the detected CPU core count
    class FreqRecord {
        @JvmField var startTime: Long = 0
        /**
         * cpuCount is read at construction, so a FreqRecord built before the CPU data is loaded
         * gets capacity 0. Either way both lists start empty.
         */
        @JvmField var chargingFlags: ArrayList<Boolean> = ArrayList(cpuCount)
        @JvmField var freqValues: ArrayList<Long> = ArrayList(cpuCount)
    }

    /**
     * computePower reads cpuScale, cpuTimeDelta, gpuTimeDelta and totalTime. Of these, only
     * gpuTimeDelta is set by the methods here (through computeGpuDelta), so the other three must
     * be assigned directly before computePower is called.
     */
    class PowerSample {
        @JvmField var cpuTime: Long = 0
        @JvmField var totalTime: Long = 0
        @JvmField var idleTime: Long = 0
        @JvmField var cpuTimeDelta: Long = 0
        @JvmField var gpuTimeDelta: Long = 0
        @JvmField var busyTime: Long = 0
        @JvmField var elapsedTime: Long = 0
        @JvmField var cpuLoad: Float = 0.0f
        @JvmField var cpuScale: Float = 0.0f
        @JvmField var gpuUsage: Float = 0.0f
        @JvmField var gpuFrameUsage: Float = 0.0f
        @JvmField var gpuSwapUsage: Float = 0.0f
        @JvmField var swapTotal: Long = 0
        @JvmField var frameTotal: Long = 0
        @JvmField var threadTime: Long = 0
        @JvmField var rawPower: Float = 0.0f
        @JvmField var power: Float = 0.0f
        @JvmField var isCharging: Boolean = false
        @JvmField var frequencyIndex: Long = -1
        @JvmField var freqTime: Long = 0
        @JvmField var cpuPower: Float = 0.0f
        @JvmField var gpuPower: Float = 0.0f
        @JvmField var screenStates: ArrayList<Boolean> = ArrayList()
        @JvmField var cpuFreqs: ArrayList<Int> = ArrayList()
        @JvmField var cpuStart: Long = 0
        @JvmField var gpuStart: Long = 0
        @JvmField var gpuEnd: Long = 0
        @JvmField var startTime: Long = 0
        @JvmField var endTime: Long = 0
        @JvmField var lastEnergy: Long? = 0
        @JvmField var isBatteryValid: Boolean = false
        /**
         * Stays -1 until applyGpuData receives a non-null BusyInfo.
         */
        @JvmField var cpuBusy: Int = -1
        @JvmField var gpuBusy: Int = -1

        /**
         * Copies only cpuTime, idleTime and busyTime. totalTime is not taken from the snapshot, so
         * the divisor used by computePower must come from elsewhere.
         */
        fun applyCpuSnapshot(cpuData: CpuSnapshot) {
            cpuTime = cpuData.cpuTime
            idleTime = cpuData.idleTime
            busyTime = cpuData.busyTime
            // screenStates is filled only while it is empty, so the first snapshot's online flags
            // are kept and later snapshots neither replace nor append to them.
            if (screenStates.isEmpty()) {
                screenStates.addAll(cpuData.cpuOnline)
            }
        }

        /**
         * A null argument leaves every field unchanged. The BusyInfo timestamp is not copied here;
         * computeGpuDelta uses it instead.
         */
        fun applyGpuData(gpu: GpuTimeStrategy.BusyInfo?) {
            gpu?.let {
                gpuUsage = it.gpuUsage
                gpuSwapUsage = it.gpuSwapUsage
                gpuFrameUsage = it.gpuFrameUsage
                frameTotal = it.frameTotal
                swapTotal = it.swapTotal
                threadTime = it.threadTime
                cpuBusy = it.cpuBusy
                gpuBusy = it.gpuBusy
            }
        }

        /**
         * The result is after minus before, for example 1500 - 1000 = 500. If either value is
         * null, gpuTimeDelta keeps its previous value, which is 0 on a fresh sample.
         */
        fun computeGpuDelta(before: GpuTimeStrategy.BusyInfo?, after: GpuTimeStrategy.BusyInfo?) {
            if (before != null && after != null) {
                gpuTimeDelta = after.timestamp - before.timestamp
            }
        }

        /**
         * Multiplying by 1f forces float division. Without it, a combined delta of 400 over
         * totalTime 1000 would truncate to 0. With cpuScale 2.0, cpuTimeDelta 300 and gpuTimeDelta
         * 100, the result is 2.0 * 0.4 = 0.8. A totalTime of zero yields 0 instead of a division
         * by zero.
         */
        fun computePower() {
            power = if (0L == totalTime) {
                0f
            } else {
                cpuScale * ((cpuTimeDelta + gpuTimeDelta) * 1f / totalTime)
            }
        }
    }

    companion object {
        const val TAG = "BatteryMonitor"
        /**
         * The default of 200 is replaced by config.sampleListSize on a successful init.
         */
        var sampleListSize = 200
        var cpuCount = 0
        var cpuType = 0
        var isolationCpus: ArrayList<Int>? = null
        var cpuCapacities: ArrayList<Double>? = null
        var powerScale = 0.0
        var isolationFilePath: String? = null
        var deviceType = 0
        var timeDiffThreshold = 0
        var batteryScale = -1
        var timeFileExist = false
        var freqFileExist = false
        private var supported: Boolean = false
        /**
         * A value of -1 means the battery type is still unknown. initAmperes only reads the scale
         * when it sees this value.
         */
        var batteryType: Int = -1
        var capacityScale: Int = 0
        var isInitialized: Boolean = false
        private var cpuDataReady: Boolean = false

        /**
         * callback runs exactly once on every path. It runs synchronously when the type is already
         * stored or the amperes source is already ready, and on the worker thread after a read
         * attempt otherwise.
         */
        fun initAmperes(context: Context, callback: Runnable?) {
            ChatParams.let { params ->
                batteryType = params.getBatteryType()
                capacityScale = params.getCapacityScale()
                if (batteryType != -1) {
                    callback?.run()
                } else if (!MediaSourceManager.isAmperesReady(context)) {
                    MediaSourceManager.prepareAmperes(context)
                    Logger2.d(TAG, "initAmperes() | prepare task")
                    object : Thread("BatteryAmperesScale") {
                        override fun run() {
                            Logger2.d(TAG, "initAmperes() | task run")
                            try {
                                // A null result or one with fewer than two entries leaves
                                // batteryType and capacityScale as they were read from params, and
                                // nothing is written back.
                                MediaSourceManager.readAmperesScale(context)?.takeIf { it.size >= 2 }?.let {
                                    batteryType = it[0]
                                    capacityScale = it[1]
                                    ChatParams.let { params ->
                                        params.setBatteryType(batteryType)
                                        params.setCapacityScale(capacityScale)
                                        Logger2.d(TAG, "initAmperes() | scale = $batteryType, type = $capacityScale")
                                    }
                                }
                            } catch (t: Throwable) {
                                t.let { error ->
                                    val str = "$error\n${Log.getStackTraceString(error)}"
                                    Logger2.w(TAG, "initAmperes() | error by $str")
                                    EventReporter.d("battery_monitor_exception", MapUtils.singleMap("exception", str), false)
                                }
                            } finally {
                                // Runs in finally, so the callback fires even when the read throws
                                // or returns nothing.
                                callback?.run()
                            }
                        }
                    }.start()
                } else {
                    callback?.run()
                }
            }
        }

        /**
         * freqFileExist is not restored here and keeps its current value. Setting cpuDataReady
         * makes later initByCpuInfo calls return the cached decision without probing again.
         */
        fun initFromSp() {
            ChatParams.let { ins ->
                cpuCount = ins.getCpuCount()
                cpuType = ins.getCpuType()
                isolationCpus = ins.getIsolationCpusString()?.let {
                    BatteryParseUtils.parseIsolationCpus(it)
                }
                // deviceType is the number of parsed isolation CPUs, or 0 when no string is
                // stored.
                deviceType = isolationCpus?.size ?: 0
                cpuCapacities = ins.getCpuCapacitiesString()?.let {
                    BatteryParseUtils.parseCpuCapacities(it)
                }
                powerScale = ins.getPowerScale()
                isolationFilePath = ins.getIsolationFilePath()
                supported = ins.isSupported()
                timeFileExist = ins.isTimeFileExist()
                batteryScale = ins.getBatteryScale()
                cpuDataReady = true
            }
        }

        @Throws(FileNotFoundException::class)
        fun initByCpuInfo(): Boolean {
            if (cpuDataReady) {
                return cpuCount >= 8 && supported
            }
            cpuCount = Runtime.getRuntime().availableProcessors()
            if (cpuCount >= 8) {
                val cpuInfo = CpuInfo
                // Integer division: a sample interval of 50 gives 1000 / 50 = 20.
                cpuType = (1_000 / cpuInfo.getSampleInterval()).toInt()
                isolationCpus = cpuInfo.getIsolationCpus(cpuCount)
                deviceType = isolationCpus?.size ?: 0
                cpuCapacities = cpuInfo.getCpuCapacities(isolationCpus!!)
                powerScale = cpuInfo.getPowerScale(cpuCount, isolationCpus!!, cpuCapacities!!)
                isolationFilePath = cpuInfo.getIsolationFilePath()
                timeFileExist = cpuInfo.isTimeFileExist()
                freqFileExist = cpuInfo.isFreqFileExist()
                batteryScale = cpuInfo.getBatteryScale()
                // Support requires at least one isolation CPU and at least one of the two files.
                supported = deviceType != 0 && (timeFileExist || freqFileExist)
                cpuDataReady = true
                return supported
            }
            cpuDataReady = true
            return false
        }

        /**
         * The order matters: the support decision comes first, then the data source is chosen, and
         * only then does the completeness check guard the final setup.
         */
        fun init(config: BatteryMonitorConfig) {
            ChatParams.let { params ->
                val hasSpData = params.hasSpData()
                // With no stored data and a stored unsupported flag, init stops before any
                // probing.
                if (!hasSpData && !params.isSupported()) {
                    supported = false
                    Logger2.w(TAG, "init() | not support by sp")
                    return
                }
                // When stored data is used, the supported flag from params is not checked again;
                // only the null checks below decide the outcome.
                if (hasSpData && params.useSpData()) {
                    initFromSp()
                } else if (!initByCpuInfo()) {
                    // With at least 8 cores, probing found the device unsupported. With fewer, the
                    // failure came from the core count, and that result is saved to params.
                    if (cpuCount >= 8) {
                        EventReporter.d("battery_monitor_disable", JSONObject().apply {
                            put("reason", "CPU_MONITOR_NOT_SUPPORT")
                            put("device_type", deviceType)
                            put("time_file_exist", timeFileExist)
                            put("freq_file_exist", freqFileExist)
                        }.toString())
                        Logger2.w(TAG, "init() | not support by realtime")
                    } else {
                        EventReporter.d("battery_monitor_disable", MapUtils.singleMap("reason", "MAX_CPU_CORE_$cpuCount"))
                        // Only the core-count failure is written to params. Because of this, a
                        // later init with no stored data stops at the first check.
                        params.setSupported(false)
                        Logger2.w(TAG, "init() | not support by core${cpuCount}")
                    }
                    return
                } else {
                    // Persist the detected CPU data off the calling thread
                    b {
                        ChatParams.let { params ->
                            params.setCpuCount(cpuCount)
                            params.setCpuType(cpuType)
                            params.setIsolationCpus(isolationCpus.toString())
                            params.setCpuCapacities(cpuCapacities.toString())
                            params.setPowerScale(powerScale)
                            isolationFilePath?.let { params.setIsolationFilePath(it) }
                            params.setSupported(supported)
                            params.setTimeFileExist(timeFileExist)
                            params.setBatteryScale(batteryScale)
                            // Every probed field is stored here except freqFileExist.
                            params.setInitialized(true)
                            params.saveToSp()
                            params.commitSp()
                        }
                    }
                }
                // All three values must be present. The amperes read runs without a callback, and
                // sampleListSize only affects BatteryInfo objects created after this point.
                if (isolationCpus != null && cpuCapacities != null && isolationFilePath != null) {
                    initAmperes(BatteryMonitor.getConfigCommon().a(), null)
                    initTimeDiffThreshold(config.timeDiffThreshold)
                    sampleListSize = config.sampleListSize
                    isInitialized = true
                    return
                }
                // Each missing value reports its own event, so up to three events can be sent
                // before the monitor is disabled.
                if (isolationCpus == null) EventReporter.d("battery_monitor_disable", MapUtils.singleMap("reason", "CPU_POLICY_NULL"))
                if (cpuCapacities == null) EventReporter.d("battery_monitor_disable", MapUtils.singleMap("reason", "CPU_CAPACITY_NULL"))
                if (isolationFilePath == null) EventReporter.d("battery_monitor_disable", MapUtils.singleMap("reason", "ISOLATION_FILE_NULL"))
                params.setInitialized(false)
                supported = false
            }
        }

        /**
         * deviceType values 1 to 3 select thresholds[0] to thresholds[2]; for example, deviceType
         * 2 with thresholds [a, b, c] picks b. Any other value, including 0, leaves
         * timeDiffThreshold unchanged. The array must have at least deviceType entries.
         */
        fun initTimeDiffThreshold(thresholds: IntArray) {
            when (deviceType) {
                1 -> timeDiffThreshold = thresholds[0]
                2 -> timeDiffThreshold = thresholds[1]
                3 -> timeDiffThreshold = thresholds[2]
            }
        }
    }
}
