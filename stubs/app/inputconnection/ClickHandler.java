// Stand-in for androidx.core's OnCommitContentListener under the name InputConnectionCompat's
// wrapper holds it by; its method is that of content.CommitContentHandler.
package app.inputconnection;

import content.CommitContentHandler;

public interface ClickHandler extends CommitContentHandler {
}
