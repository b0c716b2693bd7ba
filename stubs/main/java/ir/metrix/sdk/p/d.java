// Stand-in for ir.metrix.sdk.p.d, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls.
package ir.metrix.sdk.p;

import android.content.Context;

import ir.metrix.sdk.m.b.c;

public final class d {

    private d() {
    }

    /** Builds the configuration from the debug flag; the stand-in reads nothing from context. */
    public static c a(Context context, boolean debug) {
        return new c(debug);
    }
}
