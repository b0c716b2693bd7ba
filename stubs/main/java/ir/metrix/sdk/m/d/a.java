// Stand-in for ir.metrix.sdk.m.d.a, a class of the Metrix analytics SDK (obfuscated names), which no
// registry serves. Only what ir.metrix.sdk.o.RequestFactory calls: it holds the values it is built with.
package ir.metrix.sdk.m.d;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class a {

    /** The constructor's arguments, in order. */
    public final List<Object> values;

    public a(String v0, int v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8, String v9, String v10, String v11, String v12, String v13, String v14, String v15, String v16, String v17, String v18, String v19, String v20, String v21, String v22, String v23, String v24, String v25, String v26, String v27) {
        values = Collections.unmodifiableList(Arrays.asList((Object) v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18, v19, v20, v21, v22, v23, v24, v25, v26, v27));
    }
}
