package com.kwai.library.kwaiplayerkit.framework.data

/**
 * Keyed values shared by the modules of one player kit context; unlike [SessionData] they outlive
 * a single play session.
 */
class ContextData : ObserverData()
