// Stand-in for Play billing's BillingClient (field type only).
package c.a.a.a;

public abstract class b_2 {
}
