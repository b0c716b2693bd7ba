// Stand-in for ir.metrix.sdk.m.b.a, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls: it holds the configuration handed to it.
package ir.metrix.sdk.m.b;

public class a {

    private c config;

    public a(c config) {
        this.config = config;
    }

    /** Replaces the configuration held. */
    public void a(c config) {
        this.config = config;
    }
}
