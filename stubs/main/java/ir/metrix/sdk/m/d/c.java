// Stand-in for ir.metrix.sdk.m.d.c, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls: it holds the values it is built with.
package ir.metrix.sdk.m.d;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class c {

    /** The constructor's arguments, in order. */
    public final List<Object> values;

    public c(String v0, ir.metrix.sdk.m.d.a v1, ir.metrix.sdk.m.d.b v2) {
        values = Collections.unmodifiableList(Arrays.asList((Object) v0, v1, v2));
    }
}
