package app.batchlog

import com.kwai.yoda.session.logger.HybridDataItem

/** Posted on the event bus by BatchLogger; BatchLogManager reports its items as one batch. */
class BatchEvent(val items: List<HybridDataItem>?)
