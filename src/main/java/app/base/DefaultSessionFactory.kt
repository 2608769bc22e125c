package app.base

import app.player.DataSource2

/**
 * [SessionFactory] that creates a new [NamedLeaf] for every data source.
 */
class DefaultSessionFactory : SessionFactory {
    /**
     * Ignores the data source, and each call returns a fresh NamedLeaf.
     */
    override fun createSession(dataSource: DataSource2): NamedObject = NamedLeaf()
}
