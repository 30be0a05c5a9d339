/*
 * Turns the bound service's binder into the billing service interface by calling the Stub's static
 * asInterface by reflection. It then publishes the result in ServiceHolder.service. The CrashGuard
 * check and the catch keep a failure from escaping the callback.
 */
package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.crash.CrashGuard
import app.events.AppState

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(
        name: ComponentName,
        service: IBinder
    ) {
        val context: Context = AppState.getContext()
        var billingService: Any? = null
        if (!CrashGuard.isCrashing(ReflectionInvoker::class.java)) {
            try {
                billingService = ReflectionInvoker.invokeStatic(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    service
                )
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, ReflectionInvoker::class.java)
            }
        }
        // This assignment runs even when the reflective call is skipped or throws, and in that
        // case it sets the holder to null.
        ServiceHolder.service = billingService
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
