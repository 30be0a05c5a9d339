// Stand-in for a Play services measurement internal supplier interface: zza() gives the value.
package p7;

public interface d2 {
    Object zza();
}
