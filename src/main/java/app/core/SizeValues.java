/*
 * Plain integer size constants, each named after its own value.
 */
package app.core;

public interface SizeValues {
    int DIMEN_20 = 20;
    int DIMEN_23 = 23;
    int DIMEN_24 = 24;
    int DIMEN_26 = 26;
    int DIMEN_30 = 30;
}
