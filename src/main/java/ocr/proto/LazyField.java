/*
 * Holds a value either as bytesValue or as messageValue, deriving the bytes from the message on
 * first request and caching them. Both fields are volatile; getBytesValue and setMessageValue
 * re-check them under the instance lock, while swapMessageValue writes without taking it.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public class LazyField {
    public volatile zbtc bytesValue;
    public volatile v_2 messageValue;

    /**
     * The cached bytes' length comes first, then messageValue.H(), and 0 when neither form is set.
     */
    public final int getSerializedSize() {
        zbtc bytes = bytesValue;
        if (bytes != null) {
            return ((zbtb) bytes).zba.length;
        }
        return messageValue != null ? messageValue.H() : 0;
    }

    /**
     * Double-checked: the unlocked read returns cached bytes cheaply, and the second read under
     * the lock keeps two threads from both computing and storing them.
     */
    public final zbtc getBytesValue() {
        zbtc bytes = bytesValue;
        if (bytes != null) {
            return bytes;
        } else {
            synchronized (this) {
                bytes = bytesValue;
                if (bytes != null) {
                    return bytes;
                } else {
                    if (messageValue == null) {
                        bytes = zbtc.zbb;
                    } else {
                        bytes = messageValue.G();
                    }
                    bytesValue = bytes;
                    return bytes;
                }
            }
        }
    }

    public final void setMessageValue(v_2 value) {
        // Once messageValue is non-null, further calls leave both fields unchanged.
        if (messageValue != null) {
            return;
        }

        synchronized (this) {
            if (messageValue != null) {
                return;
            }

            messageValue = value;
            bytesValue = zbtc.zbb;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LazyField)) {
            return false;
        } else {
            LazyField other = (LazyField) object;
            v_2 current = messageValue;
            v_2 otherValue = other.messageValue;
            if (current == null && otherValue == null) {
                return getBytesValue().equals(other.getBytesValue());
            } else if (current != null && otherValue != null) {
                return current.equals(otherValue);
            } else {
                // When only one side has a message, its b() result is installed on the other side
                // first, so equals can change the other object's state.
                if (current != null) {
                    other.setMessageValue(current.b());
                    return current.equals(other.messageValue);
                } else {
                    setMessageValue(otherValue.b());
                    return messageValue.equals(otherValue);
                }
            }
        }
    }

    public final v_2 swapMessageValue(v_2 value) {
        v_2 previous = messageValue;
        // Clearing bytesValue makes the next getBytesValue recompute from the new message.
        bytesValue = null;
        messageValue = value;
        return previous;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
