// Stand-in for ir.metrix.sdk.m.a.b, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls: it holds the values it is built with.
package ir.metrix.sdk.m.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class b {

    /** The constructor's arguments, in order. */
    public final List<Object> values;

    public b(String v0, ir.metrix.sdk.m.d.c v1, ir.metrix.sdk.m.a.a v2, String v3, Map<String, String> v4, Map<String, Double> v5, String v6) {
        values = Collections.unmodifiableList(Arrays.asList((Object) v0, v1, v2, v3, v4, v5, v6));
    }
}
