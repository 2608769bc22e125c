package app.director.event;

import java.util.Map;

/** Told of the events of a director (stream mixing) session, with their params. */
public interface DirectorEventParams {
    void onEvent(String event, Map<String, Object> params);
}
