/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

public interface IRequestInterceptor {
    /** Called before each request is built; may change its params and headers. */
    void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers);
}
