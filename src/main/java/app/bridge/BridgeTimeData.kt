package app.bridge

/** When each stage of a bridge call happened (epoch ms); null for stages not reached. */
class BridgeTimeData {
    var startTime: Long? = null
    var sendTime: Long? = null
    var callbackTime: Long? = null
    var readyTime: Long? = null
    var finishTime: Long? = null
}
