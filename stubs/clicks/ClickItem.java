// Stand-in for an androidx.activity/appcompat action (a back-press or menu item action): perform() runs it.
package clicks;

public interface ClickItem {
    void perform();
}
