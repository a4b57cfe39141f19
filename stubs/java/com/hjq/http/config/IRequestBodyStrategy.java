/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.config;

public interface IRequestBodyStrategy {
}
