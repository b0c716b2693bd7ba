// Stand-in for ir.metrix.sdk.f, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls. The stand-in collects no app, device or
// network data, so each getter answers null.
package ir.metrix.sdk;

public final class f {

    private static final f instance = new f();

    private f() {
    }

    public static f b() {
        return instance;
    }

    public String a() {
        return null;
    }
}
