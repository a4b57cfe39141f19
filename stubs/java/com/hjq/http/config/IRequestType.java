/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.config;

/** Lets a server or an API choose how a POST body is encoded. */
public interface IRequestType {
    IRequestBodyStrategy getBodyType();
}
