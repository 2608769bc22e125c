package app.perf.monitor

/**
 * Uploads a file collected by a monitor (a dump or a log), with request parameters; R is how the
 * result is delivered, e.g. an Observable of success. The same contract as [ActivityHolder].
 */
interface FileUploader<R> : ActivityHolder<R>
