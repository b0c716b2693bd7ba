/*
 * Builds request and event objects from one process-wide instance that getInstance creates with
 * the first context and debug flag. The objects returned by appInfo, sessionInfo, deviceInfo and
 * simInfo are built on first use and reused by every later request, while config is fetched again
 * after each referrer lookup. The create methods combine these cached parts with per-call values
 * such as a number turned into a string, a token or custom maps.
 */
package ir.metrix.sdk.o;

import android.content.Context;
import android.os.Build;

import ir.metrix.sdk.f;
import ir.metrix.sdk.m.b.c;
import ir.metrix.sdk.m.d.b;
import ir.metrix.sdk.p.d;
import ir.metrix.sdk.p.e;
import ir.metrix.sdk.p.g;
import ir.metrix.sdk.p.h;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestFactory {
    private static RequestFactory instance;
    private ir.metrix.sdk.m.a.a appInfo;
    private ir.metrix.sdk.m.c.a sessionInfo;
    private ir.metrix.sdk.m.d.a deviceInfo;
    private b simInfo;
    private c config;
    private ir.metrix.sdk.m.b.a referrerInfo;
    private Context context;
    /**
     * The initializer is always overwritten by the constructor, so the value that counts is the
     * one passed to the first getInstance call.
     */
    private boolean debug = true;

    private RequestFactory(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
        refreshConfig();
    }

    /**
     * Built once on first call and then cached, so later changes to the values read here are not
     * picked up while this instance lives.
     */
    private ir.metrix.sdk.m.a.a appInfo() {
        if (appInfo == null) {
            appInfo = new ir.metrix.sdk.m.a.a(e.d(context), e.e(context), e.c(context), "0.15.5", e.a(context), e.b(context),
                    f.b().a(), "android");
        }
        return appInfo;
    }

    /**
     * Wraps the cached device and SIM objects with the given token; every shown caller passes
     * null.
     */
    private ir.metrix.sdk.m.d.c createRequestInfo(String initToken) {
        return new ir.metrix.sdk.m.d.c(initToken, deviceInfo(), simInfo());
    }

    public synchronized static RequestFactory getInstance(Context context, boolean debug) {
        if (instance == null) {
            instance = new RequestFactory(context, debug);
        }
        return instance;
    }

    private ir.metrix.sdk.m.c.a sessionInfo() {
        if (sessionInfo == null) {
            sessionInfo = new ir.metrix.sdk.m.c.a(ir.metrix.sdk.p.a.a(context), h.f(ir.metrix.sdk.p.a.k(context)),
                    ir.metrix.sdk.p.a.j(context), ir.metrix.sdk.p.a.h(context), ir.metrix.sdk.p.a.g(context),
                    ir.metrix.sdk.p.a.c(context), ir.metrix.sdk.p.a.d(context), ir.metrix.sdk.p.a.e(context),
                    ir.metrix.sdk.p.a.f(context));
        }
        return sessionInfo;
    }

    private ir.metrix.sdk.m.d.a deviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new ir.metrix.sdk.m.d.a("android", Build.VERSION.SDK_INT, h.f(Build.VERSION.RELEASE), h.f(Locale.getDefault().getDisplayLanguage()),
                    h.f(ir.metrix.sdk.p.b.e(context)), h.f(ir.metrix.sdk.p.b.c(context)), null, null, h.f(ir.metrix.sdk.p.b.d(context)),
                    h.f(ir.metrix.sdk.p.b.a(context)), ir.metrix.sdk.p.b.b(context), h.f(Build.MODEL),
                    h.f(Build.BRAND), h.f(Build.BOARD), h.f(Build.PRODUCT), h.f(Build.DEVICE), h.f(Build.DISPLAY), h.f(Build.MANUFACTURER),
                    h.f(Build.BOOTLOADER), h.f(ir.metrix.sdk.p.b.b()), h.f(ir.metrix.sdk.p.b.f(context)), ir.metrix.sdk.p.b.j(context),
                    ir.metrix.sdk.p.b.l(context), ir.metrix.sdk.p.b.i(context), ir.metrix.sdk.p.b.g(context), ir.metrix.sdk.p.b.k(context),
                    ir.metrix.sdk.p.b.h(context), ir.metrix.sdk.p.b.c());
        }
        return deviceInfo;
    }

    /**
     * On the first call the current config goes into a new object; on later calls the same object
     * receives it through a. Config is then fetched again, so each call hands over the config
     * fetched by the previous call, or by the constructor the first time.
     */
    private ir.metrix.sdk.m.b.a referrerInfo() {
        if (referrerInfo == null)
            referrerInfo = new ir.metrix.sdk.m.b.a(config);
        else
            referrerInfo.a(config);
        refreshConfig();
        return referrerInfo;
    }

    private b simInfo() {
        if (simInfo == null) {
            simInfo = new b(h.f(g.c(context)), h.f(g.d(context)),
                    g.a(context), h.f(g.b(context)));
        }
        return simInfo;
    }

    private void refreshConfig() {
        config = d.a(context, debug);
    }

    public ir.metrix.sdk.m.a.b createEvent(long tagAndSlug, String token) {
        return createEvent(tagAndSlug, token, null, null);
    }

    public ir.metrix.sdk.m.a.b createEvent(long tagAndSlug, String token, Map<String, String> customAttributes, Map<String, Double> customMetrics) {
        // The long is sent as its decimal string, so 42 becomes "42".
        return new ir.metrix.sdk.m.a.b(String.valueOf(tagAndSlug), createRequestInfo(null), appInfo(), null,
                customAttributes, customMetrics, token);
    }

    public ir.metrix.sdk.m.a.e createSessionEvent(Long sessionNum) {
        // sessionNum is a boxed Long, so String.valueOf takes its Object overload and a null
        // argument yields the text "null" rather than an exception.
        return new ir.metrix.sdk.m.a.e(String.valueOf(sessionNum), createRequestInfo(null), appInfo(), null);
    }

    public ir.metrix.sdk.m.a.f createAttributionEvent(Long refreshNum, List<String> trackerToken, Long start, Long end) {
        return new ir.metrix.sdk.m.a.f(String.valueOf(refreshNum), createRequestInfo(null), appInfo(), null, trackerToken, start, end);
    }

    /**
     * The Boolean parameter config hides the field of the same name, so this argument is what gets
     * passed on, while referrerInfo() uses the field and refreshes it as a side effect.
     */
    public ir.metrix.sdk.m.c.b createNetworkRequest(String token, Integer sessionNum, Boolean config) {
        return new ir.metrix.sdk.m.c.b(token, sessionNum, referrerInfo(), sessionInfo(), config);
    }
}
