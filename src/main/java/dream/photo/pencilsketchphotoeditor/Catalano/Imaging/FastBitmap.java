package dream.photo.pencilsketchphotoeditor.Catalano.Imaging;

import android.graphics.Bitmap;

/**
 * A copy of a bitmap's pixels as packed ARGB ints, which the filters change in place. The bitmap
 * it was made from is left as it is.
 */
public class FastBitmap {

    private int width;
    private int height;
    private int[] data;

    public FastBitmap(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        data = new int[width * height];
        bitmap.getPixels(data, 0, width, 0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The pixels, row by row; changes to this array change the FastBitmap. */
    public int[] getData() {
        return data;
    }

    public Bitmap toBitmap() {
        return Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
    }
}
