// Stand-in for Play Billing's ConsumeParams (the Play Store billing service is not available here).
package f2;

/** {@code a} is the purchase token. */
public final class d_2 {
    public String a;

    public d_2(Object unused) {
    }
}
