/*
 * Wraps an InputConnection so committed content is offered to a handler first and reaches the
 * wrapped connection only when the handler declines it.
 */
package app.inputconnection;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.Nullable;

import content.CommitContentHandler;

public class ContentCommitConnection extends InputConnectionWrapper {

    public final ClickHandler callback;

    public ContentCommitConnection(InputConnection target, boolean mutable, ClickHandler callback) {
        super(target, mutable);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(@Nullable InputContentInfo inputContentInfo, int flags,
                                 @Nullable Bundle opts) {
        // The handler gets null when there is no content info or the device is below API 25, and
        // the callback must be a CommitContentHandler or the cast throws ClassCastException. On
        // false, the original info, not the wrapper, goes to the wrapped connection.
        final ClickHandler callback = this.callback;
        final InputContentCompat compatInfo = inputContentInfo == null ? null
                : Build.VERSION.SDK_INT < 25 ? null :
                new InputContentCompat(new InputContentCompat.Api25Impl(inputContentInfo));
        if (((CommitContentHandler) callback).handleCommit(compatInfo, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
