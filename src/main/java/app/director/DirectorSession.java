/*
 * Extends a director source with a prepared flag, a parameter list and an event-listener setter.
 */
package app.director;

import java.util.List;

import app.director.event.DirectorEventParams;

public interface DirectorSession extends DirectorSource {

    boolean isPrepared();

    void setParams(List<Object> params);

    void setEventListener(DirectorEventParams listener);
}
