// Stand-in for Room's internal IMultiInstanceInvalidationService: y(callback, name) registers a
// client's callback and returns its client id.
package androidx.room;

import android.os.RemoteException;

public interface b_2 {
    int y(Object callback, String name) throws RemoteException;
}
