// Stand-in for the error a web dialog of the app-events SDK completes with (a FacebookException);
// null means success.
package app.events;

public class ResultInfo extends SdkException {
    public ResultInfo(String message) { super(message); }
}
