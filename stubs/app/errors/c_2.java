// Stand-in for ZXing core's EncodeHintType: the hints a barcode writer reads (MARGIN: quiet-zone
// width in modules, an Integer or its text).
package app.errors;

public enum c_2 {
    MARGIN
}
