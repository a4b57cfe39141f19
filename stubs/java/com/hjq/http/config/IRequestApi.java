/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.config;

public interface IRequestApi {
    /** Path relative to the server's host. */
    String getApi();
}
