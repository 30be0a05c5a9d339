// Stand-in for Firebase Crashlytics' DataTransportCrashlyticsReportSender: sends reports through a transport channel.
package crashreport;

import report.CrashReport;
import transport.EventChannel;

public class ReportSender {
    public final EventChannel<CrashReport> channel;

    public ReportSender(EventChannel<CrashReport> channel) {
        this.channel = channel;
    }
}
