// Stand-in for Play billing's SKU query entry.
package com.android.billingclient.api;

public class SkuQueryEntry {
    public final String sku;

    public SkuQueryEntry(String sku) {
        this.sku = sku;
    }
}
