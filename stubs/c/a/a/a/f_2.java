// Stand-in for Play billing's BillingResult; a is the response code.
package c.a.a.a;

public class f_2 {
    public int a;
}
