/*
 * Eleven public static int arrays, each starting empty; they are not final, so any code may
 * replace them.
 */
package app.printer;

public class PrinterTables {
    public static int[] ARRAY_A = new int[]{};
    public static int[] ARRAY_B = new int[]{};
    public static int[] ARRAY_C = new int[]{};
    public static int[] ARRAY_D = new int[]{};
    public static int[] ARRAY_E = new int[]{};
    public static int[] ARRAY_F = new int[]{};
    public static int[] ARRAY_G = new int[]{};
    public static int[] ARRAY_H = new int[]{};
    public static int[] ARRAY_I = new int[]{};
    public static int[] ARRAY_J = new int[]{};
    public static int[] ARRAY_K = new int[]{};
}
