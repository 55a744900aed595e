/*
 * Stand-in for part of the ads SDK, which no registry here serves: the ad listener. A loader calls
 * h when a request fails and n when an ad has loaded; both do nothing unless overridden.
 */
package b1;

public abstract class d_2 {
    public void h(m_2 error) {
    }

    public void n() {
    }
}
