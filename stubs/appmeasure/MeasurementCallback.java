// Stand-in for the Play services measurement logging callback: zza(level, message, args,
// fromService, verified), level 1 error to 5 debug.
package appmeasure;

import java.util.List;

public interface MeasurementCallback {
    void zza(int level, String message, List list, boolean service, boolean verified);
}
