/*
 * Supplies a value on demand as a Callable, with kind choosing among the app's cache directory,
 * the local host address, null and a new empty ArrayList; the four static instances cover these
 * four choices.
 */
package app.events;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.objects.ObjectUtils;
import app.session.Network;

public final class ValueCallable
  implements Callable {
  public static final ValueCallable CACHE_DIR_VALUE;

  public static final ValueCallable LOCAL_HOST_VALUE;

  public static final ValueCallable NULL_VALUE;

  public static final ValueCallable EMPTY_LIST_VALUE;

  public final int kind;

  static {
    CACHE_DIR_VALUE = new ValueCallable(0);
    LOCAL_HOST_VALUE = new ValueCallable(1);
    NULL_VALUE = new ValueCallable(2);
    EMPTY_LIST_VALUE = new ValueCallable(3);
  }

  public ValueCallable(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object call() throws Exception {
    switch(kind) {
      default:
        // Kind 3 and any unlisted kind land here, and each call creates a new list, so callers
        // never share one.
        return new ArrayList();
      case 2:
        return null;
      case 0:
        Context context = AppState.applicationContext;
        if (context != null) {
            return context.getCacheDir();
        }
        // Without an application context the call never returns a value; it ends in an exception,
        // with throw null raising a NullPointerException.
        ObjectUtils.checkNotNull("applicationContext");
        throw null;
      case 1:
        Network network = Network.INSTANCE;
        return InetAddress.getLocalHost();
    }
  }
}
