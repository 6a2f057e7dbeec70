// Stand-in for Play billing's ConsumeParams; a is the purchase token.
package c.a.a.a;

public class g_2 {
    public String a;
}
