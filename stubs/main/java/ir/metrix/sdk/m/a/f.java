// Stand-in for ir.metrix.sdk.m.a.f, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls: it holds the values it is built with.
package ir.metrix.sdk.m.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class f {

    /** The constructor's arguments, in order. */
    public final List<Object> values;

    public f(String v0, ir.metrix.sdk.m.d.c v1, ir.metrix.sdk.m.a.a v2, String v3, List<String> v4, Long v5, Long v6) {
        values = Collections.unmodifiableList(Arrays.asList((Object) v0, v1, v2, v3, v4, v5, v6));
    }
}
