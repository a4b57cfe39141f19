/*
 * Supplies the base host and default body format for requests configured in HttpUtils: the host
 * comes from the system property tongpinhudong.host, otherwise a fixed URL, and bodies are JSON.
 */
package com.cymedor.tongpinhudong.http;

import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.RequestBodyType;

public class RequestServer implements IRequestServer {
    @Override
    public String getHost() {
        return System.getProperty("tongpinhudong.host", "https://api.server.example/");
    }

    @Override
    public IRequestBodyStrategy getBodyType() {
        return RequestBodyType.JSON;
    }
}
