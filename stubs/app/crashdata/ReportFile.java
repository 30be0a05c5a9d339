// Stand-in for Firebase Crashlytics' FilesPayload.File (a named file in a report).
package app.crashdata;

public final class ReportFile {
    public final String filename;
    public final byte[] contents;
    public final String contentType;

    public ReportFile(String filename, byte[] contents, String contentType) {
        this.filename = filename;
        this.contents = contents;
        this.contentType = contentType;
    }
}
