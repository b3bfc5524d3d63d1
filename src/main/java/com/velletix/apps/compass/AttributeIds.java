/*
 * Pairs int arrays of attribute ids with int constants that name positions in them: a constant
 * named after an array plus _k holds k and selects element k of that array only. Each array has
 * exactly one index constant per element, and the constants are listed in no fixed order. Each
 * array's name carries its first id, and the ids within every array ascend. The ids 0x7f010000
 * through 0x7f010086 each appear in exactly one array, apart from the five shared by the Base and
 * Full arrays.
 */
package com.velletix.apps.compass;

/**
 * Attribute id arrays and the index of each attribute within its array.
 */

public final class AttributeIds {
    /**
     * Indices 0 to 18 into styleable7f010025Full. Positions 0 to 5 hold consecutive ids, but
     * position 6 jumps, so styleable7f010025Full_6 selects 0x7f01006e rather than 0x7f01002b.
     */
    public static final int styleable7f010025Full_2=2;
    public static final int styleable7f010025Full_3=3;
    public static final int styleable7f010025Full_12=12;
    public static final int styleable7f010025Full_13=13;
    public static final int styleable7f010025Full_7=7;
    public static final int styleable7f010025Full_5=5;
    public static final int styleable7f010025Full_4=4;
    public static final int styleable7f010025Full_14=14;
    public static final int styleable7f010025Full_10=10;
    public static final int styleable7f010025Full_16=16;
    public static final int styleable7f010025Full_18=18;
    public static final int styleable7f010025Full_11=11;
    public static final int styleable7f010025Full_6=6;
    public static final int styleable7f010025Full_17=17;
    public static final int styleable7f010025Full_15=15;
    public static final int styleable7f010025Full_9=9;
    public static final int styleable7f010025Full_1=1;
    public static final int styleable7f010025Full_8=8;
    public static final int styleable7f010025Full_0=0;
    /**
     * The only index into the one-element styleable0101013f.
     */
    public static final int styleable0101013f_0=0;
    /**
     * Indices into styleable7f010025Base, whose index 0 constant is declared further down. Base
     * equals the first five entries of Full, so an index from 0 to 4 selects the same id in both
     * arrays, while indices above 4 exist only for Full.
     */
    public static final int styleable7f010025Base_2=2;
    public static final int styleable7f010025Base_3=3;
    public static final int styleable7f010025Base_4=4;
    public static final int styleable7f010025Base_1=1;
    /**
     * Indices into the 17-element styleable01010002, split into two runs; the rest are declared
     * after the styleable0101000e constants.
     */
    public static final int styleable01010002_13=13;
    public static final int styleable01010002_7=7;
    public static final int styleable01010002_8=8;
    public static final int styleable01010002_4=4;
    /**
     * All eight indices into styleable7f01007b, which holds eight consecutive ids.
     */
    public static final int styleable7f01007b_3=3;
    public static final int styleable7f01007b_1=1;
    public static final int styleable7f01007b_4=4;
    public static final int styleable7f01007b_6=6;
    public static final int styleable7f01007b_0=0;
    public static final int styleable7f01007b_7=7;
    public static final int styleable7f01007b_2=2;
    public static final int styleable7f01007b_5=5;
    /**
     * Indices into styleable0101011f, which mixes two id ranges: indices 0 to 2 select ids
     * starting 0x0101, while styleable0101011f_3 and _4 select 0x7f010085 and 0x7f010086.
     */
    public static final int styleable0101011f_2=2;
    public static final int styleable0101011f_1=1;
    public static final int styleable0101011f_0=0;
    public static final int styleable0101011f_3=3;
    public static final int styleable0101011f_4=4;
    /**
     * Six of the eight indices into styleable010100af; _7 and _3 are declared later.
     */
    public static final int styleable010100af_5=5;
    public static final int styleable010100af_1=1;
    public static final int styleable010100af_6=6;
    public static final int styleable010100af_4=4;
    public static final int styleable010100af_0=0;
    public static final int styleable010100af_2=2;
    public static final int styleable7f010025Base_0=0;
    /**
     * Indices into styleable010100d4: index 0 selects 0x010100d4, and indices 1 and 2 select
     * 0x7f010083 and 0x7f010084.
     */
    public static final int styleable010100d4_0=0;
    public static final int styleable010100d4_2=2;
    public static final int styleable010100d4_1=1;
    /**
     * Indices into styleable0101000e. Its ids also occur in styleable01010002 at other positions,
     * so an index must match its array: 0x010101de is index 3 here but index 5 there, and reading
     * one array with the other's constant gives a different attribute.
     */
    public static final int styleable0101000e_5=5;
    public static final int styleable0101000e_0=0;
    public static final int styleable0101000e_1=1;
    public static final int styleable0101000e_3=3;
    public static final int styleable0101000e_4=4;
    public static final int styleable0101000e_2=2;
    public static final int styleable01010002_14=14;
    public static final int styleable01010002_16=16;
    public static final int styleable01010002_15=15;
    public static final int styleable01010002_9=9;
    public static final int styleable01010002_11=11;
    public static final int styleable01010002_3=3;
    public static final int styleable01010002_1=1;
    public static final int styleable01010002_0=0;
    public static final int styleable01010002_2=2;
    public static final int styleable01010002_5=5;
    public static final int styleable01010002_10=10;
    public static final int styleable01010002_12=12;
    public static final int styleable01010002_6=6;
    /**
     * Index 0 into styleable7f010000; indices 1 and 2 are declared further down.
     */
    public static final int styleable7f010000_0=0;
    /**
     * Indices into styleable7f01002b, the largest array with 67 consecutive ids. Its constants are
     * spread over three runs in this class, and together they cover 0 to 66 with no gaps.
     */
    public static final int styleable7f01002b_64=64;
    public static final int styleable7f01002b_19=19;
    public static final int styleable7f01002b_50=50;
    public static final int styleable7f01002b_66=66;
    public static final int styleable7f01002b_54=54;
    public static final int styleable7f01002b_56=56;
    public static final int styleable7f01002b_53=53;
    public static final int styleable7f01002b_63=63;
    public static final int styleable7f01002b_44=44;
    public static final int styleable7f01002b_45=45;
    public static final int styleable7f01002b_46=46;
    public static final int styleable7f01002b_55=55;
    public static final int styleable7f01002b_30=30;
    public static final int styleable7f01002b_31=31;
    public static final int styleable7f01002b_41=41;
    public static final int styleable7f01002b_32=32;
    public static final int styleable7f01002b_36=36;
    public static final int styleable7f01002b_37=37;
    public static final int styleable7f01002b_33=33;
    public static final int styleable7f01002b_34=34;
    public static final int styleable7f01002b_38=38;
    public static final int styleable7f01002b_39=39;
    public static final int styleable7f01002b_35=35;
    public static final int styleable7f01002b_20=20;
    public static final int styleable7f01002b_29=29;
    public static final int styleable7f01002b_28=28;
    public static final int styleable010100af_7=7;
    public static final int styleable010100af_3=3;
    public static final int styleable7f01002b_8=8;
    public static final int styleable7f01002b_9=9;
    public static final int styleable7f01002b_7=7;
    public static final int styleable7f01002b_5=5;
    public static final int styleable7f01002b_4=4;
    public static final int styleable7f01002b_1=1;
    public static final int styleable7f01002b_0=0;
    public static final int styleable7f01002b_2=2;
    public static final int styleable7f01002b_6=6;
    public static final int styleable7f01002b_52=52;
    public static final int styleable7f01002b_51=51;
    public static final int styleable7f01002b_10=10;
    public static final int styleable7f01002b_11=11;
    public static final int styleable7f01002b_14=14;
    public static final int styleable7f01002b_13=13;
    public static final int styleable7f01002b_16=16;
    public static final int styleable7f01002b_18=18;
    public static final int styleable7f01002b_17=17;
    public static final int styleable7f01002b_15=15;
    public static final int styleable7f01002b_12=12;
    public static final int styleable7f01002b_3=3;
    public static final int styleable7f01002b_57=57;
    public static final int styleable7f01002b_65=65;
    public static final int styleable7f010000_1=1;
    /**
     * All eleven indices into styleable7f01001a.
     */
    public static final int styleable7f01001a_3=3;
    public static final int styleable7f01001a_0=0;
    public static final int styleable7f01001a_2=2;
    public static final int styleable7f01001a_1=1;
    public static final int styleable7f01001a_6=6;
    public static final int styleable7f01001a_8=8;
    public static final int styleable7f01001a_7=7;
    public static final int styleable7f01001a_5=5;
    public static final int styleable7f01001a_10=10;
    public static final int styleable7f01001a_9=9;
    public static final int styleable7f01001a_4=4;
    public static final int styleable7f01002b_22=22;
    public static final int styleable7f01002b_47=47;
    public static final int styleable7f01002b_43=43;
    public static final int styleable7f01002b_42=42;
    public static final int styleable7f01002b_24=24;
    public static final int styleable7f01002b_23=23;
    public static final int styleable7f01002b_25=25;
    public static final int styleable7f01002b_26=26;
    public static final int styleable7f01002b_27=27;
    public static final int styleable7f01002b_40=40;
    public static final int styleable7f01002b_59=59;
    public static final int styleable7f01002b_60=60;
    public static final int styleable7f01002b_61=61;
    public static final int styleable7f01002b_21=21;
    public static final int styleable7f01002b_48=48;
    public static final int styleable7f01002b_49=49;
    public static final int styleable7f01002b_58=58;
    public static final int styleable7f01002b_62=62;
    /**
     * Sole index into the one-element styleable010100da.
     */
    public static final int styleable010100da_0=0;
    /**
     * All four indices into styleable7f010016.
     */
    public static final int styleable7f010016_0=0;
    public static final int styleable7f010016_1=1;
    public static final int styleable7f010016_3=3;
    public static final int styleable7f010016_2=2;
    public static final int styleable7f010000_2=2;
    /**
     * All three indices into styleable7f010003.
     */
    public static final int styleable7f010003_2=2;
    public static final int styleable7f010003_1=1;
    public static final int styleable7f010003_0=0;
    /**
     * All sixteen indices into styleable7f010006, 0 to 15, with _15 declared between _7 and _8.
     */
    public static final int styleable7f010006_1=1;
    public static final int styleable7f010006_2=2;
    public static final int styleable7f010006_3=3;
    public static final int styleable7f010006_4=4;
    public static final int styleable7f010006_5=5;
    public static final int styleable7f010006_6=6;
    public static final int styleable7f010006_0=0;
    public static final int styleable7f010006_7=7;
    public static final int styleable7f010006_15=15;
    public static final int styleable7f010006_8=8;
    public static final int styleable7f010006_9=9;
    public static final int styleable7f010006_10=10;
    public static final int styleable7f010006_11=11;
    public static final int styleable7f010006_12=12;
    public static final int styleable7f010006_13=13;
    public static final int styleable7f010006_14=14;
    /**
     * Each array's length equals its count of index constants, so an index constant stays within
     * its own array. Using one with a shorter array can throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleable7f010000={
        0x7f010000, 0x7f010001, 0x7f010002
    };
    public static final int[] styleable7f010003={
        0x7f010003, 0x7f010004, 0x7f010005
    };
    /**
     * Sixteen consecutive ids, 0x7f010006 to 0x7f010015.
     */
    public static final int[] styleable7f010006={
        0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
        0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
        0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
        0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
    };
    /**
     * Nineteen ids in two runs: 0x7f010025 to 0x7f01002a, then 0x7f01006e to 0x7f01007a. The gap
     * between the runs is exactly the ids of styleable7f01002b.
     */
    public static final int[] styleable7f010025Full={
        0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
        0x7f010029, 0x7f01002a, 0x7f01006e, 0x7f01006f,
        0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073,
        0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077,
        0x7f010078, 0x7f010079, 0x7f01007a
    };
    public static final int[] styleable0101013f={
        0x0101013f
    };
    /**
     * Same first five ids as styleable7f010025Full, so it is Full without its last fourteen
     * entries.
     */
    public static final int[] styleable7f010025Base={
        0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
        0x7f010029
    };
    public static final int[] styleable010100d4={
        0x010100d4, 0x7f010083, 0x7f010084
    };
    public static final int[] styleable0101000e={
        0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
        0x010101df, 0x010101e0
    };
    /**
     * Seventeen ids. It contains all but one of the ids in styleable0101000e; 0x010101e0 appears
     * only there.
     */
    public static final int[] styleable01010002={
        0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
        0x01010194, 0x010101de, 0x010101df, 0x010101e1,
        0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
        0x0101026f, 0x010102d9, 0x010102fb, 0x010102fc,
        0x01010389
    };
    /**
     * Eight consecutive ids, 0x7f01007b to 0x7f010082, starting right after the last id of Full.
     */
    public static final int[] styleable7f01007b={
        0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e,
        0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082
    };
    public static final int[] styleable0101011f={
        0x0101011f, 0x01010220, 0x01010264, 0x7f010085,
        0x7f010086
    };
    /**
     * Eight ascending ids that are not consecutive.
     */
    public static final int[] styleable010100af={
        0x010100af, 0x01010175, 0x01010176, 0x0101017b,
        0x01010262, 0x010102ac, 0x010102ad, 0x0101043a
    };
    /**
     * 67 consecutive ids from 0x7f01002b to 0x7f01006d.
     */
    public static final int[] styleable7f01002b={
        0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
        0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
        0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
        0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
        0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
        0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
        0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046,
        0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
        0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e,
        0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
        0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056,
        0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a,
        0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e,
        0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062,
        0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066,
        0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a,
        0x7f01006b, 0x7f01006c, 0x7f01006d
    };
    public static final int[] styleable010100da={
        0x010100da
    };
    public static final int[] styleable7f010016={
        0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
    };
    /**
     * Eleven consecutive ids, 0x7f01001a to 0x7f010024, ending just before the Full and Base
     * arrays begin.
     */
    public static final int[] styleable7f01001a={
        0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
        0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
        0x7f010022, 0x7f010023, 0x7f010024
    };
}
