/**
 * Stand-in for the Tencent IM SDK's TIMUserProfile (not served by any registry): the nick name and
 * face url the app's server registered for the IM account. They are asked of that server (the
 * server stand-in's GET im/profile) at the address the system property valrino.apiUrl names.
 */
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    /** The account's profile as the server holds it now (network: not on the main thread). */
    static TIMUserProfile fetch(String identifier) throws IOException {
        URL url = new URL(System.getProperty("valrino.apiUrl") + "im/profile?identifier=" + URLEncoder.encode(identifier, "UTF-8"));
        try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            JSONObject profile = new JSONObject(in.next());
            return new TIMUserProfile(identifier, profile.getString("nick"), profile.getString("face"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
