// Bundle update service (outside code): its answer to an update request (load.LoadResult).
package updatemodel

typealias LoadResult = load.LoadResult
