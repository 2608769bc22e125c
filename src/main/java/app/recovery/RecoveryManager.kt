package app.recovery

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.soc.arch.misaren.core.MisarenIncubator
import misaren.api.MisarenEventTask

/**
 * Persists and loads recovery entries for misaren events.
 *
 * Entries are stored in a [MisarenIncubator.PersistStore] under keys formatted as
 * "recovery_{ruleName}_{endTime}". If no store is configured, all save/load
 * operations are no-ops.
 */
object RecoveryManager {

  /**
   * Represents a rule that was recovered from persistent storage.
   *
   * @property ruleName The name of the recovered rule.
   * @property value The stored value parsed as a [Long].
   */
  class RecoveredRule(
    val ruleName: String,
    val value: Long,
  )

  /** The persist store used for reading and writing recovery data. */
  @JvmField
  var currentStore: MisarenIncubator.PersistStore? = null

  /**
   * Sets the persistence store for recovery operations.
   *
   * @param store The [MisarenIncubator.PersistStore] instance to use.
   */
  fun setStore(store: MisarenIncubator.PersistStore) {
    if (PatchProxy.applyVoidOneRefs(store, this, RecoveryManager::class.java, "1")) return
    currentStore = store
  }

  /**
   * Stores the start time of a misaren event under a key formatted as
   * "recovery_{ruleName}_{endTime}".
   *
   * @param task The event to persist.
   */
  fun saveRecoveryValue(task: MisarenEventTask) {
    if (PatchProxy.applyVoidOneRefs(task, this, RecoveryManager::class.java, "2")) return
    currentStore?.let {
      // Rule "a" with endTime 100 gives "recovery_a_100". The stored value is startTime, not
      // endTime.
      val key = listOf("recovery", task.rule.ruleName, task.endTime.toString()).joinToString("_")
      it.put(key, task.startTime.toString())
    }
  }

  /**
   * Removes the persisted recovery entry for an event.
   *
   * @param task The event whose entry should be removed.
   */
  fun saveRecoveryState(task: MisarenEventTask) {
    if (PatchProxy.applyVoidOneRefs(task, this, RecoveryManager::class.java, "3")) return
    currentStore?.let {
      // This key must match the one built in saveRecoveryValue, or the entry stays in the store.
      val key = listOf("recovery", task.rule.ruleName, task.endTime.toString()).joinToString("_")
      it.remove(key)
    }
  }

  /**
   * Loads all persisted recovery entries from the store.
   *
   * Reads all keys prefixed with "recovery_" and reconstructs
   * [RecoveredRule] instances with the stored rule names and values.
   *
   * @return List of recovered rules, or null if no store is configured.
   */
  fun loadRecoveredRules(): List<RecoveredRule>? {
    val o = PatchProxy.apply(null, this, RecoveryManager::class.java, "4")
    if (o != PatchProxyResult::class.java) return o as List<RecoveredRule>?
    val store = currentStore ?: return null
    return buildList {
      // Values that do not parse as Long become null and are skipped below.
      store.getAll().filterKeys { it.startsWith("recovery_") }
          .mapValues { it.value?.toString()?.let { raw -> raw.toLongOrNull() } }
          .forEach {
            if (null != it.value) {
              // The rule name is the text between "recovery_" and the last underscore.
              // "recovery_my_rule_100" yields "my_rule", and endTime is dropped.
              val split: String? = it.key.removePrefix("recovery_").substringBeforeLast("_")
              if (split != null) {
                add(RecoveredRule(split, it.value!!))
              }
            }
          }
    }
  }
}
