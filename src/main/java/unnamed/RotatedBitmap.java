/*
 * Pairs a bitmap with a rotation in degrees and builds the Matrix that draws it rotated about its
 * centre and shifted back inside the rotated bounds. Width and height swap whenever the rotation
 * is an odd multiple of 90.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {
    public Bitmap bitmap;
    public int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // The constructor keeps the magnitude below 360, so 450 becomes 90; setRotation stores its
        // value unreduced.
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Matrix createMatrix() {
        Matrix matrix = new Matrix();

        if (bitmap == null || this.rotation == 0) {
            return matrix;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Integer division runs before the float conversion, so an odd width of 101 gives -50, not
        // -50.5.
        float translationX = -width / 2;
        float translationY = -height / 2;
        matrix.preTranslate(translationX, translationY);

        matrix.postRotate(this.rotation);

        // For a 200x100 bitmap at 90 degrees the centre sits at the origin after rotating, and
        // shifting by 50 and 100 puts the top-left corner back at the origin.
        translationX = this.getRotatedWidth() / 2;
        translationY = this.getRotatedHeight() / 2;
        matrix.postTranslate(translationX, translationY);

        return matrix;
    }

    public int getRotatedWidth() {
        if (bitmap == null) {
            return 0;
        }
        return isSwappedDimensions() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getRotatedHeight() {
        if (bitmap == null) {
            return 0;
        }
        return isSwappedDimensions() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public boolean isSwappedDimensions() {
        // 90 and 270 give the odd quotients 1 and 3, so they swap; 180 gives 2 and does not. -90
        // gives -1, which is also non-zero, so it swaps as well.
        return rotation / 90 % 2 != 0;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            // Nulling the field makes later size calls return 0 and createMatrix return an
            // identity matrix.
            bitmap = null;
        }
    }
}
