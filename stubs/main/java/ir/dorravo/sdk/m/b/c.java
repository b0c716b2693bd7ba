// Stand-in for ir.dorravo.sdk.m.b.c, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.dorravo.sdk.o.RequestFactory uses: the SDK configuration it reads.
package ir.dorravo.sdk.m.b;

public class c {

    /** Whether the SDK runs in debug mode. */
    public final boolean debug;

    public c(boolean debug) {
        this.debug = debug;
    }
}
