/*
 * Singleton that holds the server address. init reads it from the string resource api_host, and
 * setApiHost replaces it, as the tests do to point the screens at their stub server.
 */
package com.welvolia.apps.quanmaomao.library.environment.constants;

import com.welvolia.apps.quanmaomao.library.R;
import com.welvolia.apps.quanmaomao.library.environment.CustomApplication;

public final class AppConstants {
    public static final AppConstants INSTANCE = new AppConstants();
    // The server's address; every API path is appended to it
    private String apiHost;

    private AppConstants() {
    }

    public void init() {
        apiHost = CustomApplication.getInstance().getString(R.string.api_host);
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }
}
