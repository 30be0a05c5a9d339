// Stand-in for ZXing core's BitMatrix: a width x height grid of bits, one int per 32 columns.
package bitset;

public final class ApiResponse {
    /**
     * Unlike ZXing's BitMatrix, which keeps its fields private behind getters, these fields are
     * public and can be read or changed directly.
     */
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public ApiResponse(int width, int height) {
        if (width < 1 || height < 1) throw new IllegalArgumentException("Both dimensions must be greater than 0");
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) { return ((bits[y * rowSize + x / 32] >>> (x & 31)) & 1) != 0; }

    public void set(int x, int y) { bits[y * rowSize + x / 32] |= 1 << (x & 31); }

    public void setRegion(int left, int top, int regionWidth, int regionHeight) {
        if (left < 0 || top < 0 || regionWidth < 1 || regionHeight < 1 || left + regionWidth > width || top + regionHeight > height) {
            throw new IllegalArgumentException("The region must fit inside the matrix");
        }
        for (int y = top; y < top + regionHeight; y++) for (int x = left; x < left + regionWidth; x++) set(x, y);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
