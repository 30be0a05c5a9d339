// Stand-in for Firebase Crashlytics' report BinaryImage (a loaded native library).
package app.crash;

public final class BinaryImage {
    public final String arch;
    public final String libraryName;
    public final String buildId;
    public final String uuid;

    public BinaryImage(String arch, String libraryName, String buildId, String uuid) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
        this.uuid = uuid;
    }
}
