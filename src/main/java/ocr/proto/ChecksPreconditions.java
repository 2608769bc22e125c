/*
 * Static guards that throw an unchecked exception when an argument fails a check and otherwise
 * return quietly.
 */
package ocr.proto;

/** Argument checks of the text recognizer's collections. */
public final class ChecksPreconditions {
    private ChecksPreconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The upper bound is inclusive: with size 3, index 3 passes and is returned, while 4 or -1
     * throws with desc in the message.
     */
    public static int checkIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }
}
