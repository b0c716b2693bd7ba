// Stand-in for ir.metrix.sdk.m.b.c, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory uses: the SDK configuration it reads.
package ir.metrix.sdk.m.b;

public class c {

    /** Whether the SDK runs in debug mode. */
    public final boolean debug;

    public c(boolean debug) {
        this.debug = debug;
    }
}
