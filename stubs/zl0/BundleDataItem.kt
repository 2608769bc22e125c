// Bundle-manager response item under the short package name the response model imports.
package zl0

typealias BundleDataItem = load.BundleDataItem
