package app.network;

/** Network facts attached to a log report. */
public interface ConnectionInfo {
}
