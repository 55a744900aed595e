/*
 * Stand-in for part of the ads SDK, which no registry here serves: the error handed to d_2.h.
 * The stand-in's loader always fills its requests, so it never makes one.
 */
package b1;

public class m_2 {
}
