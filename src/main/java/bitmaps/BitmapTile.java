package bitmaps;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Describes an Bitmap tile - which is an image and has bounding box
 */
public class BitmapTile {

    public int index;
    public Bitmap bitmap;
    public RectF bounds;
    public boolean selected;
    public int scale;

    /**
     *
     * @param index index of the tile in the tile collection
     * @param bitmap bitmap of the tile
     * @param bounds rect holding X and Y coordinates of the tiles position
     * @param selected denote if this tile is selected
     * @param scale scale factor of the tile
     */
    public BitmapTile(int index, Bitmap bitmap, RectF bounds, boolean selected, int scale) {
        this.index = index;
        this.bitmap = bitmap;
        // The RectF is stored by reference, so changing it from outside also changes this tile's
        // position and its equality.
        this.bounds = bounds;
        this.selected = selected;
        this.scale = scale;
    }

    /**
     *
     * @return the scale factor
     */
    public int getScale() {
        return scale;
    }

    /**
     *
     * @return index of this tile
     */
    public int getIndex() {
        return index;
    }

    /**
     *
     * @return Bounds of this tile bitmap in the container
     */
    public RectF getBounds() {
        return bounds;
    }

    /**
     *
     * @return bitmap itself
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     *
     * @return true if this tile is selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     *
     * @param o Object
     * @return true if the object is a tile with the same index and bounds
     */
    @Override
    public boolean equals(Object o) {
        // Also returns false for null, because instanceof is false for null.
        if(!(o instanceof  BitmapTile)) return false;
        BitmapTile other = (BitmapTile) o;
        // Equality ignores bitmap, selected and scale and uses only the index and the four edges.
        // Float edges are compared exactly, and both tiles need non-null bounds.
        return (other.getIndex() == this.index
                && other.getBounds().left == this.bounds.left
                && other.getBounds().right == this.bounds.right
                && other.getBounds().top == this.bounds.top
                && other.getBounds().bottom == this.bounds.bottom);
    }

    /**
     *
     * @return hash code built from the index and the bounds, matching equals
     */
    @Override
    public int hashCode() {
        int result = index;
        if (bounds == null) return result;
        result = 31 * result + edgeHash(bounds.left);
        result = 31 * result + edgeHash(bounds.right);
        result = 31 * result + edgeHash(bounds.top);
        result = 31 * result + edgeHash(bounds.bottom);
        return result;
    }

    private static int edgeHash(float edge) {
        // 0.0f and -0.0f are equal under ==, so they must hash alike.
        return edge == 0f ? 0 : Float.floatToIntBits(edge);
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
