// Stand-in for ir.metrix.sdk.p.h, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls.
package ir.metrix.sdk.p;

public final class h {

    private h() {
    }

    /** Hands the value on unchanged. */
    public static String f(String value) {
        return value;
    }
}
