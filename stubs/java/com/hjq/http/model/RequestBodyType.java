/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.model;

import com.hjq.http.config.IRequestBodyStrategy;

public enum RequestBodyType implements IRequestBodyStrategy {
    /** Form fields; multipart when a value is a File. */
    FORM,
    JSON
}
