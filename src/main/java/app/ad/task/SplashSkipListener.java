/*
 * Callback through which a splash ad tells its caller to move on to the next page.
 */
package app.ad.task;

public interface SplashSkipListener {
    void skipNextPager();
}
