// Stand-in for Room's QueryInterceptorProgram: records the arguments bound to a statement
// (bindArgs, by 1-based index) so that the query callback can log them.
package app.dispatch2;

import androidx.sqlite.db.SupportSQLiteProgram;
import java.util.ArrayList;
import java.util.List;

public final class OccasionScreen implements SupportSQLiteProgram {
    public final List<Object> bindArgs = new ArrayList<>();

    private void save(int index, Object value) {
        int i = index - 1;
        while (bindArgs.size() <= i) bindArgs.add(null);
        bindArgs.set(i, value);
    }

    @Override public void bindNull(int index) { save(index, null); }
    @Override public void bindLong(int index, long value) { save(index, value); }
    @Override public void bindDouble(int index, double value) { save(index, value); }
    @Override public void bindString(int index, String value) { save(index, value); }
    @Override public void bindBlob(int index, byte[] value) { save(index, value); }
    @Override public void clearBindings() { bindArgs.clear(); }
    @Override public void close() {}
}
