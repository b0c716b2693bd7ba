// Stand-in for ir.metrix.sdk.m.a.e, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls: it holds the values it is built with.
package ir.metrix.sdk.m.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class e {

    /** The constructor's arguments, in order. */
    public final List<Object> values;

    public e(String v0, ir.metrix.sdk.m.d.c v1, ir.metrix.sdk.m.a.a v2, String v3) {
        values = Collections.unmodifiableList(Arrays.asList((Object) v0, v1, v2, v3));
    }
}
