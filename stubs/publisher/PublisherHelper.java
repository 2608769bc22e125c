// Outside code: helper of the MVP library that publishes a publisher as its own changed value.
package publisher;

public final class PublisherHelper {

    private PublisherHelper() {}

    /** Publishes the publisher itself as the new value. */
    @SuppressWarnings("unchecked")
    public static <T> void notifyChanged(ChangePublisher<T> publisher) {
        if (publisher == null) {
            return;
        }
        publisher.notifyChanged((T) publisher);
    }
}
