/*
 * Holds named int fields and int arrays as public statics. The scalar fields take small values
 * from 0 to 14, set in the static block, while each array lists large int values in ascending
 * order. Some arrays repeat one another: styleableAttrs equals styleableAttrsN, styleableAttrsO
 * equals styleableAttrsY, and every value of styleableAttrsQ also appears in styleableAttrsA0.
 */
package app.resources4;

public final class AttrResIds {
    /**
     * These are blank finals assigned in the static block, so they are not compile-time constants:
     * other classes read them at run time instead of copying the numbers in, and they cannot serve
     * as switch case labels.
     */
    public static final int attrA;
    public static final int attrA0;
    public static final int attrB0;
    /**
     * attrC through attrM take 0 to 10 in order, eleven values, the same count as the entries of
     * styleableAttrsB.
     */
    public static final int attrC;
    public static final int attrC0;
    public static final int attrD;
    public static final int attrD0;
    public static final int attrE;
    public static final int attrE0;
    public static final int attrF;
    public static final int attrF0;
    public static final int attrG;
    public static final int attrG0;
    public static final int attrH;
    public static final int attrH0;
    public static final int attrI;
    public static final int attrJ;
    public static final int attrK;
    public static final int attrL;
    public static final int attrM;
    /**
     * attrO through attrT take 0 to 5, six values, matching the six entries of styleableAttrs and
     * styleableAttrsN.
     */
    public static final int attrO;
    public static final int attrP;
    public static final int attrQ;
    public static final int attrR;
    public static final int attrS;
    public static final int attrT;
    /**
     * attrV, attrW and attrX take 0, 1 and 2, as many values as styleableAttrsU has entries.
     */
    public static final int attrV;
    public static final int attrW;
    public static final int attrX;
    public static final int attrZ;
    public static final int attrLowerB;
    /**
     * The 0-suffixed lowercase fields from attrLowerB0 to attrLowerP0 run 0 to 14 without gaps,
     * fifteen values, equal to the length of styleableAttrsA0.
     */
    public static final int attrLowerB0;
    public static final int attrLowerC;
    public static final int attrLowerC0;
    public static final int attrLowerD;
    public static final int attrLowerD0;
    public static final int attrLowerE;
    public static final int attrLowerE0;
    public static final int attrLowerF;
    public static final int attrLowerF0;
    public static final int attrLowerG;
    public static final int attrLowerG0;
    public static final int attrLowerH0;
    public static final int attrLowerI;
    public static final int attrLowerI0;
    public static final int attrLowerJ;
    public static final int attrLowerJ0;
    public static final int attrLowerK;
    public static final int attrLowerK0;
    public static final int attrLowerL;
    public static final int attrLowerL0;
    public static final int attrLowerM;
    public static final int attrLowerM0;
    public static final int attrLowerN;
    public static final int attrLowerN0;
    public static final int attrLowerO0;
    public static final int attrLowerP;
    public static final int attrLowerP0;
    /**
     * attrLowerR through attrLowerZ, without the 0 suffix, run 0 to 8, nine values, the length of
     * styleableAttrsH.
     */
    public static final int attrLowerR;
    public static final int attrLowerR0;
    public static final int attrLowerS;
    public static final int attrLowerS0;
    public static final int attrLowerT;
    public static final int attrLowerU;
    public static final int attrLowerU0;
    public static final int attrLowerV;
    public static final int attrLowerV0;
    public static final int attrLowerW;
    public static final int attrLowerX;
    public static final int attrLowerX0;
    public static final int attrLowerY;
    public static final int attrLowerY0;
    public static final int attrLowerZ;
    public static final int attrLowerZ0;
    /**
     * final fixes only the array reference, so any caller can still overwrite its elements;
     * styleableAttrsN is a separate array with the same six values, and a write to one leaves the
     * other unchanged.
     */
    public static final int[] styleableAttrs = new int[]{
            2130968856,
            2130968857,
            2130969040,
            2130970021,
            2130970022,
            2130970023
    };
    /**
     * Fifteen entries, so 14, the largest value among the scalar fields, is exactly its last
     * position.
     */
    public static final int[] styleableAttrsA0 = new int[]{
            2130968911,
            2130968912,
            2130969131,
            2130969865,
            2130969866,
            2130969867,
            2130969869,
            2130969870,
            2130969871,
            2130969872,
            2130969873,
            2130969874,
            2130969875,
            2130969876,
            2130969877
    };
    /**
     * Eleven entries in ascending order; inserting a value shifts every later position by one.
     */
    public static final int[] styleableAttrsB = new int[]{
            2130968693,
            2130968713,
            2130968716,
            2130968835,
            2130968959,
            2130969227,
            2130969621,
            2130969622,
            2130969623,
            2130969624,
            2130970146
    };
    public static final int[] styleableAttrsH = new int[]{
            2130968682,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969570
    };
    public static final int[] styleableAttrsN = new int[]{
            2130968856,
            2130968857,
            2130969040,
            2130970021,
            2130970022,
            2130970023
    };
    /**
     * Two entries, the same two values as styleableAttrsY, yet each is its own array object.
     */
    public static final int[] styleableAttrsO = new int[]{
            2130968654,
            2130968655
    };
    /**
     * Ten entries, each also present in styleableAttrsA0, which has five more.
     */
    public static final int[] styleableAttrsQ = new int[]{
            2130969131,
            2130969866,
            2130969870,
            2130969871,
            2130969872,
            2130969873,
            2130969874,
            2130969875,
            2130969876,
            2130969877
    };
    public static final int[] styleableAttrsQ0 = new int[]{
            2130968657,
            2130969551
    };
    public static final int[] styleableAttrsT0 = new int[]{
            2130970170,
            2130970171
    };
    public static final int[] styleableAttrsU = new int[]{
            2130969174,
            2130969175,
            2130969176
    };
    public static final int[] styleableAttrsW0 = new int[]{
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398,
            2130969511,
            2130969567,
            2130969948,
            2130970328
    };
    public static final int[] styleableAttrsY = new int[]{
            2130968654,
            2130968655
    };

    static {
        // Several fields share a value, for example attrA, attrG0, attrL and attrLowerK0 are all
        // 9, so a value alone does not identify its field.
        attrA = 9;
        attrA0 = 3;
        attrB0 = 4;
        // Zero goes to many fields, such as attrC, attrO, attrV and attrZ, as the values count up
        // within separate groups.
        attrC = 0;
        attrC0 = 5;
        attrD = 1;
        attrD0 = 6;
        attrE = 2;
        attrE0 = 7;
        attrF = 3;
        attrF0 = 8;
        attrG = 4;
        attrG0 = 9;
        attrH = 5;
        attrH0 = 10;
        attrI = 6;
        attrJ = 7;
        attrK = 8;
        attrL = 9;
        attrM = 10;
        attrO = 0;
        attrP = 1;
        attrQ = 2;
        attrR = 3;
        attrS = 4;
        attrT = 5;
        attrV = 0;
        attrW = 1;
        attrX = 2;
        attrZ = 0;
        attrLowerB = 0;
        attrLowerB0 = 0;
        attrLowerC = 1;
        attrLowerC0 = 1;
        attrLowerD = 2;
        attrLowerD0 = 2;
        attrLowerE = 3;
        attrLowerE0 = 3;
        attrLowerF = 4;
        attrLowerF0 = 4;
        attrLowerG = 5;
        attrLowerG0 = 5;
        attrLowerH0 = 6;
        attrLowerI = 0;
        attrLowerI0 = 7;
        attrLowerJ = 2;
        attrLowerJ0 = 8;
        attrLowerK = 3;
        attrLowerK0 = 9;
        attrLowerL = 6;
        attrLowerL0 = 10;
        attrLowerM = 7;
        attrLowerM0 = 11;
        attrLowerN = 8;
        attrLowerN0 = 12;
        attrLowerO0 = 13;
        attrLowerP = 0;
        attrLowerP0 = 14;
        attrLowerR = 0;
        attrLowerR0 = 0;
        attrLowerS = 1;
        attrLowerS0 = 1;
        attrLowerT = 2;
        attrLowerU = 3;
        attrLowerU0 = 0;
        attrLowerV = 4;
        attrLowerV0 = 1;
        attrLowerW = 5;
        attrLowerX = 6;
        attrLowerX0 = 0;
        attrLowerY = 7;
        attrLowerY0 = 1;
        attrLowerZ = 8;
        attrLowerZ0 = 2;
    }
}
