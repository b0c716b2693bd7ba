// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging), which
// cannot be had here: the FCM client needs Google's push service. The token is generated once and
// kept in the app's private preferences, so it lasts for the app install. Topic subscriptions are
// sent over HTTP to the topic service whose address the JVM system property
// "peaky.googleApiUrl" gives (Google's instance-id address by default):
// POST / DELETE {address}iid/v1/{token}/rel/topics/{topic}.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessaging {

    public static final String ADDRESS_PROPERTY = "peaky.googleApiUrl";
    public static final String DEFAULT_ADDRESS = "https://iid.googleapis.com/";

    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firebase-messaging");
        t.setDaemon(true);
        return t;
    });

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("FirebaseMessaging needs a running application.");
        }
        // A new application (a new process) gets a new instance; its token still comes from prefs.
        if (instance == null || instance.context != application) {
            instance = new FirebaseMessaging(application);
        }
        return instance;
    }

    public Task<String> getToken() {
        return run(this::token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return run(() -> topicRequest("POST", topic));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return run(() -> topicRequest("DELETE", topic));
    }

    private synchronized String token() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            // The token is 32 hexadecimal characters from a random UUID, not a registration token
            // issued by the FCM servers as in the real library.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    private Void topicRequest(String method, String topic) throws IOException {
        // Only a null or empty topic is rejected here, whereas the real library also rejects names
        // outside its allowed character set.
        if (topic == null || topic.isEmpty()) throw new IllegalArgumentException("Invalid topic name: " + topic);
        String address = System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS);
        if (!address.endsWith("/")) address += "/";
        URL url = new URL(address + "iid/v1/" + URLEncoder.encode(token(), "UTF-8")
                + "/rel/topics/" + URLEncoder.encode(topic, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                InputStream err = connection.getErrorStream();
                String body = err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8);
                throw new IOException("Topic " + method + " " + topic + " failed: HTTP " + code + " " + body);
            }
            return null;
        } finally {
            connection.disconnect();
        }
    }

    private <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
