// Device-id supplier SDK contract (outside code): told once whether a vendor's device id could be read.
package idsupplier;

public interface IdListener {
    /** The vendor service gave a non-empty id. */
    void onIdReceived(String id);

    /** No id: the service could not be bound, did not connect in time, or had none. */
    void onIdUnavailable();
}
