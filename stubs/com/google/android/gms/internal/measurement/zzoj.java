// Stands in for a Google Play services measurement internal: the feature-flag holder zzoj whose
// flag accessors zzc() and zzw() the measurement suppliers read (app/billing/BillingBridge,
// app/catalog/CatalogData). The zzoj of the play-services-measurement-base jar on the class path
// has no members (its jar uses it only as a parameter type), so this class takes its place.
// No flag service runs here, so each flag reads its default: off.
package com.google.android.gms.internal.measurement;

public final class zzoj {
    private zzoj() {
    }

    public static boolean zzc() {
        return false;
    }

    public static boolean zzw() {
        return false;
    }
}
