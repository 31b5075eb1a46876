/*
 * Stand-in for the speech recognition SDK (not fetched): the settings of one recognition session.
 */
package com.baidu.voicerecognition.android;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

/**
 * Settings for one session of {@link VoiceRecognitionClient}. The recorded audio is posted to
 * the search URL. Requests stay on this machine: only the path and query of the URL handed to
 * {@link #setSearchUrl} are kept, and they are sent to {@link #serverBase}.
 */
public class VoiceRecognitionConfig {
    /**
     * Scheme, host and port every search request goes to. Tests point it at their own server.
     */
    public static volatile String serverBase = "http://127.0.0.1:8080";

    private final int productId;
    private String searchPath = "/";
    private boolean voicePower = true;
    private int resourceType;
    private int prop;
    private boolean useDefaultAudioSource = true;
    private String location;
    private boolean compress = true;
    private boolean nlu;
    private int sampleRate = 16000;

    public VoiceRecognitionConfig(int productId) {
        this.productId = productId;
    }

    /**
     * Sets where the audio is posted. The path and query are kept and sent to {@link #serverBase};
     * the host named in url is not contacted.
     */
    public void setSearchUrl(String url) {
        String path = "/";
        try {
            URI uri = new URI(url);
            if (uri.getRawPath() != null && uri.getRawPath().length() > 0) {
                path = uri.getRawPath();
            }
            if (uri.getRawQuery() != null) {
                path = path + "?" + uri.getRawQuery();
            }
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("bad search url: " + url, e);
        }
        searchPath = path;
    }

    /** Whether volume reports are wanted; this stand-in reports no volume either way. */
    public void enableVoicePower(boolean enable) {
        voicePower = enable;
    }

    public void setResourceType(int type) {
        resourceType = type;
    }

    public void setProp(int prop) {
        this.prop = prop;
    }

    /**
     * false: the client records nothing itself and uses only the audio handed to
     * {@link VoiceRecognitionClient#feedAudioBuffer}.
     */
    public void setUseDefaultAudioSource(boolean useDefault) {
        useDefaultAudioSource = useDefault;
    }

    /** Location parameters sent along with the audio. */
    public void setLocation(String location) {
        this.location = location;
    }

    /** Whether the posted audio is gzip-compressed (on by default). */
    public void setmEnableCompress(boolean enable) {
        compress = enable;
    }

    /** Asks the server for the understanding result along with the text. */
    public void enableNLU() {
        nlu = true;
    }

    /** Sample rate in Hz of the 16-bit mono PCM that is fed in. */
    public void setSampleRate(int rate) {
        sampleRate = rate;
    }

    boolean isUseDefaultAudioSource() {
        return useDefaultAudioSource;
    }

    boolean isCompressEnabled() {
        return compress;
    }

    int getSampleRate() {
        return sampleRate;
    }

    /**
     * The full URL the audio goes to: serverBase, the search path, and the session parameters
     * (pid, rate, prop, res, nlu, loc) added to the query.
     */
    String getRequestUrl() {
        String base = serverBase;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        StringBuilder sb = new StringBuilder(base).append(searchPath);
        sb.append(searchPath.indexOf('?') < 0 ? '?' : '&');
        sb.append("pid=").append(productId);
        sb.append("&rate=").append(sampleRate);
        sb.append("&prop=").append(prop);
        sb.append("&res=").append(resourceType);
        sb.append("&nlu=").append(nlu ? 1 : 0);
        if (location != null) {
            try {
                sb.append("&loc=").append(URLEncoder.encode(location, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
