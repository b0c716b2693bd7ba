// Stand-in for ir.metrix.sdk.Metrix (the Metrix analytics SDK), which no registry serves. It
// accepts the calls the project makes (onCreate, getInstance, newEvent) and, in place of sending
// them, logs each event and keeps it in memory (getReportedEvents) under the configured app id.
package ir.metrix.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Metrix {

    private static final String TAG = "Metrix";

    /** One reported event: the app id it went under, its slug and a copy of its attributes. */
    public static final class Event {
        public final String appId;
        public final String slug;
        public final Map<String, String> attributes;

        Event(String appId, String slug, Map<String, String> attributes) {
            this.appId = appId;
            this.slug = slug;
            this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
        }

        @Override
        public String toString() {
            return slug + " " + attributes;
        }
    }

    private static volatile Metrix instance;
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private final MetrixConfig config;

    private Metrix(MetrixConfig config) {
        this.config = config;
    }

    public static synchronized void onCreate(MetrixConfig config) {
        instance = new Metrix(config);
        Log.i(TAG, "initialized with app id " + config.appId);
    }

    /** Throws until onCreate has been called. */
    public static Metrix getInstance() {
        Metrix current = instance;
        if (current == null) throw new IllegalStateException("Metrix is not initialized, call onCreate first.");
        return current;
    }

    public void newEvent(String slug, Map<String, String> attributes) {
        Event event = new Event(config.appId, slug, attributes == null ? Collections.emptyMap() : attributes);
        events.add(event);
        Log.i(TAG, "event: " + event);
    }

    public static List<Event> getReportedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
