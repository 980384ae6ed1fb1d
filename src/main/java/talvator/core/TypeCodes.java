package talvator.core;

public class TypeCodes {

    /**
     * Values run from 0 to 51 with no gaps, and each equals the number in its name.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    /**
     * Type code of 2.
     */
    public static final int CODE_2 = 2;

    /**
     * Type code of 3.
     */
    public static final int CODE_3 = 3;
    /**
     * These are compile-time constants, so Java copies their values into every class that uses
     * them. Callers must be rebuilt after any value changes.
     */
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;

    /**
     * Type code of 8.
     */
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;

    /**
     * Type code of 13.
     */
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;

    /**
     * Type code of 15.
     */
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;

    /**
     * Type code of 17.
     */
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;

    /**
     * Type code of 36.
     */
    public static final int CODE_36 = 36;

    /**
     * Type code of 37.
     */
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;

    /**
     * Type code of 39.
     */
    public static final int CODE_39 = 39;

    /**
     * Type code of 40.
     */
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;

    /**
     * Type code of 42.
     */
    public static final int CODE_42 = 42;

    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;

    /**
     * Type code of 45.
     */
    public static final int CODE_45 = 45;

    /**
     * Type code of 46.
     */
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;

    /**
     * Type code of 48.
     */
    public static final int CODE_48 = 48;

    /**
     * Type code of 49.
     */
    public static final int CODE_49 = 49;
    public static final int CODE_50 = 50;
    /**
     * 51 is the largest code defined here.
     */
    public static final int CODE_51 = 51;
}
