/*
 * Small replacement for the NotchTools library, own code written from its callers: the notch found.
 */
package notchtools.geek.com.notchtools.core;

public class NotchProperty {
    private final int marginTop;

    public NotchProperty(int marginTop) {
        this.marginTop = marginTop;
    }

    /** The display cutout's top safe inset in pixels, 0 without a cutout. */
    public int getMarginTop() {
        return marginTop;
    }
}
