/*
 * Callback reporting that an ad has finished, carrying an integer request type.
 */
package com.cymedor.tongpinhudong.listener;

public interface OnAdListener {
    void onAdComplete(int requestType);
}
