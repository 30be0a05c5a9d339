// Stand-in for the app-events SDK's instrument file filters: error report files are named error_log_*.json.
package app.filters;

import java.io.FilenameFilter;

public final class ReportFileFilters {
    public static final FilenameFilter ERROR_REPORTS = (dir, name) -> name.matches("^error_log_[0-9]+\\.json$");

    private ReportFileFilters() {}
}
