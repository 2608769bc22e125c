/*
 * Integer constants: five style levels numbered 0 to 4, two type values, and two int arrays
 * holding five and two fixed values.
 */
package app.resid;

public final class ResIdGroups {

    public static final int styleDefault = 0;
    public static final int styleSmall = 1;
    public static final int styleMedium = 2;
    public static final int styleLarge = 3;
    public static final int styleXLarge = 4;

    public static final int typeNone = 0;
    public static final int typeFirst = 1;

    public static final int[] attrSetOne = {
            2130970007,
            2130970008,
            2130970009,
            2130970010,
            2130970011
    };

    public static final int[] attrSetTwo = {
            2130970013,
            2130970014
    };
}
