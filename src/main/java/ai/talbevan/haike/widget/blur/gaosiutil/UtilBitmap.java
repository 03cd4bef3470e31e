/*
 * Returns a blurred copy of a bitmap, or null for a null source. The source is first shrunk by
 * SCALE in each direction. Three rounds of box blur with RADIUS then run over the packed ARGB
 * pixels. Each round blurs along rows from pixels into buffer, then along columns from buffer back
 * into pixels, so the result always ends in pixels before it is written back. The returned bitmap
 * keeps the reduced size.
 */
package ai.talbevan.haike.widget.blur.gaosiutil;

import android.graphics.Bitmap;

/**
 * 高斯模糊（近似）：a three-pass box blur on a reduced copy of the picture.
 */
public class UtilBitmap {

    private static final int SCALE = 8;
    private static final int RADIUS = 8;

    /**
     * @return a blurred copy of the bitmap (smaller than the original; scale it when drawing), or
     * null for null
     */
    public static Bitmap setFilterBlur(Bitmap source) {
        if (source == null) {
            return null;
        }
        // Integer division with a floor of 1. For example, a 100x50 source gives 12x6, and a
        // 5-pixel-wide source gives 1 rather than 0, so the pixel arrays are never empty.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        // The copy is mutable and ARGB_8888, so setPixels can write to it and every pixel is one
        // packed int with alpha in the top byte.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Repeating a box blur three times brings its weighting close to a Gaussian.
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, buffer, width, height, RADIUS);
            boxBlurVertical(buffer, pixels, width, height, RADIUS);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int radius) {
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the row edges, and count divides by the pixels actually
                // summed. For example, with width 12 and radius 8, x=0 sums k=0..8, so count is 9.
                for (int k = Math.max(0, x - radius); k <= Math.min(width - 1, x + radius); k++) {
                    int p = in[row + k];
                    // The unsigned shift keeps alpha in 0..255. Each channel sum is at most
                    // 17*255, so it cannot overflow.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                out[row + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    private static void boxBlurVertical(int[] in, int[] out, int width, int height, int radius) {
        // Runs column by column; index k*width+x walks down column x.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, y - radius); k <= Math.min(height - 1, y + radius); k++) {
                    int p = in[k * width + x];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                out[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
