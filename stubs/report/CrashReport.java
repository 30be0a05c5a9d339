// Stand-in for Firebase Crashlytics' CrashlyticsReport: one report as sent.
package report;

public final class CrashReport {
    public final String sessionId;
    public final String json;

    public CrashReport(String sessionId, String json) {
        this.sessionId = sessionId;
        this.json = json;
    }
}
