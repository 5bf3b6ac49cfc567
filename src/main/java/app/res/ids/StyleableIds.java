/*
 * Holds fixed integers for the rest of the program to read: 279 int fields that are zero-based
 * positions, and 33 int arrays of attribute ids that those positions index into. Nothing here
 * computes anything. One static initializer assigns every field exactly once, when the class is
 * first initialized, and no field is reassigned after that. A reader takes an array and a position
 * and indexes the array with it, so a position means something only relative to the array it is
 * used with. No field here records which array a given position belongs to.
 */
package app.res.ids;

/**
 * Styleable attribute indexes and the attribute id arrays they index into.
 */
public final class StyleableIds {
    /**
     * Each index field is a blank final that gets its value in the static block, so it is not a
     * compile-time constant. Other classes read it at run time instead of copying the number into
     * their own bytecode, and the first such read triggers initialization of this class. Values
     * run from 0 to 64 and repeat freely, because they are positions rather than ids, and the same
     * value can select different ids in different arrays.
     */
    public static final int styleableIndex1;
    public static final int styleableIndex2;
    public static final int styleableIndex3;
    public static final int styleableIndex4;
    public static final int styleableIndex5;
    public static final int styleableIndex6;
    public static final int styleableIndex7;
    public static final int styleableIndex8;
    public static final int styleableIndex9;
    public static final int styleableIndex10;
    public static final int styleableIndex11;
    public static final int styleableIndex12;
    public static final int styleableIndex13;
    public static final int styleableIndex14;
    public static final int styleableIndex15;
    public static final int styleableIndex16;
    public static final int styleableIndex17;
    public static final int styleableIndex18;
    public static final int styleableIndex19;
    public static final int styleableIndex20;
    public static final int styleableIndex21;
    public static final int styleableIndex22;
    public static final int styleableIndex23;
    public static final int styleableIndex24;
    public static final int styleableIndex25;
    public static final int styleableIndex26;
    public static final int styleableIndex27;
    public static final int styleableIndex28;
    public static final int styleableIndex29;
    public static final int styleableIndex30;
    public static final int styleableIndex31;
    public static final int styleableIndex32;
    public static final int styleableIndex33;
    public static final int styleableIndex34;
    public static final int styleableIndex35;
    public static final int styleableIndex36;
    public static final int styleableIndex37;
    public static final int styleableIndex38;
    public static final int styleableIndex39;
    public static final int styleableIndex40;
    public static final int styleableIndex41;
    public static final int styleableIndex42;
    public static final int styleableIndex43;
    public static final int styleableIndex44;
    public static final int styleableIndex45;
    public static final int styleableIndex46;
    public static final int styleableIndex47;
    public static final int styleableIndex48;
    public static final int styleableIndex49;
    public static final int styleableIndex50;
    public static final int styleableIndex51;
    public static final int styleableIndex52;
    public static final int styleableIndex53;
    public static final int styleableIndex54;
    public static final int styleableIndex55;
    public static final int styleableIndex56;
    public static final int styleableIndex57;
    public static final int styleableIndex58;
    public static final int styleableIndex59;
    public static final int styleableIndex60;
    public static final int styleableIndex61;
    public static final int styleableIndex62;
    public static final int styleableIndex63;
    public static final int styleableIndex64;
    public static final int styleableIndex65;
    public static final int styleableIndex66;
    public static final int styleableIndex67;
    public static final int styleableIndex68;
    public static final int styleableIndex69;
    public static final int styleableIndex70;
    public static final int styleableIndex71;
    public static final int styleableIndex72;
    public static final int styleableIndex73;
    public static final int styleableIndex74;
    public static final int styleableIndex75;
    public static final int styleableIndex76;
    public static final int styleableIndex77;
    public static final int styleableIndex78;
    public static final int styleableIndex79;
    public static final int styleableIndex80;
    public static final int styleableIndex81;
    public static final int styleableIndex82;
    public static final int styleableIndex83;
    public static final int styleableIndex84;
    public static final int styleableIndex85;
    public static final int styleableIndex86;
    public static final int styleableIndex87;
    public static final int styleableIndex88;
    public static final int styleableIndex89;
    public static final int styleableIndex90;
    public static final int styleableIndex91;
    public static final int styleableIndex92;
    public static final int styleableIndex93;
    public static final int styleableIndex94;
    public static final int styleableIndex95;
    public static final int styleableIndex96;
    public static final int styleableIndex97;
    public static final int styleableIndex98;
    public static final int styleableIndex99;
    public static final int styleableIndex100;
    public static final int styleableIndex101;
    public static final int styleableIndex102;
    public static final int styleableIndex103;
    public static final int styleableIndex104;
    public static final int styleableIndex105;
    public static final int styleableIndex106;
    public static final int styleableIndex107;
    public static final int styleableIndex108;
    public static final int styleableIndex109;
    public static final int styleableIndex110;
    public static final int styleableIndex111;
    public static final int styleableIndex112;
    public static final int styleableIndex113;
    public static final int styleableIndex114;
    public static final int styleableIndex115;
    public static final int styleableIndex116;
    public static final int styleableIndex117;
    public static final int styleableIndex118;
    public static final int styleableIndex119;
    public static final int styleableIndex120;
    public static final int styleableIndex121;
    public static final int styleableIndex122;
    public static final int styleableIndex123;
    public static final int styleableIndex124;
    public static final int styleableIndex125;
    public static final int styleableIndex126;
    public static final int styleableIndex127;
    public static final int styleableIndex128;
    public static final int styleableIndex129;
    public static final int styleableIndex130;
    public static final int styleableIndex131;
    public static final int styleableIndex132;
    public static final int styleableIndex133;
    public static final int styleableIndex134;
    public static final int styleableIndex135;
    public static final int styleableIndex136;
    public static final int styleableIndex137;
    public static final int styleableIndex138;
    public static final int styleableIndex139;
    public static final int styleableIndex140;
    public static final int styleableIndex141;
    public static final int styleableIndex142;
    public static final int styleableIndex143;
    public static final int styleableIndex144;
    public static final int styleableIndex145;
    public static final int styleableIndex146;
    public static final int styleableIndex147;
    public static final int styleableIndex148;
    public static final int styleableIndex149;
    public static final int styleableIndex150;
    public static final int styleableIndex151;
    public static final int styleableIndex152;
    public static final int styleableIndex153;
    public static final int styleableIndex154;
    public static final int styleableIndex155;
    public static final int styleableIndex156;
    public static final int styleableIndex157;
    public static final int styleableIndex158;
    public static final int styleableIndex159;
    public static final int styleableIndex160;
    public static final int styleableIndex161;
    public static final int styleableIndex162;
    public static final int styleableIndex163;
    public static final int styleableIndex164;
    public static final int styleableIndex165;
    public static final int styleableIndex166;
    public static final int styleableIndex167;
    public static final int styleableIndex168;
    public static final int styleableIndex169;
    public static final int styleableIndex170;
    public static final int styleableIndex171;
    public static final int styleableIndex172;
    public static final int styleableIndex173;
    public static final int styleableIndex174;
    public static final int styleableIndex175;
    public static final int styleableIndex176;
    public static final int styleableIndex177;
    public static final int styleableIndex178;
    public static final int styleableIndex179;
    public static final int styleableIndex180;
    public static final int styleableIndex181;
    public static final int styleableIndex182;
    public static final int styleableIndex183;
    public static final int styleableIndex184;
    public static final int styleableIndex185;
    public static final int styleableIndex186;
    public static final int styleableIndex187;
    public static final int styleableIndex188;
    public static final int styleableIndex189;
    public static final int styleableIndex190;
    public static final int styleableIndex191;
    public static final int styleableIndex192;
    public static final int styleableIndex193;
    public static final int styleableIndex194;
    public static final int styleableIndex195;
    public static final int styleableIndex196;
    public static final int styleableIndex197;
    public static final int styleableIndex198;
    public static final int styleableIndex199;
    public static final int styleableIndex200;
    public static final int styleableIndex201;
    public static final int styleableIndex202;
    public static final int styleableIndex203;
    public static final int styleableIndex204;
    public static final int styleableIndex205;
    public static final int styleableIndex206;
    public static final int styleableIndex207;
    public static final int styleableIndex208;
    public static final int styleableIndex209;
    public static final int styleableIndex210;
    public static final int styleableIndex211;
    public static final int styleableIndex212;
    public static final int styleableIndex213;
    public static final int styleableIndex214;
    public static final int styleableIndex215;
    public static final int styleableIndex216;
    public static final int styleableIndex217;
    public static final int styleableIndex218;
    public static final int styleableIndex219;
    public static final int styleableIndex220;
    public static final int styleableIndex221;
    public static final int styleableIndex222;
    public static final int styleableIndex223;
    public static final int styleableIndex224;
    public static final int styleableIndex225;
    public static final int styleableIndex226;
    public static final int styleableIndex227;
    public static final int styleableIndex228;
    public static final int styleableIndex229;
    public static final int styleableIndex230;
    public static final int styleableIndex231;
    public static final int styleableIndex232;
    public static final int styleableIndex233;
    public static final int styleableIndex234;
    public static final int styleableIndex235;
    public static final int styleableIndex236;
    public static final int styleableIndex237;
    public static final int styleableIndex238;
    public static final int styleableIndex239;
    public static final int styleableIndex240;
    public static final int styleableIndex241;
    public static final int styleableIndex242;
    public static final int styleableIndex243;
    public static final int styleableIndex244;
    public static final int styleableIndex245;
    public static final int styleableIndex246;
    public static final int styleableIndex247;
    public static final int styleableIndex248;
    public static final int styleableIndex249;
    public static final int styleableIndex250;
    public static final int styleableIndex251;
    public static final int styleableIndex252;
    public static final int styleableIndex253;
    public static final int styleableIndex254;
    public static final int styleableIndex255;
    public static final int styleableIndex256;
    public static final int styleableIndex257;
    public static final int styleableIndex258;
    public static final int styleableIndex259;
    public static final int styleableIndex260;
    public static final int styleableIndex261;
    public static final int styleableIndex262;
    public static final int styleableIndex263;
    public static final int styleableIndex264;
    public static final int styleableIndex265;
    public static final int styleableIndex266;
    public static final int styleableIndex267;
    public static final int styleableIndex268;
    public static final int styleableIndex269;
    public static final int styleableIndex270;
    public static final int styleableIndex271;
    public static final int styleableIndex272;
    public static final int styleableIndex273;
    public static final int styleableIndex274;
    public static final int styleableIndex275;
    public static final int styleableIndex276;
    public static final int styleableIndex277;
    public static final int styleableIndex278;
    /**
     * Last of the 279 index fields, numbered 1 to 279 without gaps. A new index needs a
     * declaration here and exactly one assignment in the static block; without that assignment the
     * blank final does not compile.
     */
    public static final int styleableIndex279;
    /**
     * The arrays hold attribute ids. final fixes only the reference, so elements stay writable,
     * and because every reader shares one instance, a write through any reference is seen by all.
     * Every array lists its ids in strictly ascending order with no repeats inside one array, so a
     * position is also the id's rank within that array.
     */
    public static final int[] styleableAttrs1;
    public static final int[] styleableAttrs2;
    public static final int[] styleableAttrs3;
    public static final int[] styleableAttrs4;
    public static final int[] styleableAttrs5;
    public static final int[] styleableAttrs6;
    public static final int[] styleableAttrs7;
    public static final int[] styleableAttrs8;
    public static final int[] styleableAttrs9;
    public static final int[] styleableAttrs10;
    public static final int[] styleableAttrs11;
    public static final int[] styleableAttrs12;
    public static final int[] styleableAttrs13;
    public static final int[] styleableAttrs14;
    public static final int[] styleableAttrs15;
    public static final int[] styleableAttrs16;
    public static final int[] styleableAttrs17;
    public static final int[] styleableAttrs18;
    public static final int[] styleableAttrs19;
    public static final int[] styleableAttrs20;
    public static final int[] styleableAttrs21;
    public static final int[] styleableAttrs22;
    public static final int[] styleableAttrs23;
    public static final int[] styleableAttrs24;
    public static final int[] styleableAttrs25;
    public static final int[] styleableAttrs26;
    public static final int[] styleableAttrs27;
    public static final int[] styleableAttrs28;
    public static final int[] styleableAttrs29;
    public static final int[] styleableAttrs30;
    public static final int[] styleableAttrs31;
    public static final int[] styleableAttrs32;
    /**
     * Last of the 33 arrays. The shortest ones (styleableAttrs10, 13, 25, 26 and 31) hold one id
     * each, so no array is empty and position 0 is valid for all of them.
     */
    public static final int[] styleableAttrs33;

    static {
        // Runs once, when the JVM initializes the class and before other code can read any field.
        // No assignment reads another field, so reordering these statements would not change any
        // value.
        styleableIndex1 = 6;
        styleableIndex2 = 4;
        styleableIndex3 = 43;
        styleableIndex4 = 1;
        styleableIndex5 = 58;
        styleableIndex6 = 17;
        styleableIndex7 = 54;
        styleableIndex8 = 10;
        styleableIndex9 = 11;
        // A value of 0 is in range for all 33 arrays; for the five one-entry arrays it is the only
        // in-range value.
        styleableIndex10 = 0;
        // Same value as styleableIndex9; duplicates are expected, since two fields can name the
        // same position in different arrays or in the same one.
        styleableIndex11 = 11;
        styleableIndex12 = 0;
        styleableIndex13 = 4;
        styleableIndex14 = 0;
        styleableIndex15 = 0;
        styleableIndex16 = 6;
        // Any value above 41 is out of range for every array except styleableAttrs32, whose 65
        // entries span positions 0 to 64; the next longest, styleableAttrs5, stops at 41. Used
        // with any other array, 48 throws ArrayIndexOutOfBoundsException at the read.
        styleableIndex17 = 48;
        styleableIndex18 = 12;
        styleableIndex19 = 25;
        styleableIndex20 = 23;
        styleableIndex21 = 2;
        styleableIndex22 = 2;
        styleableIndex23 = 14;
        styleableIndex24 = 6;
        styleableIndex25 = 22;
        styleableIndex26 = 17;
        styleableIndex27 = 2;
        styleableIndex28 = 5;
        styleableIndex29 = 36;
        styleableIndex30 = 49;
        styleableIndex31 = 24;
        styleableIndex32 = 4;
        styleableIndex33 = 50;
        styleableIndex34 = 33;
        styleableIndex35 = 13;
        styleableIndex36 = 0;
        styleableIndex37 = 46;
        styleableIndex38 = 21;
        styleableIndex39 = 19;
        styleableIndex40 = 0;
        styleableIndex41 = 5;
        styleableIndex42 = 2;
        styleableIndex43 = 7;
        styleableIndex44 = 3;
        styleableIndex45 = 0;
        styleableIndex46 = 3;
        styleableIndex47 = 16;
        styleableIndex48 = 1;
        styleableIndex49 = 29;
        styleableIndex50 = 1;
        styleableIndex51 = 7;
        styleableIndex52 = 5;
        styleableIndex53 = 5;
        styleableIndex54 = 0;
        styleableIndex55 = 1;
        styleableIndex56 = 42;
        styleableIndex57 = 20;
        styleableIndex58 = 12;
        styleableIndex59 = 0;
        styleableIndex60 = 11;
        styleableIndex61 = 10;
        styleableIndex62 = 6;
        styleableIndex63 = 62;
        styleableIndex64 = 1;
        styleableIndex65 = 8;
        styleableIndex66 = 2;
        styleableIndex67 = 1;
        styleableIndex68 = 52;
        styleableIndex69 = 0;
        styleableIndex70 = 0;
        styleableIndex71 = 14;
        styleableIndex72 = 2;
        styleableIndex73 = 7;
        styleableIndex74 = 0;
        styleableIndex75 = 6;
        styleableIndex76 = 31;
        styleableIndex77 = 19;
        styleableIndex78 = 6;
        styleableIndex79 = 2;
        styleableIndex80 = 4;
        styleableIndex81 = 7;
        styleableIndex82 = 12;
        styleableIndex83 = 2;
        styleableIndex84 = 4;
        styleableIndex85 = 16;
        styleableIndex86 = 5;
        styleableIndex87 = 26;
        styleableIndex88 = 0;
        styleableIndex89 = 1;
        styleableIndex90 = 7;
        styleableIndex91 = 12;
        styleableIndex92 = 2;
        styleableIndex93 = 14;
        styleableIndex94 = 4;
        styleableIndex95 = 3;
        styleableIndex96 = 1;
        styleableIndex97 = 10;
        styleableIndex98 = 15;
        styleableIndex99 = 10;
        styleableIndex100 = 33;
        styleableIndex101 = 3;
        styleableIndex102 = 35;
        styleableIndex103 = 0;
        styleableIndex104 = 0;
        styleableIndex105 = 35;
        styleableIndex106 = 1;
        styleableIndex107 = 0;
        styleableIndex108 = 4;
        styleableIndex109 = 61;
        styleableIndex110 = 31;
        styleableIndex111 = 2;
        styleableIndex112 = 27;
        styleableIndex113 = 18;
        styleableIndex114 = 16;
        styleableIndex115 = 4;
        styleableIndex116 = 53;
        styleableIndex117 = 6;
        styleableIndex118 = 3;
        styleableIndex119 = 18;
        styleableIndex120 = 59;
        styleableIndex121 = 3;
        styleableIndex122 = 24;
        styleableIndex123 = 3;
        styleableIndex124 = 5;
        styleableIndex125 = 24;
        styleableIndex126 = 19;
        styleableIndex127 = 0;
        styleableIndex128 = 15;
        styleableIndex129 = 8;
        styleableIndex130 = 29;
        styleableIndex131 = 21;
        styleableIndex132 = 60;
        styleableIndex133 = 0;
        styleableIndex134 = 25;
        styleableIndex135 = 8;
        styleableIndex136 = 4;
        styleableIndex137 = 6;
        styleableIndex138 = 21;
        styleableIndex139 = 3;
        styleableIndex140 = 7;
        styleableIndex141 = 2;
        styleableIndex142 = 15;
        styleableIndex143 = 20;
        styleableIndex144 = 9;
        styleableIndex145 = 2;
        styleableIndex146 = 7;
        styleableIndex147 = 9;
        styleableIndex148 = 13;
        styleableIndex149 = 9;
        styleableIndex150 = 9;
        styleableIndex151 = 39;
        styleableIndex152 = 5;
        styleableIndex153 = 23;
        styleableIndex154 = 3;
        styleableIndex155 = 1;
        styleableIndex156 = 63;
        styleableIndex157 = 11;
        styleableIndex158 = 1;
        styleableIndex159 = 19;
        styleableIndex160 = 12;
        styleableIndex161 = 0;
        styleableIndex162 = 5;
        styleableIndex163 = 1;
        styleableIndex164 = 40;
        styleableIndex165 = 5;
        styleableIndex166 = 0;
        styleableIndex167 = 25;
        styleableIndex168 = 4;
        styleableIndex169 = 12;
        styleableIndex170 = 6;
        styleableIndex171 = 1;
        styleableIndex172 = 13;
        styleableIndex173 = 1;
        styleableIndex174 = 2;
        styleableIndex175 = 38;
        styleableIndex176 = 6;
        styleableIndex177 = 1;
        styleableIndex178 = 15;
        styleableIndex179 = 45;
        styleableIndex180 = 5;
        styleableIndex181 = 2;
        styleableIndex182 = 2;
        styleableIndex183 = 1;
        styleableIndex184 = 15;
        styleableIndex185 = 37;
        styleableIndex186 = 2;
        styleableIndex187 = 22;
        styleableIndex188 = 28;
        styleableIndex189 = 14;
        styleableIndex190 = 40;
        styleableIndex191 = 0;
        styleableIndex192 = 8;
        styleableIndex193 = 1;
        styleableIndex194 = 6;
        // 41 is the last position of styleableAttrs5, which holds 2130969589 there, and is also in
        // range for styleableAttrs32, which holds 2130969038 there; the value alone does not show
        // which array it goes with.
        styleableIndex195 = 41;
        styleableIndex196 = 0;
        styleableIndex197 = 32;
        styleableIndex198 = 4;
        styleableIndex199 = 0;
        styleableIndex200 = 23;
        styleableIndex201 = 20;
        styleableIndex202 = 51;
        styleableIndex203 = 57;
        styleableIndex204 = 11;
        styleableIndex205 = 22;
        styleableIndex206 = 36;
        styleableIndex207 = 39;
        styleableIndex208 = 41;
        styleableIndex209 = 8;
        styleableIndex210 = 0;
        styleableIndex211 = 26;
        styleableIndex212 = 17;
        styleableIndex213 = 1;
        styleableIndex214 = 9;
        styleableIndex215 = 0;
        styleableIndex216 = 4;
        styleableIndex217 = 7;
        styleableIndex218 = 1;
        styleableIndex219 = 8;
        styleableIndex220 = 0;
        styleableIndex221 = 16;
        styleableIndex222 = 13;
        styleableIndex223 = 8;
        styleableIndex224 = 2;
        styleableIndex225 = 1;
        styleableIndex226 = 34;
        styleableIndex227 = 1;
        styleableIndex228 = 30;
        styleableIndex229 = 2;
        styleableIndex230 = 1;
        styleableIndex231 = 3;
        styleableIndex232 = 1;
        styleableIndex233 = 1;
        styleableIndex234 = 8;
        styleableIndex235 = 27;
        styleableIndex236 = 37;
        styleableIndex237 = 4;
        styleableIndex238 = 32;
        styleableIndex239 = 2;
        styleableIndex240 = 10;
        styleableIndex241 = 34;
        styleableIndex242 = 5;
        styleableIndex243 = 2;
        styleableIndex244 = 9;
        styleableIndex245 = 3;
        styleableIndex246 = 6;
        // 64 is the highest index value in the class and the last position of styleableAttrs32,
        // whose final entry is 2130969522; no other array is long enough for it.
        styleableIndex247 = 64;
        styleableIndex248 = 0;
        styleableIndex249 = 0;
        styleableIndex250 = 30;
        styleableIndex251 = 6;
        styleableIndex252 = 20;
        styleableIndex253 = 1;
        styleableIndex254 = 10;
        styleableIndex255 = 14;
        styleableIndex256 = 9;
        styleableIndex257 = 0;
        styleableIndex258 = 3;
        styleableIndex259 = 0;
        styleableIndex260 = 47;
        styleableIndex261 = 1;
        styleableIndex262 = 16;
        styleableIndex263 = 7;
        styleableIndex264 = 3;
        styleableIndex265 = 44;
        styleableIndex266 = 7;
        styleableIndex267 = 8;
        styleableIndex268 = 7;
        styleableIndex269 = 9;
        styleableIndex270 = 9;
        styleableIndex271 = 13;
        styleableIndex272 = 1;
        styleableIndex273 = 18;
        styleableIndex274 = 0;
        styleableIndex275 = 1;
        styleableIndex276 = 14;
        styleableIndex277 = 5;
        styleableIndex278 = 28;
        styleableIndex279 = 0;
        // Each array literal builds a fresh array when the block runs. In this one, 16842964 at
        // position 0 is the smallest of its 8 ids and 2130969503 at position 7 is the largest.
        styleableAttrs1 = new int[]{16842964, 16843919, 16844096, 2130968937, 2130968958, 2130969174, 2130969175, 2130969503};
        styleableAttrs2 = new int[]{2130969171, 2130969172};
        styleableAttrs3 = new int[]{2130968644, 2130968654, 2130968656, 2130969048, 2130969248, 2130969300, 2130969691};
        // 18 ids at positions 0 to 17. One id can sit at different positions in different arrays:
        // 2130969443 is at 16 here, 37 in styleableAttrs5, 17 in styleableAttrs14, 0 in
        // styleableAttrs20 and 55 in styleableAttrs32, so an index that is correct for one array
        // cannot be reused with another.
        styleableAttrs4 = new int[]{16843039, 16843840, 2130968652, 2130968687, 2130968688, 2130968689, 2130968690,
                2130968691, 2130968693, 2130968694, 2130968695, 2130969021, 2130969313, 2130969315, 2130969316,
                2130969319, 2130969443, 2130969446};
        // 42 ids at positions 0 to 41, the second longest array. Positions 42 and up exist only in
        // styleableAttrs32.
        styleableAttrs5 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968743,
                2130968744, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968754, 2130968755,
                2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968765, 2130968766, 2130968767,
                2130968769, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793,
                2130968949, 2130969032, 2130969052, 2130969056, 2130969421, 2130969443, 2130969446, 2130969455,
                2130969585, 2130969589};
        // 7 ids; the first four are smaller than the last three, and 2130969441 and 2130969474
        // also appear in styleableAttrs15 at positions 1 and 2.
        styleableAttrs6 = new int[]{2130968742, 2130968761, 2130968762, 2130968763, 2130969441, 2130969473, 2130969474};
        styleableAttrs7 = new int[]{2130968783, 2130968786};
        styleableAttrs8 = new int[]{2130968784, 2130969240, 2130969442};
        styleableAttrs9 = new int[]{2130968685, 2130968686};
        // Holds only 2130968685, which is also position 0 of styleableAttrs9. The two are separate
        // array objects, so a write into one leaves the other unchanged.
        styleableAttrs10 = new int[]{2130968685};
        styleableAttrs11 = new int[]{2130969090, 2130969178};
        styleableAttrs12 = new int[]{16843017, 16843264, 2130969018};
        // A single id, so position 0 is the only valid read and any other index value throws
        // ArrayIndexOutOfBoundsException.
        styleableAttrs13 = new int[]{16843296};
        // 21 ids at positions 0 to 20. The pair 2130969443 and 2130969446 sits at 17 and 18, one
        // place later than in styleableAttrs4, because this array has one more smaller id before
        // them.
        styleableAttrs14 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653,
                2130968854, 2130968937, 2130969051, 2130969053, 2130969054, 2130969055, 2130969057, 2130969058,
                2130969421, 2130969443, 2130969446, 2130969511, 2130969512};
        styleableAttrs15 = new int[]{2130968741, 2130969441, 2130969474};
        // 10 ids; the single smaller id 16843277 at position 0 comes before nine larger ones.
        styleableAttrs16 = new int[]{16843277, 2130968878, 2130968879, 2130968880, 2130968881, 2130969298, 2130969409,
                2130969716, 2130969717, 2130969718};
        // 10 ids. 16843191 to 16843194 sit at positions 0 to 3 here but at 1 to 4 in
        // styleableAttrs14, which has one smaller id ahead of them.
        styleableAttrs17 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969074, 2130969083, 2130969084, 2130969091,
                2130969092, 2130969096};
        // Holds the same two ids in the same order as styleableAttrs19, yet the two are distinct
        // objects: Arrays.equals on them returns true while == returns false.
        styleableAttrs18 = new int[]{2130968726, 2130969687};
        styleableAttrs19 = new int[]{2130968726, 2130969687};
        // Only the pair 2130969443 and 2130969446, at positions 0 and 1; the same pair also
        // appears in styleableAttrs4, styleableAttrs5, styleableAttrs14 and styleableAttrs32.
        styleableAttrs20 = new int[]{2130969443, 2130969446};
        // Differs from styleableAttrs22 only at position 0; positions 1 and 2 hold the same two
        // ids in both arrays.
        styleableAttrs21 = new int[]{16843958, 16844159, 2130969177};
        styleableAttrs22 = new int[]{16842804, 16844159, 2130969177};
        styleableAttrs23 = new int[]{2130968785, 2130969099};
        styleableAttrs24 = new int[]{2130969292, 2130969516, 2130969613};
        // A single id, 2130969240, which is also position 1 of styleableAttrs8.
        styleableAttrs25 = new int[]{2130969240};
        styleableAttrs26 = new int[]{2130968692};
        // 10 ids that rise by one except across 2130968854, which is absent here but present in
        // styleableAttrs14. So 2130968855 sits at position 5, not 6, and a position cannot be
        // found by subtracting the first id.
        styleableAttrs27 = new int[]{2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856,
                2130968857, 2130968858, 2130968859};
        // 8 ids. Its first id, 16843039, is at position 0 here, 0 in styleableAttrs4, 4 in
        // styleableAttrs5 and 2 in styleableAttrs32.
        styleableAttrs28 = new int[]{16843039, 2130968608, 2130968624, 2130968649, 2130968652, 2130968653, 2130968937,
                2130969246};
        // 26 ids at positions 0 to 25. The run rises by one but skips a value between 2130969551
        // and 2130969553, so from that point on a position is not the id minus 2130969529:
        // 2130969553 sits at 23, not 24.
        styleableAttrs29 = new int[]{2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535,
                2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543,
                2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551,
                2130969553, 2130969554, 2130969555};
        // 16 ids at positions 0 to 15. The first 12 are the smaller ids, up to 16844165 at
        // position 11, and the last 4 run from 2130969006 at position 12 to 2130969588 at 15.
        styleableAttrs30 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969006, 2130969015, 2130969560, 2130969588};
        // A single id, so only index value 0 reads it.
        styleableAttrs31 = new int[]{2130969586};
        // 65 ids at positions 0 to 64, the only array long enough for index values 42 to 64. Its
        // order affects every index used with it. Inserting an id below 2130969443 would move that
        // id from 55 to 56 and shift every later entry up by one, so each index pointing at or
        // past the insertion point would need to rise by one as well.
        styleableAttrs32 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968702, 2130968703, 2130968704,
                2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712,
                2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968941, 2130968942,
                2130968943, 2130968944, 2130968945, 2130968946, 2130968950, 2130968951, 2130968952, 2130968953,
                2130968954, 2130968955, 2130968956, 2130968959, 2130969027, 2130969028, 2130969029, 2130969030,
                2130969037, 2130969038, 2130969039, 2130969040, 2130969324, 2130969325, 2130969326, 2130969327,
                2130969328, 2130969368, 2130969369, 2130969370, 2130969386, 2130969387, 2130969388, 2130969443,
                2130969446, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969520, 2130969521,
                2130969522};
        // Last array, with three ids at positions 0 to 2. Its first id, 16842804, is also position
        // 0 of styleableAttrs5 and styleableAttrs22.
        styleableAttrs33 = new int[]{16842804, 2130968947, 2130968948};
    }
}
