// Stand-in for Play services measurement's internal logging callback under the name the decompiled
// code gives it (zzr, a class in today's measurement jar): the same callback as MeasurementCallback.
package appmeasure;

public interface zzr extends MeasurementCallback {
}
