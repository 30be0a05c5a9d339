// Stand-in for the Play services RemoteCall: a call run against a bound client, completing a task source.
package remote;

import android.os.RemoteException;

public interface RemoteInvocation {
    void accept(Object client, Object completionSource) throws RemoteException;
}
