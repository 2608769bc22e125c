// Stand-in for the JS engine bridge's handle contract: an object holding engine resources that must be closed.
package handle;

public interface ReleasableHandle {
    void close();

    /** Old name of close(). */
    @Deprecated
    void release();
}
