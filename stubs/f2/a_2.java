// Stand-in for Play Billing's AcknowledgePurchaseParams (the Play Store billing service is not available here).
package f2;

/** {@code a} is the purchase token. */
public final class a_2 {
    public String a;

    public a_2(Object unused) {
    }
}
