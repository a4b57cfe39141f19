/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Sends the API's fields as a JSON or form body. */
public final class PostRequest extends HttpRequest<PostRequest> {
    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner, "POST");
    }
}
