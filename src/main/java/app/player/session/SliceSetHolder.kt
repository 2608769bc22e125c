package app.player.session

/**
 * 存放 TimeSliceSet 的 Holder 类
 */
class SliceSetHolder(val sliceSet: TimeSliceSet)
