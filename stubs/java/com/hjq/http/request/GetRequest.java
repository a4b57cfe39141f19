/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Sends the API's fields as query parameters. */
public final class GetRequest extends HttpRequest<GetRequest> {
    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner, "GET");
    }
}
