// Stand-in for Play billing's BillingResult, as the buy flow names it.
package app.billing;

public class BillingOutcome {
    public int responseCode;
}
