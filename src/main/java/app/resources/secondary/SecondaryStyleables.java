/*
 * Pairs one array of 74 ascending int identifiers with 71 int constants that name positions in it.
 * Callers get an identifier by indexing the array with a constant; for example,
 * styleableAttributeIds[styleIndex7] gives 2130968884. Each constant's name ends with its own
 * value, but the constants are declared in no numeric order. Positions 23, 41 and 45 have no named
 * constant, though a literal index still reaches them.
 */
package app.resources.secondary;

public final class SecondaryStyleables
{
    // Indices into styleableAttributeIds
    public static final int styleIndex47 = 47;

    /**
     * To find a position, go by the name suffix, not by where the constant is declared; this one
     * reads 2130969508.
     */
    public static final int styleIndex51 = 51;

    /**
     * The first position, which selects 2130968617, the array's smallest element.
     */
    public static final int styleIndex0 = 0;

    public static final int styleIndex62 = 62;

    public static final int styleIndex17 = 17;

    public static final int styleIndex2 = 2;

    public static final int styleIndex48 = 48;

    public static final int styleIndex3 = 3;

    public static final int styleIndex39 = 39;

    public static final int styleIndex70 = 70;

    public static final int styleIndex28 = 28;

    public static final int styleIndex53 = 53;

    public static final int styleIndex27 = 27;

    /**
     * Selects 2130968909; the next position, 23 (2130968910), has no named constant, so
     * styleIndex24 comes next in numeric order.
     */
    public static final int styleIndex22 = 22;

    public static final int styleIndex13 = 13;

    public static final int styleIndex20 = 20;

    public static final int styleIndex6 = 6;

    public static final int styleIndex72 = 72;

    public static final int styleIndex8 = 8;

    public static final int styleIndex33 = 33;

    public static final int styleIndex14 = 14;

    public static final int styleIndex25 = 25;

    public static final int styleIndex36 = 36;

    public static final int styleIndex31 = 31;

    public static final int styleIndex15 = 15;

    public static final int styleIndex24 = 24;

    public static final int styleIndex43 = 43;

    /**
     * Selects 2130969480; position 45 just before it, holding 2130969471, has no named constant.
     */
    public static final int styleIndex46 = 46;

    public static final int styleIndex65 = 65;

    public static final int styleIndex49 = 49;

    public static final int styleIndex7 = 7;

    public static final int styleIndex56 = 56;

    public static final int styleIndex30 = 30;

    public static final int styleIndex26 = 26;

    public static final int styleIndex64 = 64;

    public static final int styleIndex52 = 52;

    public static final int styleIndex60 = 60;

    public static final int styleIndex5 = 5;

    public static final int styleIndex66 = 66;

    public static final int styleIndex44 = 44;

    public static final int styleIndex21 = 21;

    public static final int styleIndex63 = 63;

    public static final int styleIndex35 = 35;

    public static final int styleIndex29 = 29;

    public static final int styleIndex38 = 38;

    /**
     * The last valid position, holding 2130969715; using an index of 74 or more on the array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int styleIndex73 = 73;

    public static final int styleIndex32 = 32;

    public static final int styleIndex19 = 19;

    public static final int styleIndex67 = 67;

    public static final int styleIndex58 = 58;

    public static final int styleIndex4 = 4;

    public static final int styleIndex1 = 1;

    public static final int styleIndex37 = 37;

    public static final int styleIndex34 = 34;

    public static final int styleIndex42 = 42;

    /**
     * Selects 2130969376; the following position 41, holding 2130969377, is reachable only by a
     * literal index.
     */
    public static final int styleIndex40 = 40;

    public static final int styleIndex68 = 68;

    public static final int styleIndex11 = 11;

    public static final int styleIndex16 = 16;

    public static final int styleIndex18 = 18;

    public static final int styleIndex9 = 9;

    public static final int styleIndex71 = 71;

    public static final int styleIndex61 = 61;

    public static final int styleIndex55 = 55;

    public static final int styleIndex12 = 12;

    public static final int styleIndex10 = 10;

    public static final int styleIndex57 = 57;

    public static final int styleIndex50 = 50;

    public static final int styleIndex54 = 54;

    public static final int styleIndex59 = 59;

    public static final int styleIndex69 = 69;

    /**
     * Seventy-four entries in ascending order, at positions 0 to 73; inserting or removing one
     * shifts every later position, so each styleIndex constant at or after that point must change
     * with it or it will read a different entry.
     */
    public static final int[] styleableAttributeIds = new int[] {
        2130968617, 2130968623, 2130968643, 2130968728, 2130968729, 2130968882, 2130968883,
        2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891,
        2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968909,
        2130968910, 2130968911, 2130968983, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045,
        2130969049, 2130969106, 2130969107, 2130969214, 2130969215, 2130969216, 2130969301, 2130969302,
        2130969375, 2130969376, 2130969377, 2130969453, 2130969454, 2130969456, 2130969471, 2130969480,
        2130969481, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969625,
        2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633,
        2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969701, 2130969702,
        2130969703, 2130969704, 2130969715
    };
}
