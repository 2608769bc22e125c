package com.kwai.soc.arch.misaren.core.internal.util

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.recovery.Pair2
import app.recovery.castAsArray
import app.recovery.castAsObject
import app.recovery.getAsInt
import app.recovery.getAsLong
import app.recovery.getAsString
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.soc.arch.misaren.base.struct.LruMap
import com.kwai.soc.arch.misaren.core.Logger
import com.kwai.soc.arch.misaren.core.MisarenIncubator.PersistStore as KeyValueStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min
import misaren.TaskRunner

/**
 * Collects event and rule upload statistics and persists them periodically.
 */
internal class IOStat {

  companion object {
    const val TOP_EVENTS_1MIN_KEY = "top_events_1min"
    const val TOP_EVENTS_5MIN_KEY = "top_events_5min"
    const val TOP_RULES_1MIN_KEY = "top_rules_1min"
    const val TOP_RULES_5MIN_KEY = "top_rules_5min"
    const val EVENTS_COUNT_KEY = "events_count"
    const val RULE_UPLOAD_TIMES_KEY = "rule_upload_times"
    const val RULE_UPLOAD_LENGTH_KEY = "rule_upload_length"
    const val TOTAL_DURATION_KEY = "total_duration"
    const val EMPTY_STRING = ""
    const val CURRENT_DATE_KEY = "current_date"
    const val TO_BE_UPLOAD_KEY = "to_be_upload"

    /**
     * Delay between runs of the persist task; each run schedules the next one with this same
     * delay.
     */
    const val TEN_MINUTES_MILLIS = 10 * 60 * 1000L

    /**
     * Built fresh on every read from the default time zone, so it follows the device clock. Both
     * restore and reportAndReset compare it with the value stored under CURRENT_DATE_KEY, and that
     * comparison decides whether stored data still belongs to the current day.
     */
    @get:VisibleForTesting
    val dateString: String
      get() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val sdf = SimpleDateFormat("", Locale.US)
        return sdf.format(calendar.time)
      }

    /**
     * 解析Json, 如果解析失败返回null
     */
    @VisibleForTesting
    fun parseJson(json: String): JsonElement? {
      // Every stored list passes through here, so a broken or overwritten entry gives null and is
      // skipped rather than stopping the caller.
      return try {
        JsonParser.parseString(json)
      } catch (e: JsonParseException) {
        null
      }
    }

    @WorkerThread
    fun reportAndReset(store: KeyValueStore, logger: Logger) {
      // Runs only once the stored date differs from the current one, so the report covers a
      // finished period and not the one still being collected.
      if (store.get(CURRENT_DATE_KEY) == dateString) {
        return
      }

      // A further gate: the method goes on only while the stored upload flag equals EMPTY_STRING.
      // The persist task writes "1" here, and the reset below writes "0".
      var upload = store.get(TO_BE_UPLOAD_KEY)
      if (upload != EMPTY_STRING) {
        return
      }

      val jsonObject = JsonObject()

      // Each top list is added as parsed JSON; a missing or unparseable entry leaves its key out
      // of the report.
      store.get(TOP_EVENTS_1MIN_KEY)?.let { str ->
        parseJson(str)?.let { jsonObject.add(TOP_EVENTS_1MIN_KEY, it) }
      }

      store.get(TOP_EVENTS_5MIN_KEY)?.let { str ->
        parseJson(str)?.let { jsonObject.add(TOP_EVENTS_5MIN_KEY, it) }
      }

      store.get(TOP_RULES_1MIN_KEY)?.let { str ->
        parseJson(str)?.let { jsonObject.add(TOP_RULES_1MIN_KEY, it) }
      }

      store.get(TOP_RULES_5MIN_KEY)?.let { str ->
        parseJson(str)?.let { jsonObject.add(TOP_RULES_5MIN_KEY, it) }
      }

      // Counters are copied as the raw strings the persist task wrote, not parsed numbers.
      store.get(EVENTS_COUNT_KEY)?.let { jsonObject.addProperty(EVENTS_COUNT_KEY, it) }
      store.get(RULE_UPLOAD_TIMES_KEY)?.let { jsonObject.addProperty(RULE_UPLOAD_TIMES_KEY, it) }
      store.get(RULE_UPLOAD_LENGTH_KEY)?.let { jsonObject.addProperty(RULE_UPLOAD_LENGTH_KEY, it) }
      store.get(TOTAL_DURATION_KEY)?.let { jsonObject.addProperty(TOTAL_DURATION_KEY, it) }
      store.get("work_duration")?.let { jsonObject.addProperty("work_duration", it) }

      // The whole bundle goes out as one report under a fixed id and name before anything is
      // overwritten below.
      logger.report(13, "misaren_sdk_io_stat", jsonObject.toString())

      // 主动复位
      store.put(TOP_EVENTS_1MIN_KEY, "wrong json")
      // Writing non-JSON here means a later parse of these keys yields nothing. The counters go
      // back to "0", so the next persist run adds onto zero.
      store.put(TOP_EVENTS_5MIN_KEY, "wrong json")
      store.put(TOP_RULES_1MIN_KEY, "wrong json")
      store.put(TOP_RULES_5MIN_KEY, "wrong json")
      store.put(EVENTS_COUNT_KEY, "0")
      store.put(RULE_UPLOAD_TIMES_KEY, "0")
      store.put(RULE_UPLOAD_LENGTH_KEY, "0")
      store.put(TOTAL_DURATION_KEY, "0")
      store.put("work_duration", "0")
      store.put(TO_BE_UPLOAD_KEY, "0")
    }
  }

  /**
   * Start of the span that the persist task adds to the total duration; each persist run moves it
   * to the current time.
   */
  var startTime: Long = -1
  /**
   * Added into the stored "work_duration" and zeroed on each persist run.
   */
  internal var workDuration: Long = 0L

  /**
   * In-memory deltas since the last persist run. The record callbacks add to them, and the persist
   * task folds them into the store and zeroes them.
   */
  var ruleUploadTimes = 0
  var ruleUploadLength: Long = 0L
  var eventsCount = 0

  /**
   * Stays null until start(), so tasks built before then post nothing.
   */
  private var scheduler: TaskRunner? = null
  var persist: KeyValueStore? = null
    private set

  /**
   * One pool counts events per 1-minute interval and one per 5-minute interval, each under its own
   * store key.
   */
  @VisibleForTesting val eventPools: List<ActivePool<Int, Int>> = listOf(
      createEventPool(TOP_EVENTS_1MIN_KEY, 1),
      createEventPool(TOP_EVENTS_5MIN_KEY, 5)
  )

  @VisibleForTesting val rulePools: List<ActivePool<Pair2<Int, Long>, Int>> = listOf(
      createRulePool(TOP_RULES_1MIN_KEY, 1),
      createRulePool(TOP_RULES_5MIN_KEY, 5)
  )

  @VisibleForTesting
  fun createEventPool(persistKey: String, intervalInMinutes: Int): ActivePool<Int, Int> {
    // An event's value is its hit count. The first hit is stored as given, and later ones are
    // summed, so three recordValue(name, 1) calls give 3.
    return ActivePool(
        persistKey = persistKey,
        intervalInMinutes = intervalInMinutes,
        initialCapacity = 10,
        transformer = { it },
        updateHandler = { prev, i -> prev + i },
        compareHandler = { v1, v2 -> v1.compareTo(v2) },
        objectBuilder = { key, value -> JsonObject().apply { addProperty("event", key); addProperty("times", value) } },
        recovery = { str ->
          val map = mutableMapOf<String, Int>()

          parseJson(str)?.castAsArray()?.forEach inner@{
            // Entries that are not objects, or that lack a name or a readable count, are dropped;
            // -1 marks a missing count.
            val obj = it.castAsObject() ?: return@inner
            val event = obj.getAsString("event")
            val times = obj.getAsInt("times", -1)
            if (event != null && times != -1) {
              map[event] = times
            }
          }

          map
        }
    )
  }

  @VisibleForTesting
  fun createRulePool(persistKey: String,
      intervalInMinutes: Int): ActivePool<Pair2<Int, Long>, Int> {
    // A rule's value is a Pair2 of upload count and total length. Lengths 100 then 50 give (2,
    // 150), and ranking is by total length only.
    return ActivePool(
        persistKey = persistKey,
        intervalInMinutes = intervalInMinutes,
        initialCapacity = 10,
        transformer = { Pair2(1, it.toLong()) },
        updateHandler = { prev, i ->
          prev.first += 1
          prev.second += i.toLong()
          prev
        },
        compareHandler = { v1, v2 -> v1.second.compareTo(v2.second) },
        objectBuilder = { rule, value ->
          JsonObject().apply {
            addProperty("rule", rule)
            addProperty("times", value.first)
            addProperty("length", value.second)
          }
        },
        recovery = { str ->
          val map = mutableMapOf<String, Pair2<Int, Long>>()
          parseJson(str)?.castAsArray()?.forEach inner@{
            val obj = it.castAsObject() ?: return@inner
            val rule = obj.getAsString("rule")
            val times = obj.getAsInt("times", -1)
            val length = obj.getAsLong("length", -1)
            // Length uses -1L as its missing-value marker, so an entry is restored only when all
            // three fields are present.
            if (rule != null && times != -1 && length != -1L) {
              map[rule] = Pair2(times, length)
            }
          }

          map
        }
    )
  }

  /**
   * Holds two maps. record gathers values for the current interval, and snapshot keeps the ranked
   * top entries carried across intervals, which are what gets persisted.
   */
  inner class ActivePool<V, I>(
      val persistKey: String,
      private val intervalInMinutes: Int,
      initialCapacity: Int,
      private val capacity: Int = initialCapacity,
      private val transformer: (I) -> V,
      private val updateHandler: (V, I) -> V,
      private val compareHandler: (V, V) -> Int,
      private val objectBuilder: (String, V) -> JsonObject,
      private val recovery: (String) -> Map<String, V>
  ) {
    private val record = LruMap<String, V>(initialCapacity, 0.75f, capacity)
    private val snapshot = LruMap<String, V>(initialCapacity, 0.75f, capacity)

    @VisibleForTesting
    fun trimSnapshot() {
      // On the first trim the snapshot simply takes the interval's entries as they are, with no
      // ranking.
      if (snapshot.isEmpty()) {
        for ((k, v) in record) {
          snapshot[k] = v
        }
      } else {
        // Keys found in both maps keep the larger value, not a sum. With snapshot a=3 and record
        // a=5, b=2, total becomes a=5, b=2.
        val total = HashMap(snapshot)

        snapshot.clear()

        record.forEach {
          val value = total[it.key]
          if (value != null) {
            if (compareHandler(it.value, value) > 0) {
              total[it.key] = it.value
            }
          } else {
            total[it.key] = it.value
          }
        }

        val sortedMap = total.toSortedMap(Comparator { o1, o2 ->
          val v1 = total[o1]
          val v2 = total[o2]
          if (v1 != null && v2 != null) {
            // Sorts in descending order. Equal values with different keys return 1 so the sorted
            // map does not merge them as duplicates.
            compareHandler(v2, v1).let { if (it != 0) it else if (o2 != o1) 1 else 0 }
          } else {
            0
          }
        })

        // Keeps at most capacity entries, highest first.
        for (e in sortedMap.entries.take(min(total.size, capacity))) {
          snapshot[e.key] = e.value
        }
      }
      // Each interval starts from an empty record.
      record.clear()
    }

    /**
     * Lazy so that the block can post itself. Every run trims and then re-arms after
     * intervalInMinutes, for example 5 minutes is 300000 ms.
     */
    private val task: () -> Unit by lazy { createTaskBlock() }

    private fun createTaskBlock(): () -> Unit {
      return {
        trimSnapshot()
        scheduler?.postDelayed(task, delayMillis = intervalInMinutes * 60 * 1000L)
      }
    }

    fun toJsonString(): String? {
      // Null when nothing has been ranked yet, and the persist task then stores EMPTY_STRING.
      if (snapshot.size == 0) {
        return null
      }
      val root = JsonArray()
      for ((k, v) in snapshot) {
        root.add(objectBuilder(k, v))
      }
      return root.toString()
    }

    fun start() {
      // Needs the outer scheduler already set, which IOStat.start does before calling this.
      // Restore is posted first, ahead of the first trim.
      scheduler?.let {
        it.postDelayed({ restore() })
        it.postDelayed(task, delayMillis = intervalInMinutes * 60 * 1000L)
      }
    }

    @VisibleForTesting
    @WorkerThread
    fun restore() {
      persist?.run {
        // Only data persisted under the current date is restored
        if (get(CURRENT_DATE_KEY) != dateString) {
          return
        }
        // Recovered entries are added to the snapshot, and an empty result leaves it untouched.
        val json = get(persistKey) ?: return
        recovery(json).takeUnless { it.isEmpty() }?.apply {
          snapshot.putAll(this)
        }
      }
    }

    /**
     * The first value for a key goes through transformer, and later values are merged into it by
     * updateHandler.
     */
    fun recordValue(key: String, value: I) {
      val _value = record[key]
      if (_value != null) {
        record[key] = updateHandler(_value, value)
      } else {
        record[key] = transformer(value)
      }
    }
  }

  /**
   * Lazy for the same reason as the pool task: the block re-posts itself every ten minutes.
   */
  private val persistTask: () -> Unit by lazy { buildPersistTask() }

  @WorkerThread
  private fun buildPersistTask(): () -> Unit {
    return {
      persist?.run {
        // Stamps the store with the current date so restore and reportAndReset can tell which day
        // the data belongs to.
        put(CURRENT_DATE_KEY, dateString)
        eventPools.forEach {
          put(it.persistKey, it.toJsonString() ?: EMPTY_STRING)
        }

        rulePools.forEach {
          put(it.persistKey, it.toJsonString() ?: EMPTY_STRING)
        }

        // The upload flag is set to "1" only when this period saw any activity.
        if (eventsCount > 0 || ruleUploadTimes > 0 || ruleUploadLength > 0) {
          put(TO_BE_UPLOAD_KEY, "1")
        }

        if (eventsCount > 0) {
          // Adds onto the stored total; a missing or non-numeric value counts as 0. Stored "7"
          // plus 3 pending events gives "10".
          val last = get(EVENTS_COUNT_KEY)?.toIntOrNull() ?: 0
          put(EVENTS_COUNT_KEY, "${last + eventsCount}")
          eventsCount = 0
        }

        if (ruleUploadTimes > 0) {
          val last = get(RULE_UPLOAD_TIMES_KEY)?.toIntOrNull() ?: 0
          put(RULE_UPLOAD_TIMES_KEY, "${last + ruleUploadTimes}")
          ruleUploadTimes = 0
        }

        if (ruleUploadLength > 0) {
          val last = get(RULE_UPLOAD_LENGTH_KEY)?.toLongOrNull() ?: 0L
          put(RULE_UPLOAD_LENGTH_KEY, "${last + ruleUploadLength}")
          ruleUploadLength = 0
        }

        // Stored 1000, startTime 5000 and now 65000 give 61000.
        val last = get(TOTAL_DURATION_KEY)?.toLongOrNull() ?: 0L
        val now = System.currentTimeMillis()
        put(TOTAL_DURATION_KEY, "${last + now - startTime}")
        startTime = now

        val lastWork = get("work_duration")?.toLongOrNull() ?: 0L
        put("work_duration", "${lastWork + workDuration}")
        workDuration = 0L
        scheduler?.postDelayed(persistTask, delayMillis = TEN_MINUTES_MILLIS)
      }
    }
  }

  /**
   * Counts the upload and its length in the totals and in both rule pools.
   */
  @WorkerThread
  fun onRuleRecorded(name: String, length: Int) {
    ruleUploadTimes += 1
    ruleUploadLength += length
    rulePools.forEach {
      it.recordValue(name, length)
    }
  }

  /**
   * Counts one event in the total and in both event pools.
   */
  @WorkerThread
  fun onEventPublished(name: String) {
    eventsCount += 1
    eventPools.forEach {
      it.recordValue(name, 1)
    }
  }

  fun start(scheduler: TaskRunner, persist: KeyValueStore) {
    this.scheduler = scheduler
    this.persist = persist
    eventPools.forEach { it.start() }
    rulePools.forEach { it.start() }
    // The first persist run comes ten minutes after start, and each run schedules the next.
    scheduler.postDelayed(persistTask, delayMillis = TEN_MINUTES_MILLIS)
  }
}
