// Monitor library's time formatting (outside code): the wall-clock time of a record in the crash dump's format, which the view-root inspector writes.
package app.timeformat

/** formatTime(ms) gives the dump's date-time text. */
typealias TimeFormatter = app.veltaria.ViewRootInspector
