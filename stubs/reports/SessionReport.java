// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId: a report, its session and its file.
package reports;

import report.CrashReport;

import java.io.File;

public final class SessionReport {
    public final CrashReport report;
    public final String sessionId;
    public final File reportFile;

    public SessionReport(CrashReport report, String sessionId, File reportFile) {
        this.report = report;
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
