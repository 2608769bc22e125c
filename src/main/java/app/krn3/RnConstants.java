/*
 * Holds a business name string in a non-final static field, so any code may reassign it.
 */
package app.krn3;

public class RnConstants {
    public static String bizName = "ReactNative";
}
