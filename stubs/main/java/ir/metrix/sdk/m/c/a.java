// Stand-in for ir.metrix.sdk.m.c.a, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls: it holds the values it is built with.
package ir.metrix.sdk.m.c;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class a {

    /** The constructor's arguments, in order. */
    public final List<Object> values;

    public a(String v0, String v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8) {
        values = Collections.unmodifiableList(Arrays.asList((Object) v0, v1, v2, v3, v4, v5, v6, v7, v8));
    }
}
