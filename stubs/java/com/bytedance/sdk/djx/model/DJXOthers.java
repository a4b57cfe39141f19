/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.model;

/** Extra answer data; the stand-in has none. */
public class DJXOthers {
}
