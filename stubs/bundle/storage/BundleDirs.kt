// Bundle update library (outside code), under the package its resource checks import: where the
// bundle manager keeps its files (step.BundleDirs).
package bundle.storage

typealias BundleDirs = step.BundleDirs
