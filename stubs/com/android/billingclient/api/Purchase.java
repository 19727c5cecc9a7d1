// Stand-in for Play Billing (not served by the registry): answers unpaid.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private boolean acknowledged;

    /**
     * Play Billing builds a Purchase from the store's JSON and signature; this stub takes the
     * fields directly so tests can fill OWNED.
     */
    public Purchase(List<String> products, int purchaseState, String purchaseToken, boolean acknowledged) {
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() { return products; }

    public int getPurchaseState() { return purchaseState; }

    public String getPurchaseToken() { return purchaseToken; }

    public boolean isAcknowledged() { return acknowledged; }

    /**
     * Play Billing has no such mutator; only this stub flips the flag.
     */
    void acknowledge() { acknowledged = true; }
}
