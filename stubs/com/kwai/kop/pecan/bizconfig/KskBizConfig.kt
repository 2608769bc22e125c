// KOP bundle library (outside code): one business's bundle settings, handed to the service hub
// that the library's bundle manager reads; the app only collects and passes them on.
package com.kwai.kop.pecan.bizconfig

interface KskBizConfig
