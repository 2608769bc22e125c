// Stand-in for the IM SDK's message sending states: one step of a message on its way out.
package messagestate;

public interface MessageStateEvent {
}
