// Small working replacement for NoHttp's Request (not served by any registry): a URL, a method and string params;
// GET puts the params in the query string, POST sends them form-encoded. Params whose value is null are left out
// (NBHTTP's sign leaves them out too).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public abstract class Request<T> {
    private final String mUrl;
    private final RequestMethod mMethod;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    protected Request(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
    }

    public void add(Map<String, String> params) {
        mParams.putAll(params);
    }

    okhttp3.Request toOkHttpRequest() {
        if (mMethod == RequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            return new okhttp3.Request.Builder().url(mUrl).post(form.build()).build();
        }
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            if (entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new okhttp3.Request.Builder().url(url.build()).build();
    }

    abstract T parseResponse(String body);
}
