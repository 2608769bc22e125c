// Bundle update service (outside code), under the package name its API callers import: the request
// and answer types of updatemodel.
package updateapi

typealias UpdateRequest = updatemodel.UpdateRequest
typealias UpdateBundle = updatemodel.UpdateBundle
typealias LoadResult = bundle.model.LoadResult
