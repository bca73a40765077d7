package dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Filters;

import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.FastBitmap;

/**
 * Gaussian blur of R, G and B with a 5 x 5 kernel (sigma 1.4), applied as a row pass and a column
 * pass. Past the border the edge pixels are repeated, so edges are blurred too. Alpha is kept.
 */
public class GaussianBlur {

    private static final double SIGMA = 1.4;
    private static final int RADIUS = 2;

    public void applyInPlace(FastBitmap fastBitmap) {
        double[] kernel = new double[2 * RADIUS + 1];
        double sum = 0;
        for (int k = -RADIUS; k <= RADIUS; k++) {
            kernel[k + RADIUS] = Math.exp(-(k * k) / (2 * SIGMA * SIGMA));
            sum += kernel[k + RADIUS];
        }
        for (int k = 0; k < kernel.length; k++) {
            kernel[k] /= sum;
        }
        int[] data = fastBitmap.getData();
        int[] rows = new int[data.length];
        blur(data, rows, fastBitmap.getWidth(), fastBitmap.getHeight(), kernel, true);
        blur(rows, data, fastBitmap.getWidth(), fastBitmap.getHeight(), kernel, false);
    }

    // One pass along the rows or along the columns.
    private static void blur(int[] src, int[] dst, int width, int height, double[] kernel, boolean alongRows) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double r = 0, g = 0, b = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int sx = alongRows ? Math.max(0, Math.min(width - 1, x + k)) : x;
                    int sy = alongRows ? y : Math.max(0, Math.min(height - 1, y + k));
                    int p = src[sy * width + sx];
                    double w = kernel[k + RADIUS];
                    r += w * ((p >> 16) & 0xFF);
                    g += w * ((p >> 8) & 0xFF);
                    b += w * (p & 0xFF);
                }
                dst[y * width + x] = (src[y * width + x] & 0xFF000000)
                        | ((int) Math.round(r) << 16) | ((int) Math.round(g) << 8) | (int) Math.round(b);
            }
        }
    }
}
