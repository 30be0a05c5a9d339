// Stand-in for a Material time-picker internal task posted to a view; s() runs it.
package com.google.android.material.timepicker;

public interface d_2 {
    void s();
}
