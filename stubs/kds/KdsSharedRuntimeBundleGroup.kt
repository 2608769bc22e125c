// Stand-in for the shared-runtime bundle group name: the app's own group model under this name.
package kds

typealias KdsSharedRuntimeBundleGroup = app.kds.KdsSelriTixBundleGroup
