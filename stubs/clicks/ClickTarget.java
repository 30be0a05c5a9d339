// Stand-in for an appcompat clicked item holder: the listener, the item and the view it was
// clicked on; a Handler listener is told of the click.
package clicks;

import android.view.View;

public class ClickTarget {
    /** Listens to clicks on the target. */
    public interface Listener {
    }

    /** A listener told of each click: the item, its view and whether the user made it. */
    public interface Handler extends Listener {
        void onClick(ClickItem item, View view, boolean fromUser);
    }

    public Listener listener;
    public ClickItem item;
    public View view;

    public ClickTarget(Listener listener, ClickItem item, View view) {
        this.listener = listener;
        this.item = item;
        this.view = view;
    }
}
