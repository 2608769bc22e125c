package com.kuaishou.krn.instance

/** Options a KRN React instance is built with. */
class KrnReactInstanceBuilder {

    /** When a JS snapshot of the instance is taken: never, after the base bundle, or after the business bundle. */
    enum class SnapshotScene {
        DISABLE,
        BASE_BUNDLE,
        BUSINESS_BUNDLE
    }
}
