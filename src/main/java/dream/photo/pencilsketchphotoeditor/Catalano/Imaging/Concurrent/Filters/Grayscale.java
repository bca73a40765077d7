package dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Concurrent.Filters;

import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.FastBitmap;

/**
 * Sets R, G and B of each pixel to its luminance, 0.299 R + 0.587 G + 0.114 B. Alpha is kept.
 */
public class Grayscale {

    public void applyInPlace(FastBitmap fastBitmap) {
        int[] data = fastBitmap.getData();
        for (int i = 0; i < data.length; i++) {
            int p = data[i];
            int gray = (int) Math.round(0.299 * ((p >> 16) & 0xFF) + 0.587 * ((p >> 8) & 0xFF) + 0.114 * (p & 0xFF));
            data[i] = (p & 0xFF000000) | (gray << 16) | (gray << 8) | gray;
        }
    }
}
