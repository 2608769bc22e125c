package turbo.data.loader

/** Source of a script bundle's parsed draft, as the bundle loader names it: [yoda.bundle.BundleLoader]. */
typealias BundleLoader = yoda.bundle.BundleLoader
