/*
 * Stand-in for part of the ads SDK, which no registry here serves: video options for native ads,
 * built by new x_2.a_2().b(startMuted).a().
 */
package b1;

public class x_2 {
    final boolean startMuted;

    x_2(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a_2 {
        private boolean startMuted = true;

        public a_2 b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public x_2 a() {
            return new x_2(startMuted);
        }
    }
}
