/*
 * Holds one process-wide bridge, built once at class load if PlatformFactory reports support, else
 * null. getInstance() then returns null, and isAvailable() reports false.
 */
package app.platform;

import provider.PlatformProvider;
import provider.ProviderConfig;

public abstract class PlatformBridge {

    public final PlatformProvider platform;
    public final ProviderConfig delegate;

    public static final PlatformBridge instance;

    static {
        instance = PlatformFactory.isSupported()?PlatformFactory.create():null;
    }

    public PlatformBridge(PlatformProvider platform, ProviderConfig delegate) {
        this.platform = platform;
        this.delegate = delegate;
    }

    public static boolean isAvailable(){
        return instance!=null?true: false;
    }

    public static PlatformBridge getInstance() {
        return instance;
    }
}
