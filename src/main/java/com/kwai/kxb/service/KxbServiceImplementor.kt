package com.kwai.kxb.service

import com.kwai.kxb.KxbManager

/** What the host app implements for the bundle manager besides the services of its config. */
interface KxbServiceImplementor {

    /** Patterns (regular expressions) of the download addresses that release bundles come from. */
    fun getReleaseMavenList(): List<String>
}

/** Used while the host offers no implementor: no download address counts as a release one. */
private object NoServiceImplementor : KxbServiceImplementor {
    override fun getReleaseMavenList(): List<String> = emptyList()
}

/** The host's implementor, from the bundle manager's config. */
fun kxbServiceImplementor(): KxbServiceImplementor =
    KxbManager.config().getServiceImplementor() ?: NoServiceImplementor

/** The bundle manager's log. */
fun kxbLogger(): KxbLogWriter = kxbLog
