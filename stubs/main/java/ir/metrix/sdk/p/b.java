// Stand-in for ir.metrix.sdk.p.b, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls. The stand-in collects no app, device or
// network data, so each getter answers null.
package ir.metrix.sdk.p;

import android.content.Context;

public final class b {

    private b() {
    }

    public static String a(Context context) {
        return null;
    }

    public static String b(Context context) {
        return null;
    }

    public static String c(Context context) {
        return null;
    }

    public static String d(Context context) {
        return null;
    }

    public static String e(Context context) {
        return null;
    }

    public static String f(Context context) {
        return null;
    }

    public static String g(Context context) {
        return null;
    }

    public static String h(Context context) {
        return null;
    }

    public static String i(Context context) {
        return null;
    }

    public static String j(Context context) {
        return null;
    }

    public static String k(Context context) {
        return null;
    }

    public static String l(Context context) {
        return null;
    }

    public static String b() {
        return null;
    }

    public static String c() {
        return null;
    }
}
