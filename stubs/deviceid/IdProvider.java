// Device-id SDK (outside code): a vendor source of the device's advertising id.
package deviceid;

/** One vendor's id source: whether the device has it, and a request for the id. */
public interface IdProvider {

    boolean isSupported();

    void requestId(IdCallback callback);
}
