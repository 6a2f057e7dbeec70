// Stand-in for Play billing's fixed results (BillingResults).
package c.a.a.a;

public final class m {
    public static final f_2 b = of(3);
    public static final f_2 c = of(5);
    public static final f_2 e = of(5);
    public static final f_2 i = of(0);
    public static final f_2 j = of(-1);

    static f_2 of(int code) {
        f_2 r = new f_2();
        r.a = code;
        return r;
    }
}
