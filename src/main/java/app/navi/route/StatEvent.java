/*
 * Holds one statistic. sdk, version and code are fixed at construction, while content stays null
 * until setContent. The context is not kept.
 */
package app.navi.route;

import android.content.Context;

/**
 * One usage statistic of the navigation: SDK, version, event code and its JSON content.
 */
public class StatEvent {

    public final String sdk, version, code;
    public String content;

    public StatEvent(Context context, String sdk, String version, String code) {
        this.sdk = sdk;
        this.version = version;
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
