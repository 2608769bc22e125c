package com.kwai.library.kwaiplayerkit.framework.schedulers

/**
 * What a deferred player task is keyed by: its play session or its surface (view).
 */
enum class TaskScheduleType {
    Session,
    Surface
}
