package app.errors;

import java.util.Map;

import app.errors.c_2;
import barcode.CodeFormat;
import bitset.ApiResponse;

public interface ResponseFactory {
    /**
     * Encodes contents as a barcode of the given format and size; hints may tune the encoding.
     */
    public ApiResponse encode(
                                      String contents,
                                      CodeFormat format,
                                      int width,
                                      int height,
                                      Map<c_2, ?> hints);
}
