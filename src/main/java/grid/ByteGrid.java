/*
 * Fixed-size byte grid stored row by row as cells[y][x], with accessors that take x before y and a
 * text dump for inspection.
 */
package grid;

public final class ByteGrid {

    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * Indices outside width or height throw ArrayIndexOutOfBoundsException.
     */
    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void setValue(int x, int y, int value) {
        // The int is narrowed to a byte, so 300 is stored as 44 and 200 as -56.
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag) {
        cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            final byte[] row = cells[y];
            for (int x = 0; x < width; x++) {
                final byte cell = row[x];
                // Each cell prints as two characters: 0 as " 0", 1 as " 1", and any other value as
                // two spaces.
                sb.append(cell != 0 ? (cell != 1 ? "  " : " 1") : " 0");
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
