/*
 * Carries one wallet transaction's type, amount, time and class, all as unparsed strings.
 */
package model;

/** A wallet transaction. */
public class WalletTransaction {
    public String transactionType;
    public String transactionAmount;
    public String transactionAt;
    public String transactionClass;

    public WalletTransaction() {
    }
}
