/*
 * Keeps a width-by-height grid of byte cells, stored row-first as bits[y][x]. setBit fills a cell
 * with 1 or 0, getBit reads it back, and toString prints the grid row by row.
 */
package util.bitmatrix;

public final class BitMatrix {
    private final byte[][] bits;
    private final int width;
    private final int height;
    
    public BitMatrix(int w, int h) {
    	this.width = w;
    	this.height = h;
        this.bits = new byte[h][w];
    }
	
    /**
     * x picks the column and y the row. Values outside 0..width-1 or 0..height-1 throw
     * ArrayIndexOutOfBoundsException.
     */
    public byte getBit(int x, int y) {
        return bits[y][x];
    }
	
    public int getHeight() {
        return this.height;
    }
	
    public int getWidth() {
        return this.width;
    }
	
    public void setBit(int x, int y, boolean val) {
        bits[y][x] = (byte)(val ? 1 : 0);
    }
    
    public String toString() {
    	byte[] row;
    	StringBuilder buf = new StringBuilder(width*height*2+2);
        for (int y = 0; y < height; y++) {
            row = bits[y];
            for (int x = 0; x < width; x++) {
            	// Each cell adds two characters; the blank case covers byte values other than 0 or
            	// 1.
            	switch(row[x]) {
            	case 0:
            		buf.append(" 0");
            		break;
            	case 1:
            		buf.append(" 1");
            		break;
            	default:
            		buf.append("  ");
            		break;
            	}
            }
            buf.append('\n');
        }
        return buf.toString();
    }
}
