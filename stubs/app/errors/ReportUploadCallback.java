// Stand-in for the app-events SDK's callback of an error-report upload: on success the sent
// report files are deleted.
package app.errors;

import app.instrument.ReportFiles;
import java.util.List;

public final class ReportUploadCallback implements ReportFiles.UploadCallback {
    public final List<ErrorReport> reports;
    public final int kind;

    public ReportUploadCallback(List<ErrorReport> reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override public void onUploaded(boolean success) {
        if (!success) return;
        for (ErrorReport report : reports) ReportFiles.deleteReport(report.filename);
    }
}
