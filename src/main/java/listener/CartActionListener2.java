package listener;

/** The cart screen as the handler of the remove-item dialog's remove action. */
public interface CartActionListener2 {
}
