/*
 * Names 60 int constants in the 0x7f0a group, and each value is the hex of its name read as
 * decimal. The base 0x7f0a0000 is 2131361792, so 0x21e (542) gives 2131362334. The class has no
 * methods or state. The fields are compile-time constants, so callers compile the numbers in and
 * must be rebuilt after any change.
 */
package app.res.ids;

public final class IdIds {

    public static final int res_7f0a021e = 2131362334;

    public static final int res_7f0a029b = 2131362459;

    public static final int res_7f0a0091 = 2131361937;

    public static final int res_7f0a01e9 = 2131362281;

    public static final int res_7f0a00ad = 2131361965;

    public static final int res_7f0a021f = 2131362335;

    public static final int res_7f0a00bb = 2131361979;

    public static final int res_7f0a020f = 2131362319;

    public static final int res_7f0a0200 = 2131362304;

    public static final int res_7f0a02a4 = 2131362468;

    public static final int res_7f0a01ff = 2131362303;

    public static final int res_7f0a01f0 = 2131362288;

    public static final int res_7f0a01e5 = 2131362277;

    public static final int res_7f0a01ee = 2131362286;

    /**
     * 0x145 (325) gives 2131362117, and it is the only entry between 0x100 and 0x1df.
     */
    public static final int res_7f0a0145 = 2131362117;

    /**
     * 0x1e0 (480) gives 2131362272. From res_7f0a01df to res_7f0a01eb the values run unbroken from
     * 2131362271 to 2131362283, so any new value in that span would repeat an existing one.
     */
    public static final int res_7f0a01e0 = 2131362272;

    public static final int res_7f0a0206 = 2131362310;

    public static final int res_7f0a01e6 = 2131362278;

    public static final int res_7f0a01fc = 2131362300;

    public static final int res_7f0a020b = 2131362315;

    public static final int res_7f0a0204 = 2131362308;

    public static final int res_7f0a01e7 = 2131362279;

    public static final int res_7f0a01f1 = 2131362289;

    public static final int res_7f0a0218 = 2131362328;

    public static final int res_7f0a021d = 2131362333;

    public static final int res_7f0a0220 = 2131362336;

    public static final int res_7f0a01df = 2131362271;

    /**
     * 0x2ed (749) gives 2131362541. It is part of the run res_7f0a02ec to res_7f0a02f1, whose
     * values climb by one from 2131362540 to 2131362545.
     */
    public static final int res_7f0a02ed = 2131362541;

    public static final int res_7f0a0203 = 2131362307;

    public static final int res_7f0a01fe = 2131362302;

    public static final int res_7f0a02a3 = 2131362467;

    public static final int res_7f0a02f1 = 2131362545;

    public static final int res_7f0a00be = 2131361982;

    public static final int res_7f0a0219 = 2131362329;

    public static final int res_7f0a01ef = 2131362287;

    /**
     * 0x7a (122) is the lowest entry, giving 2131361914.
     */
    public static final int res_7f0a007a = 2131361914;

    public static final int res_7f0a0208 = 2131362312;

    public static final int res_7f0a0201 = 2131362305;

    public static final int res_7f0a020e = 2131362318;

    public static final int res_7f0a0205 = 2131362309;

    public static final int res_7f0a01eb = 2131362283;

    public static final int res_7f0a02ef = 2131362543;

    public static final int res_7f0a00bd = 2131361981;

    public static final int res_7f0a00a4 = 2131361956;

    public static final int res_7f0a020d = 2131362317;

    public static final int res_7f0a0207 = 2131362311;

    public static final int res_7f0a0214 = 2131362324;

    public static final int res_7f0a0212 = 2131362322;

    public static final int res_7f0a01e3 = 2131362275;

    public static final int res_7f0a01e8 = 2131362280;

    public static final int res_7f0a01ea = 2131362282;

    public static final int res_7f0a01e1 = 2131362273;

    /**
     * 0x303 (771) is the highest entry, giving 2131362563. The declarations are not in numeric
     * order, so look a constant up by its name, not by its position.
     */
    public static final int res_7f0a0303 = 2131362563;

    public static final int res_7f0a02ec = 2131362540;

    public static final int res_7f0a01e4 = 2131362276;

    public static final int res_7f0a01e2 = 2131362274;

    public static final int res_7f0a02ee = 2131362542;

    public static final int res_7f0a0275 = 2131362421;

    public static final int res_7f0a02e4 = 2131362532;

    public static final int res_7f0a02f0 = 2131362544;
}
