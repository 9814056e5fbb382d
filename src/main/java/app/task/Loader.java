/*
 * Runs one blocking request on the shared OkHttp client and returns the body text, so it has to be
 * called off the main thread.
 */
package app.task;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import whitelist.HttpClientHolder;

/**
 * Loads a text for a kind 0 CallbackTask: GET url, or POST body (form parameters) when there is one.
 */
public final class Loader {
    public static String load(String url, String body) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            // A non-null body, even an empty one, turns the request into a form POST.
            request.post(RequestBody.create(body, MediaType.get("application/x-www-form-urlencoded")));
        }
        // try-with-resources closes the response on every path, including the thrown IOException.
        try (Response response = HttpClientHolder.shared.get().newCall(request.build()).execute()) {
            ResponseBody responseBody = response.body();
            // A non-2xx status or a missing body fails with the status code and url instead of
            // returning a blank text.
            if (!response.isSuccessful() || responseBody == null) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return responseBody.string();
        }
    }
}
