// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener: offered content an
// input method commits; true when it was handled.
package content;

import android.os.Bundle;
import app.inputconnection.InputContentCompat;

public interface CommitContentHandler {
    boolean handleCommit(InputContentCompat info, int flags, Bundle opts);
}
