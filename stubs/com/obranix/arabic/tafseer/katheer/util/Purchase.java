/* Stand-in for a Google Play in-app purchase (see IabHelper): the item bought. */
package com.obranix.arabic.tafseer.katheer.util;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
