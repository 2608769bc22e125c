// RecyclerView state of the chat list (outside code): the plain state, set in place of the default one.
package androidx.recyclerview.widget;

public class MsgSafeState extends RecyclerView.State {
}
