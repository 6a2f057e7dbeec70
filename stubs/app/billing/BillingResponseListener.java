// Stand-in for Play billing's consume listener (the app's NoOpCallback declares no method).
package app.billing;

/**
 * Has no onConsumeResponse, unlike the library's consume listener.
 */
public interface BillingResponseListener {
}
