/*
 * Holds the details of one failed WebView page load: the device, the app build, connectivity, and
 * the request and error that failed. Each field is public and can also be read or written through
 * a getter or setter. Gson serializes the fields by name when the error report is sent to the
 * view.
 */
package app.login;

public class ErrorReport{
    public String deviceName;
    public String url;
    /**
     * The description text of the WebView error and the HTTP method of the request that failed.
     */
    public String errorDescription, httpMethod;
    /**
     * Error code taken from WebResourceError, which uses WebViewClient's ERROR_ constants.
     */
    public int errorCode;
    /**
     * Type name of the active network; it stays null when no network is active.
     */
    public String connectionType;
    /**
     * connected is false when no network is active; emulatorDetected has a setter but no getter.
     */
    public boolean connected, rootDetected, emulatorDetected;
    public String appVersion;
    public int versionCode;
    /**
     * Android API level, filled from Build.VERSION.SDK_INT.
     */
    public int sdkVersion;

    public String getDeviceName() {
        return deviceName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isRootDetected() {
        return rootDetected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setRootDetected(boolean rootDetected) {
        this.rootDetected = rootDetected;
    }

    public void setEmulatorDetected(boolean emulatorDetected) {
        this.emulatorDetected = emulatorDetected;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
