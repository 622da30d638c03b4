/*
 * Declares one callback, adClosed, that implementers run when an ad closes.
 */
package chipmunk.com.phonetest.ads;

public interface InterstitialAdListener {
    void adClosed();
}
