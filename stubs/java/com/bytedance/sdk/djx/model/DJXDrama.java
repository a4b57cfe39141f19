/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String desc;
    public String coverImage;
    /** Episode count. */
    public int total;
    /** Episode, from 1. */
    public int index = 1;
}
