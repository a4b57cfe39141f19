/* Stand-in for the GDT ad SDK: only the members this app calls (the placeholder ads never fail). */
package com.qq.e.comm.util;

public class AdError {
}
