/*
 * Supplies capture sizes, scaling any aspect ratio to 1080 pixels high.
 */
package cast.debug;

public final class ScreenResolution {

    public static final ScreenResolution INSTANCE = new ScreenResolution();

    public final int[] getDefaultResolution() {
        return new int[]{1920, 1080};
    }

    public final int[] computeScaledResolution(int width, int height) {
        int[] array = new int[2];
        // E.g. 1366x768 gives 1920.9 and truncates to 1920; an odd width drops by one.
        array[0] = (int) (((float) width / (float) height) * 1080);
        array[0] = (array[0] % 2 == 0) ? array[0] : (array[0] - 1);
        array[1] = 1080;
        return array;
    }

    private ScreenResolution() {

    }
}
