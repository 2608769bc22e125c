// Release contract of the common library: an object that drops what it holds when asked.
package release;

public interface Releasable {

    void release();
}
