package model;

/** A wallet transaction. */
public class WalletTransaction {
    public String type;
    public String transactionType;
    public String amount;
    public String transactionAmount;
    public String description;
    public String timestamp;
    public String transactionAt;
    public String transactionClass;

    public WalletTransaction() {
    }
}
