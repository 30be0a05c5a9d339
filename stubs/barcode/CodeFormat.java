// Stand-in for ZXing core's BarcodeFormat, with the formats the writers here handle.
package barcode;

public enum CodeFormat {
    EAN_13,
    UPC_A
}
