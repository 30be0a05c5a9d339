package app.navigation;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import androidx.core.app.ActivityCompat;

import in.taldanex.app.utility.BaseActivity;

import listener.DatePickerCallback;

/**
 * A dialog's positive button: 0 is "Proceed" of the permission explanation (asks again), 1 is
 * "OK" of the date picker (hands the picked date to the callback, month zero-based).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DialogClickListener(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            BaseActivity activity = (BaseActivity) owner;
            if ("NOTIFICATION".equalsIgnoreCase((String) argument)) {
                // 789 is the code MainActivity's permission result checks.
                ActivityCompat.requestPermissions(activity, activity.notificationPermissions, 789);
            } else {
                activity.requestStoragePermission();
            }
        } else {
            DatePicker picker = ((DatePickerDialog) owner).getDatePicker();
            ((DatePickerCallback) argument).onDateSet(picker.getDayOfMonth(), picker.getMonth(), picker.getYear());
        }
    }
}
