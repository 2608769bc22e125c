// Outside code (thread bookkeeping): the id and name of what a thread is bound to.
package app.thread;

public class ThreadOwner {
    public final int id;
    public final String name;

    public ThreadOwner(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
