/*
 * Connects the app to in-app billing and to Unity through a ValueSupplier class and its static
 * helpers. queryPurchases initializes the BillingClientManager registry under a lock. Then, if the
 * registry is enabled, it queries in-app purchases, either after a purchase-history query or
 * directly. clearCache passes the registry's pending purchases and callbacks to
 * AddOnProductAdapter.reset and then empties the pending list. clearCache and queryPurchases check
 * CrashGuard first and send any Throwable to CrashGuard.handleThrowable rather than letting it
 * escape. escapeBytes and sendUnityMessage stand apart: one renders bytes as an escaped string,
 * the other forwards a message to Unity by reflection.
 */
package app.billing

import android.content.Context
import android.util.Log
import app.bytes.ByteSequence
import app.callbacks.OccasionScreen
import app.callbacks.PurchaseQueryCallback
import app.common.SentinelValue
import app.crash.CrashGuard
import app.tasks.TaskResult
import app.tasks.TaskResults
import app.tasks.ValueSupplier
import com.google.android.gms.internal.measurement.zzoj

class BillingBridge : ValueSupplier<Any?> {
    override fun value(): Any? {
        val result: TaskResult = TaskResults.result
        return zzoj.zzc()
    }
    fun clearCache() {
        if (CrashGuard.isCrashing(this)) return
        try {
            val registry = BillingClientManager.Registry
            AddOnProductAdapter.reset(
                registry.pendingPurchases,
                registry.purchaseCallbacks
            )
            // reset receives the pending purchases before they are cleared; swapping these two
            // steps would hand it an empty list.
            registry.pendingPurchases.clear()
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
        }
    }
    companion object {
        @JvmField
        val primary = BillingBridge()
        @JvmField
        val secondary = BillingBridge()
        @JvmField
        val noDecision: Any = SentinelValue("NO_DECISION")
        @JvmField
        var unityPlayer: Class<*>? = null

        /**
         * Builds a C-style escaped string: quote, apostrophe and backslash get a leading
         * backslash, the listed control bytes get letter escapes, and any other byte outside
         * 32..126 becomes a backslash plus three octal digits.
         */
        fun escapeBytes(value: ByteSequence): String {
            val sb = StringBuilder(value.size())
            for (i in 0 until value.size()) {
                val b: Int = value.byteAt(i).toInt()
                when (b) {
                    (34).toByte().toInt() -> sb.append("\\\"")
                    (39).toByte().toInt() -> sb.append("\\'")
                    (92).toByte().toInt() -> sb.append("\\\\")
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    12 -> sb.append("\\f")
                    10 -> sb.append("\\n")
                    13 -> sb.append("\\r")
                    9 -> sb.append("\\t")
                    11 -> sb.append("\\v")
                    else -> {
                        // Bytes are signed, so values 128..255 arrive negative and are caught by b
                        // < 32; for example 0xFF is -1, its masked shifts give 3, 7 and 7, and the
                        // output is \377.
                        if (b < 32 || b > 126) {
                            sb.append('\\')
                            sb.append(((48 + (b ushr 6 and 3)).toChar()))
                            sb.append(((48 + (b ushr 3 and 7)).toChar()))
                            sb.append(((48 + (b and 7)).toChar()))
                        } else {
                            sb.append(b.toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        fun sendUnityMessage(gameObject: String, method: String, message: String) {
            try {
                // The class is cached in unityPlayer, so later calls skip Class.forName; if the
                // lookup fails, the field stays null and the failure is only logged.
                if (unityPlayer == null) {
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }
                val usm = unityPlayer!!.getMethod(
                    "UnitySendMessage",
                    String::class.java, String::class.java, String::class.java
                )
                // UnitySendMessage is looked up as a static method, so invoke ignores the receiver
                // argument.
                usm.invoke(unityPlayer, gameObject, method, message)
            } catch (e: Exception) {
                Log.e("t4.d", "Failed to send message to Unity", e)
            }
        }

        fun queryPurchases(context: Context) {
            if (CrashGuard.isCrashing(BillingBridge::class.java)) return
            try {
                // Returns quietly when the billing Purchase class cannot be found.
                if (CategoryListAdapter.findClass("com.android.billingclient.api.Purchase") == null) return
                val registry = BillingClientManager.Registry
                // Once initialize returns, the flag is set and later callers skip straight to
                // current; if initialize throws, the flag stays false and the next call retries; a
                // null current ends the call.
                val client: BillingClientManager = synchronized(registry) {
                    if (BillingClientManager.initialized.get()) BillingClientManager.current
                    else {
                        registry.initialize(
                            context
                        )
                        BillingClientManager.initialized.set(true)
                        BillingClientManager.current
                    }
                } ?: return
                if (registry.enabled.get()) {
                    if (AddOnProductAdapter.isSupported()) {
                        val callback = OccasionScreen.instance
                        if (!CrashGuard.isCrashing(client)) {
                            try {
                                // The purchases query runs inside the history query's completion
                                // lambda, so it starts only after that query calls back.
                                client.queryPurchaseHistory("inapp") {
                                    client.queryPurchases("inapp", callback)
                                }
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(th, client)
                            }
                        }
                    } else {
                        client.queryPurchases("inapp", PurchaseQueryCallback.instance)
                    }
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, BillingBridge::class.java)
            }
        }
    }
}
