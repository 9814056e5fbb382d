/*
 * Sends each non-empty batch of events as one asynchronous HTTP request to the collect/events
 * path, with pending events appended after the new ones, and passes the incoming list on
 * unchanged. The response arrives in a kind 0 Dispatcher, which logs it and clears pending.
 */
package app.event;

import aegis.AegisConfig;
import aegis.Processor;

import com.google.gson.Gson;

import http.UrlBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import logging.Logcat;

import okhttp3.Request;

import whitelist.HttpClientHolder;

public final class EventReporter implements Processor {
    public final AegisConfig config;
    public final Logcat logcat;
    public final Gson gson;
    public final CopyOnWriteArrayList pending;

    public EventReporter(AegisConfig aegisConfig, Logcat logcat) {
        this.config = aegisConfig;
        this.logcat = logcat;
        this.gson = new Gson();
        this.pending = new CopyOnWriteArrayList();
    }

    @Override
    public List process(List request) {
        if (request.isEmpty()) {
            return request;
        }
        List mergedData;
        // Example: request [a] and pending [b, c] give the payload [a, b, c].
        if (!this.pending.isEmpty()) {
            mergedData = CollectionsKt.plus(request, this.pending);
        } else {
            mergedData = request;
        }

        // The events are sent as a JSON payload in the query string
        Request httpRequest = (new Request.Builder()).url(
                UrlBuilder.newUrlBuilder(this.config).addPathSegment("collect").addPathSegment("events")
                        .addQueryParameter("payload", this.gson.toJson(mergedData)).build()).build();
        // enqueue returns at once, so process does not wait for the upload to finish.
        HttpClientHolder.shared.get()
                .newCall(httpRequest).enqueue(new Dispatcher(this, request));
        return request;
    }
}
