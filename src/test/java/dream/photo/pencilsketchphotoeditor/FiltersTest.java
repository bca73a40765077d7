/*
 * Robolectric checks of the pixel filters on tiny bitmaps: grayscale and invert change R, G and B,
 * keep alpha and leave the source untouched, while the blur keeps a flat colour and softens a
 * black-to-white edge symmetrically.
 */
package dream.photo.pencilsketchphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Concurrent.Filters.Grayscale;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Concurrent.Filters.Invert;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.FastBitmap;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Filters.GaussianBlur;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    /**
     * A single-row image makes the blur's column pass repeat the same row, so only the row pass
     * changes values.
     */
    private static FastBitmap row(int... pixels) {
        return new FastBitmap(Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void filtersChangeColourAndKeepAlpha() {
        Bitmap source = Bitmap.createBitmap(new int[] {0x80FF0000, 0xFF102030}, 2, 1, Bitmap.Config.ARGB_8888);
        FastBitmap gray = new FastBitmap(source);
        new Grayscale().applyInPlace(gray);
        // Luminance of pure red is 0.299 * 255 = 76.
        assertEquals(0x804C4C4C, gray.toBitmap().getPixel(0, 0));
        // The grayscale filter changed only FastBitmap's copy of the pixels, not the bitmap it
        // came from.
        assertEquals(0xFF102030, source.getPixel(1, 0));

        FastBitmap inverted = new FastBitmap(source);
        new Invert().applyInPlace(inverted);
        assertEquals(0xFFEFDFCF, inverted.getData()[1]);
        // Red 0xFF0000 inverts to 0x00FFFF with alpha 0x80 kept, which also shows this copy was
        // taken from the unchanged source.
        assertEquals(0x8000FFFF, inverted.getData()[0]);

        // The normalised weights sum to 1, so a constant row stays constant.
        FastBitmap flat = row(0x40777777, 0x40777777, 0x40777777, 0x40777777);
        new GaussianBlur().applyInPlace(flat);
        for (int p : flat.getData()) {
            assertEquals(0x40777777, p);
        }

        // With sigma 1.4 the weights are about 0.306, 0.237 and 0.110. Pixel 2 takes 0.347 of
        // white, giving 89, and pixel 3 gets 166 = 255 - 89.
        FastBitmap edge = row(0xFF000000, 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF);
        new GaussianBlur().applyInPlace(edge);
        int[] blurred = edge.getData();
        int dark = blurred[2] & 0xFF;
        int light = blurred[3] & 0xFF;
        assertTrue(dark > 0 && dark < light && light < 255);
        assertEquals(255 - dark, light);
        // The unsigned shift reads the alpha byte without a sign; it stays 0xFF after both passes.
        assertEquals(0xFF, blurred[0] >>> 24);
    }
}
