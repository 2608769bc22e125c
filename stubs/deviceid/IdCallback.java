// Device-id SDK (outside code): receives the id a vendor source read, or why it could not.
package deviceid;

/** Gets the id read from a vendor's id service, or the error that stopped the read. */
public interface IdCallback {

    void onSuccess(String id);

    void onFailure(Throwable error);
}
