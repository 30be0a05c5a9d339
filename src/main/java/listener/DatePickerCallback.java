package listener;

/** Receives the date chosen in the app's date picker. */
public interface DatePickerCallback {
    void onDateSet(int day, int month, int year);
}
