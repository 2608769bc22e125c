package app.viewmonitor

/**
 * The detach records of one token (a page, dialog or tip shown at one time), with the views among
 * them that leaked: ViewDetachTracker under the name the view-tree trackers use.
 */
typealias DetachRecordGroup = ViewDetachTracker
