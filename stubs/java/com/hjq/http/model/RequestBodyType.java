/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.model;

import com.hjq.http.config.IRequestBodyStrategy;

public enum RequestBodyType implements IRequestBodyStrategy {
    /** Multipart form of File fields (uploads). */
    FORM,
    JSON
}
