/*
 * Small replacement for the NotchTools library, own code written from its callers.
 */
package notchtools.geek.com.notchtools.core;

public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
