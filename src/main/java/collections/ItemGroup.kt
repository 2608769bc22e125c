package collections

/** A captured group of a match, as a NamedItemList hands it out by name. */
typealias ItemGroup = app.collections.FrameStore
