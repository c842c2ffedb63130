/*
 * Wraps one shared OkHttpClient behind a lazily created singleton. get and reportPost each build a
 * request and pass it to execute, which turns any non-2xx status into an IOException and otherwise
 * returns the response body as text.
 */
package com.garrorix.haibao.sdk.framework;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP calls; call them off the main thread.
 */
public class OkHttpClientManager {

	private static OkHttpClientManager instance;
	private OkHttpClient client = new OkHttpClient();

	public static synchronized OkHttpClientManager getInstance() {
		if (instance == null) {
			instance = new OkHttpClientManager();
		}
		return instance;
	}

	public String get(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		return execute(request);
	}

	public String reportPost(String url, Map<String, String> form) throws IOException {
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entry : form.entrySet()) {
			// A null value is posted as an empty field, so the key still appears in the form.
			builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		Request request = new Request.Builder().url(url).post(builder.build()).build();
		return execute(request);
	}

	private String execute(Request request) throws IOException {
		Response response = client.newCall(request).execute();
		try {
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code() + " " + request.url());
			}
			return response.body().string();
		} finally {
			// Runs on both the error path and the success path, so the response is released either
			// way.
			response.close();
		}
	}
}
