// Stand-in for Play billing's SKU query entry.
package c.a.a.a;

public class n {
    public final String a;

    public n(String sku) {
        a = sku;
    }
}
