// Stand-in for ir.metrix.sdk.p.g, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls. The stand-in collects no app, device or
// network data, so each getter answers null.
package ir.metrix.sdk.p;

import android.content.Context;

public final class g {

    private g() {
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
}
