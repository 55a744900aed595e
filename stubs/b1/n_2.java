/*
 * Stand-in for part of the ads SDK, which no registry here serves: a native ad's media content:
 * its video controller (w_2) and, through c(), whether it holds a video.
 */
package b1;

public interface n_2 {
    w_2 getVideoController();

    boolean c();
}
