// Stand-in for ZXing core's EAN13Writer: 12 digits (a check digit is added) or 13 digits (the
// check digit is verified), drawn as 95 modules with guard bars inside a quiet zone.
package writers;

import app.errors.c_2;
import barcode.CodeFormat;
import bitset.ApiResponse;
import java.util.Map;

public final class Ean13Encoder {
    private static final int[] L_CODES = {0x0D, 0x19, 0x13, 0x3D, 0x23, 0x31, 0x2F, 0x3B, 0x37, 0x0B};
    /** For each first digit, which of the six left digits use the G (even) set. */
    private static final int[] FIRST_DIGIT_PARITY = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};
    private static final int DEFAULT_MARGIN = 9;
    /** The quiet zone in modules; the hint MARGIN overrides it. */
    public final int margin;

    /**
     * ZXing's writer takes no margin argument; here a margin of zero or less falls back to 9, the
     * same default ZXing uses for UPC/EAN.
     */
    public Ean13Encoder(int margin) { this.margin = margin > 0 ? margin : DEFAULT_MARGIN; }

    public ApiResponse encode(String contents, CodeFormat format, int width, int height, Map<c_2, ?> hints) {
        if (contents == null || contents.isEmpty()) throw new IllegalArgumentException("Found empty contents");
        if (format != CodeFormat.EAN_13) throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
        if (width < 0 || height < 0) throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        if (!contents.matches("\\d{12,13}")) throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long");
        int check = checkDigit(contents.substring(0, 12));
        if (contents.length() == 12) {
            contents += check;
        } else if (contents.charAt(12) - '0' != check) {
            throw new IllegalArgumentException("Contents do not pass checksum");
        }
        int quietZone = margin;
        if (hints != null && hints.get(c_2.MARGIN) != null) quietZone = Integer.parseInt(hints.get(c_2.MARGIN).toString());
        return render(modules(contents), width, height, quietZone);
    }

    static int checkDigit(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return (10 - sum % 10) % 10;
    }

    private static boolean[] modules(String digits) {
        boolean[] out = new boolean[95];
        int pos = put(out, 0, 0b101, 3);
        int parity = FIRST_DIGIT_PARITY[digits.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            int code = L_CODES[digits.charAt(i) - '0'];
            if (((parity >> (6 - i)) & 1) == 1) code = Integer.reverse(~code & 0x7F) >>> 25; // G = mirrored R
            pos = put(out, pos, code, 7);
        }
        pos = put(out, pos, 0b01010, 5);
        for (int i = 7; i <= 12; i++) pos = put(out, pos, ~L_CODES[digits.charAt(i) - '0'] & 0x7F, 7); // R = inverted L
        put(out, pos, 0b101, 3);
        return out;
    }

    private static int put(boolean[] out, int pos, int pattern, int length) {
        for (int i = length - 1; i >= 0; i--) out[pos++] = ((pattern >> i) & 1) == 1;
        return pos;
    }

    private static ApiResponse render(boolean[] code, int width, int height, int quietZone) {
        int fullWidth = code.length + 2 * quietZone;
        int outputWidth = Math.max(width, fullWidth);
        int outputHeight = Math.max(1, height);
        int multiple = outputWidth / fullWidth;
        int left = (outputWidth - code.length * multiple) / 2;
        ApiResponse matrix = new ApiResponse(outputWidth, outputHeight);
        for (int i = 0; i < code.length; i++) {
            if (code[i]) matrix.setRegion(left + i * multiple, 0, multiple, outputHeight);
        }
        return matrix;
    }
}
