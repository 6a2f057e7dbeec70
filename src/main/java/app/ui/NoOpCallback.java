/*
 * A BillingResponseListener with no members of its own, shared through INSTANCE.
 */
package app.ui;

import app.billing.BillingResponseListener;

public final class NoOpCallback implements BillingResponseListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
