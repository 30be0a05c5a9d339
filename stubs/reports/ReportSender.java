// Stand-in for Firebase Crashlytics' DataTransportCrashlyticsReportSender, as the continuation names it.
package reports;

import report.CrashReport;
import transport.EventChannel;

public class ReportSender extends crashreport.ReportSender {
    public ReportSender(EventChannel<CrashReport> channel) {
        super(channel);
    }
}
