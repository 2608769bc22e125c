// Stand-in for the RTC engine's page controller (drives the call page's media while it is shown):
// no media runs here; it keeps the state the page is in.
package controls;

public class RtcController {

    /** The states a call page goes through. */
    public enum State { IDLE, STARTED, SHOWN, PAUSED, STOPPED, DESTROYED }

    private State state = State.IDLE;

    public void start() {
        state = State.STARTED;
    }

    public void show() {
        state = State.SHOWN;
    }

    public void pause() {
        if (state == State.SHOWN || state == State.STARTED) {
            state = State.PAUSED;
        }
    }

    public void resume() {
        if (state == State.PAUSED) {
            state = State.SHOWN;
        }
    }

    public void stop() {
        state = State.STOPPED;
    }

    public void destroy() {
        state = State.DESTROYED;
    }

    public State getState() {
        return state;
    }
}
