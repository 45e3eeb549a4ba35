/* Stand-in for the OneSignal 4.x SDK (a push service whose server cannot be reached here): only what the app calls. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    private final String title, body;
    private final JSONObject additionalData;

    OSNotification(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
