/*
 * Holds 58 int constants in the 0x7f07 group and has no methods or state. Each field is a
 * compile-time constant, so any class that reads one gets the number built in when it compiles. A
 * changed value here reaches callers only after they are rebuilt.
 */
package app.res.ids;

/**
 * Each constant is 0x7f070000 (2131165184) plus the low half of its name, so 0x2d6 (726) gives
 * 2131165910.
 */
public final class DimenIds {

    public static final int res_7f0702d6 = 2131165910;

    /**
     * 0x2fa is 762, so 2131165184 + 762 = 2131165946.
     */
    public static final int res_7f0702fa = 2131165946;

    public static final int res_7f070079 = 2131165305;

    public static final int res_7f070269 = 2131165801;

    public static final int res_7f070082 = 2131165314;

    /**
     * Its name is one above res_7f0702d6, and its value, 2131165911, is one above too.
     */
    public static final int res_7f0702d7 = 2131165911;

    public static final int res_7f070083 = 2131165315;

    public static final int res_7f0702b0 = 2131165872;

    public static final int res_7f07027e = 2131165822;

    public static final int res_7f07031a = 2131165978;

    public static final int res_7f070277 = 2131165815;

    public static final int res_7f07026e = 2131165806;

    public static final int res_7f07025b = 2131165787;

    public static final int res_7f07026c = 2131165804;

    /**
     * 0x96 (150) gives 2131165334, and res_7f070097 follows at 2131165335.
     */
    public static final int res_7f070096 = 2131165334;

    public static final int res_7f07009a = 2131165338;

    public static final int res_7f070287 = 2131165831;

    public static final int res_7f070260 = 2131165792;

    public static final int res_7f070270 = 2131165808;

    public static final int res_7f0702aa = 2131165866;

    public static final int res_7f070281 = 2131165825;

    public static final int res_7f070267 = 2131165799;

    public static final int res_7f07026f = 2131165807;

    public static final int res_7f0702be = 2131165886;

    public static final int res_7f0702c0 = 2131165888;

    public static final int res_7f0702d9 = 2131165913;

    public static final int res_7f070097 = 2131165335;

    public static final int res_7f07032e = 2131165998;

    public static final int res_7f070280 = 2131165824;

    public static final int res_7f070276 = 2131165814;

    public static final int res_7f070305 = 2131165957;

    public static final int res_7f07008d = 2131165325;

    public static final int res_7f0702bf = 2131165887;

    public static final int res_7f07026d = 2131165805;

    /**
     * 0x6f (111) is the lowest entry here, giving 2131165295.
     */
    public static final int res_7f07006f = 2131165295;

    public static final int res_7f0702a8 = 2131165864;

    public static final int res_7f07027f = 2131165823;

    public static final int res_7f0702af = 2131165871;

    public static final int res_7f070285 = 2131165829;

    public static final int res_7f07026b = 2131165803;

    /**
     * 0x330 (816) gives 2131166000. With res_7f07032e, res_7f07032f and res_7f070331 it forms the
     * unbroken run 2131165998 to 2131166001.
     */
    public static final int res_7f070330 = 2131166000;

    public static final int res_7f070088 = 2131165320;

    public static final int res_7f07007e = 2131165310;

    public static final int res_7f0702ae = 2131165870;

    public static final int res_7f0702a7 = 2131165863;

    public static final int res_7f0702bd = 2131165885;

    public static final int res_7f0702bc = 2131165884;

    /**
     * 0x259 (601) gives 2131165785, and res_7f07025a and res_7f07025b follow at 2131165786 and
     * 2131165787.
     */
    public static final int res_7f070259 = 2131165785;

    public static final int res_7f070268 = 2131165800;

    public static final int res_7f07026a = 2131165802;

    public static final int res_7f07009c = 2131165340;

    public static final int res_7f07032b = 2131165995;

    public static final int res_7f07025a = 2131165786;

    public static final int res_7f07009d = 2131165341;

    public static final int res_7f07032f = 2131165999;

    public static final int res_7f0702f8 = 2131165944;

    public static final int res_7f070326 = 2131165990;

    /**
     * 0x331 (817) is the highest entry, giving 2131166001. The declarations are not sorted by
     * value, so find a constant by its name, not by its position.
     */
    public static final int res_7f070331 = 2131166001;
}
