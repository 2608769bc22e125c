// Stand-in for the white-screen detector SDK's view naming hook, under the name its app-side API gives it.
package solnetec.api

typealias ViewNameSource = detector.ViewNameSource
