package listener;

/** The cart screen as the handler of the remove-item dialog's cancel action. */
public interface CartActionListener {
}
