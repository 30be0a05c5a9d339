/*
 * Makes one delivery attempt for a transport record. It cleans up the event store under the guard,
 * then uploads when the device has a connected network or reschedules through a guarded section
 * when it does not. A GuardException from any step in the try sends the record back to the retry
 * scheduler with the next attempt number.
 */
package app.sync;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.guard.GuardException;
import app.transport.TransportRecord;

import java.util.Objects;

public final class NetworkRetryTask implements Runnable {

    public final OccasionScreen owner;
    public final TransportRecord request;
    public final int retryCount;
    public final Runnable onComplete;

    @Override
    public final void run() {
        OccasionScreen occasionScreen = this.owner;
        TransportRecord record = this.request;
        int attempt = this.retryCount;
        Runnable runnable = this.onComplete;
        
        Objects.requireNonNull(occasionScreen);
        try {
            // Runs first, so if cleanup hits a GuardException the network is never checked and the
            // record goes straight to retry.
            occasionScreen.guard.runGuarded(new CallbackAdapter(occasionScreen.eventStore, 0));
            NetworkInfo networkInfo = ((ConnectivityManager) occasionScreen.context.getSystemService("connectivity")).getActiveNetworkInfo();
            boolean online = networkInfo != null && networkInfo.isConnected();
            if(online == false) {
                // When offline, rescheduling also runs under the guard, so its failure takes the
                // same retry path.
                occasionScreen.guard.runGuarded(new RescheduleSection(occasionScreen, record, attempt));
            }
            else {
                occasionScreen.upload(record, attempt);
            }
        }
        catch(GuardException guardException) {
            // The attempt number grows by one; for example a failed attempt 2 is scheduled as
            // attempt 3.
            occasionScreen.retryScheduler.schedule(record, attempt + 1);
        }
        finally{
            // Runs once the try block ends, whether it returned normally or threw.
            runnable.run();
        }
    }

    public NetworkRetryTask(OccasionScreen occasionScreen, TransportRecord request, int retryCount, Runnable res) {
        this.owner = occasionScreen;
        this.request = request;
        this.retryCount = retryCount;
        this.onComplete = res;
    }
}
