/*
 * Carries one occasion reminder's id, names and delivery date as plain strings.
 */
package model;

/** An occasion reminder. */
public class Reminder {
    public String reminderId;
    public String occasionName;
    public String relationName;
    public String receiverName;
    public String deliveryDate;

    public Reminder() {
    }
}
