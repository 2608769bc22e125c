/*
 * Event bus message carrying one SessionLogger, which may be null; the field and getPayload both
 * return the reference passed to the constructor.
 */
package app.eventbus;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 携带 SessionLogger 的消息事件
 */
public class DataMessageEvent extends BaseMessageEvent {
	@Nullable
	public final SessionLogger payload;

	public DataMessageEvent(@Nullable SessionLogger sessionLogger) {
		this.payload = sessionLogger;
	}

	@Nullable
	public final SessionLogger getPayload() {
		return this.payload;
	}
}
