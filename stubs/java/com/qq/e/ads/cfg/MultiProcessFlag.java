/* Stand-in for the GDT ad SDK: only the members this app calls. */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
