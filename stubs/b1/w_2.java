/*
 * Stand-in for part of the ads SDK, which no registry here serves: the video controller of a
 * native ad's media. a(callback) registers the callback for the video's events; the stand-in's
 * test ads hold no video, so none is ever raised.
 */
package b1;

public class w_2 {
    a_2 callback;

    public void a(a_2 callback) {
        this.callback = callback;
    }

    public abstract static class a_2 {
        /** Called when the video ends. */
        public void a() {
        }
    }
}
