// Stand-in for com.yandex.metrica.YandexMetrica (the AppMetrica analytics SDK), which no registry
// serves. It accepts the calls the project makes (activate, enableActivityAutoTracking,
// reportEvent) and, in place of sending them, logs each event and keeps it in memory
// (getReportedEvents) under the activated api key.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class YandexMetrica {

    private static final String TAG = "YandexMetrica";

    /** One reported event: the api key it went under, its name and its JSON attributes (or null). */
    public static final class Event {
        public final String apiKey;
        public final String name;
        public final String json;

        Event(String apiKey, String name, String json) {
            this.apiKey = apiKey;
            this.name = name;
            this.json = json;
        }

        @Override
        public String toString() {
            return name + (json == null ? "" : " " + json);
        }
    }

    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private static volatile YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        Log.i(TAG, "activated for " + context.getPackageName());
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking on for " + application.getPackageName());
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, (String) null);
    }

    /** Events reported before activate() are dropped, as the SDK has no key to send them with. */
    public static void reportEvent(String eventName, String jsonValue) {
        YandexMetricaConfig current = config;
        if (current == null) {
            Log.w(TAG, "not activated, event dropped: " + eventName);
            return;
        }
        Event event = new Event(current.apiKey, eventName, jsonValue);
        events.add(event);
        Log.i(TAG, "event: " + event);
    }

    public static List<Event> getReportedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
