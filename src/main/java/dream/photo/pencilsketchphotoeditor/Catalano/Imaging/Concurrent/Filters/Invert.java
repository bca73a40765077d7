package dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Concurrent.Filters;

import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.FastBitmap;

/**
 * Replaces R, G and B of each pixel with 255 minus its value. Alpha is kept.
 */
public class Invert {

    public void applyInPlace(FastBitmap fastBitmap) {
        int[] data = fastBitmap.getData();
        for (int i = 0; i < data.length; i++) {
            data[i] = (data[i] & 0xFF000000) | (~data[i] & 0x00FFFFFF);
        }
    }
}
