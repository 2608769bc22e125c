package app.base

import app.player.DataSource2

/**
 * Creates the [NamedObject] for a given data source.
 */
interface SessionFactory {
    /**
     * Implementations may ignore dataSource, as DefaultSessionFactory does.
     */
    fun createSession(dataSource: DataSource2): NamedObject
}
