// Stand-in for ir.dorravo.sdk.p.d, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.dorravo.sdk.o.RequestFactory calls.
package ir.dorravo.sdk.p;

import android.content.Context;

import ir.dorravo.sdk.m.b.c;

public final class d {

    private d() {
    }

    /** Builds the configuration from the debug flag; the stand-in reads nothing from context. */
    public static c a(Context context, boolean debug) {
        return new c(debug);
    }
}
