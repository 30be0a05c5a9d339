// Stand-in for the Play services base client: getService() gives the bound service interface.
package client;

import android.os.IInterface;

public abstract class ServiceClient {
    public abstract IInterface getService();
}
