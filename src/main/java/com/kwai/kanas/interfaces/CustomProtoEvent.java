package com.kwai.kanas.interfaces;

/**
 * The event log library's custom protobuf event under this package name: an event whose payload
 * is a serialized message, as {@link com.kwai.middleware.azeroth.logger.CustomProtoEvent} (which is
 * final, so it can't be joined by subclassing).
 */
public abstract class CustomProtoEvent {
}
