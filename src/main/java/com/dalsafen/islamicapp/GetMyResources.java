/*
 * Raw audio resources indexed by the same position FragmentOne uses for its texts.
 */
package com.dalsafen.islamicapp;

public class GetMyResources {
    public static int[] audio = {
            R.raw.muawidhatayn, R.raw.ikhlas, R.raw.falaq, R.raw.naas
            , R.raw.kafiroon, R.raw.nasr
    };
}
