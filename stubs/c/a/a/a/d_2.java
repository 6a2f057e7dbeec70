// Stand-in for Play billing's BillingClientStateListener (setup finished).
package c.a.a.a;

public interface d_2 {
    void a(f_2 result);
}
