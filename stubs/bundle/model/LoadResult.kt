// Bundle update service (outside code): the update server's answer as its HTTP API reads it (load.LoadResult).
package bundle.model

typealias LoadResult = load.LoadResult
