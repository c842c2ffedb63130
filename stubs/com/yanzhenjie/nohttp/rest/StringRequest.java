// Small working replacement for NoHttp's StringRequest (not served by any registry): the response body as a String.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

public class StringRequest extends Request<String> {
    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    String parseResponse(String body) {
        return body;
    }
}
