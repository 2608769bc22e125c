// KOP runtime (outside code): a listener that a bundle's caller hands over with the bundle info, to
// hear of that bundle's events. The app's code only holds it; the runtime calls it.
package com.kwai.kop.model

interface KopBundleEventListener
