/*
 * Stand-in for part of the ads SDK, which no registry here serves: an ad request, built by
 * new g_2.a_2().g().
 */
package b1;

public class g_2 {
    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
