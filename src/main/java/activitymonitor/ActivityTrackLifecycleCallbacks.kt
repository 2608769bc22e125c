package activitymonitor

/**
 * The lifecycle callbacks the start-up tracker registers before Android Q are the
 * [LifecycleTracker]; the tracker code knows them under this name.
 */
typealias ActivityTrackLifecycleCallbacks = LifecycleTracker
