// Stand-in for the APM library's mutable custom key-value persistence type: the one persistence of a domain that its own process writes.
package persistence

import com.kwai.performance.monitor.base.custom.ICustomKVPersistence

interface MediaSourceBinder : ICustomKVPersistence
