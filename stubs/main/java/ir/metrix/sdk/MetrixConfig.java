// Stand-in for ir.metrix.sdk.MetrixConfig (the Metrix analytics SDK), which no registry serves.
// Only what the project calls: new MetrixConfig(application, appId).
package ir.metrix.sdk;

import android.app.Application;

public class MetrixConfig {

    public final Application application;
    public final String appId;

    public MetrixConfig(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }
}
