/*
 * Stand-in for the speech recognition SDK (not fetched): a small working client that posts the
 * audio it is fed to the configured search URL and hands the answer back as the final result.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * One recognition session at a time. The caller hands in 16-bit PCM through
 * {@link #feedAudioBuffer}; {@link #speakFinish} posts all of it to the config's search URL on a
 * background thread, and the response body reaches the listener, on that thread, as
 * {@link #CLIENT_STATUS_FINISH} with a one-element {@code List<String>}. Failures reach
 * {@link VoiceClientStatusChangeListener#onError}; {@link #stopVoiceRecognition} ends the session
 * with {@link #CLIENT_STATUS_USER_CANCELED} and drops any answer still on its way.
 */
public class VoiceRecognitionClient {
    /** startVoiceRecognition: the session has started. */
    public static final int START_WORK_RESULT_WORKING = 0;
    /** startVoiceRecognition: an earlier session is still recording or waiting for its answer. */
    public static final int START_WORK_RESULT_RECOGNIZING = 1;
    /**
     * startVoiceRecognition: listener or config missing, or the config asks the client to record
     * by itself, which this client does not do.
     */
    public static final int START_WORK_RESULT_BAD_ARGUMENT = 2;

    /** The session has started and takes audio. */
    public static final int CLIENT_STATUS_START_RECORDING = 0;
    /** The first audio of the session has arrived. */
    public static final int CLIENT_STATUS_SPEECH_START = 1;
    /** Speech has ended; the audio is being sent. */
    public static final int CLIENT_STATUS_SPEECH_END = 4;
    /** Final result; obj is a {@code List<String>} holding the response body. */
    public static final int CLIENT_STATUS_FINISH = 5;
    /** Partial result; obj is a {@code List<String>}. This client sends only final results. */
    public static final int CLIENT_STATUS_UPDATE_RESULTS = 10;
    /** The session was stopped by stopVoiceRecognition. */
    public static final int CLIENT_STATUS_USER_CANCELED = 0xF000;

    /** Network status: the audio upload has started. */
    public static final int NETWORK_STATUS_START = 1;
    /** Network status: the answer has been read. */
    public static final int NETWORK_STATUS_FINISH = 2;

    /** Error types, the high half of each error code. */
    public static final int ERROR_CLIENT = 1;
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_SERVER = 3;
    public static final int ERROR_RECORDER = 4;

    /** The server could not be reached, or the connection failed. */
    public static final int ERROR_NETWORK_CONNECT = ERROR_NETWORK << 16 | 2;
    /** The server did not answer in time. */
    public static final int ERROR_NETWORK_TIMEOUT = ERROR_NETWORK << 16 | 3;
    /** The server answered with an HTTP status other than 200. */
    public static final int ERROR_SERVER_HTTP = ERROR_SERVER << 16 | 1;
    /** The server answered 200 with an empty body. */
    public static final int ERROR_SERVER_EMPTY_RESULT = ERROR_SERVER << 16 | 2;
    /** speakFinish came before any audio was fed. */
    public static final int ERROR_NO_SPEECH = ERROR_RECORDER << 16 | 1;

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;

    /** Receives the session's statuses, results and errors. */
    public interface VoiceClientStatusChangeListener {
        void onClientStatusChange(int status, Object obj);

        void onNetworkStatusChange(int status, Object obj);

        void onError(int errorType, int errorCode);
    }

    private static final class Session {
        final VoiceClientStatusChangeListener listener;
        final VoiceRecognitionConfig config;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        boolean speechEnded;

        Session(VoiceClientStatusChangeListener listener, VoiceRecognitionConfig config) {
            this.listener = listener;
            this.config = config;
        }
    }

    private static VoiceRecognitionClient instance;

    private String apiKey;
    private String secretKey;
    /** The running session, or null. Guarded by this. */
    private Session session;

    private VoiceRecognitionClient() {
    }

    /** The one client of this process. */
    public static synchronized VoiceRecognitionClient getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecognitionClient();
        }
        return instance;
    }

    /** Keeps the app's keys; this client has no token service to show them to. */
    public synchronized void setTokenApis(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    /**
     * Starts a session and reports {@link #CLIENT_STATUS_START_RECORDING} to listener before
     * returning {@link #START_WORK_RESULT_WORKING}. Returns another START_WORK_RESULT_ code,
     * without telling the listener, when no session can start.
     */
    public int startVoiceRecognition(VoiceClientStatusChangeListener listener,
            VoiceRecognitionConfig config) {
        if (listener == null || config == null || config.isUseDefaultAudioSource()) {
            return START_WORK_RESULT_BAD_ARGUMENT;
        }
        synchronized (this) {
            if (session != null) {
                return START_WORK_RESULT_RECOGNIZING;
            }
            session = new Session(listener, config);
        }
        listener.onClientStatusChange(CLIENT_STATUS_START_RECORDING, null);
        return START_WORK_RESULT_WORKING;
    }

    /**
     * Keeps len bytes of 16-bit PCM from data, starting at offset, for the running session.
     * Ignored when no session is running or speech has already ended.
     */
    public void feedAudioBuffer(byte[] data, int offset, int len) {
        Session s;
        boolean first;
        synchronized (this) {
            s = session;
            if (s == null || s.speechEnded || data == null || len <= 0) {
                return;
            }
            first = s.audio.size() == 0;
            s.audio.write(data, offset, len);
        }
        if (first) {
            s.listener.onClientStatusChange(CLIENT_STATUS_SPEECH_START, null);
        }
    }

    /**
     * Ends the speech of the running session: reports {@link #CLIENT_STATUS_SPEECH_END}, then
     * posts the kept audio on a background thread.
     */
    public void speakFinish() {
        final Session s;
        final byte[] audio;
        synchronized (this) {
            s = session;
            if (s == null || s.speechEnded) {
                return;
            }
            s.speechEnded = true;
            audio = s.audio.toByteArray();
        }
        s.listener.onClientStatusChange(CLIENT_STATUS_SPEECH_END, null);
        if (audio.length == 0) {
            fail(s, ERROR_RECORDER, ERROR_NO_SPEECH);
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                upload(s, audio);
            }
        }, "voice-recognition-upload");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Ends the running session at once and reports {@link #CLIENT_STATUS_USER_CANCELED}; an
     * answer still on its way is dropped.
     */
    public void stopVoiceRecognition() {
        Session s;
        synchronized (this) {
            s = session;
            session = null;
        }
        if (s != null) {
            s.listener.onClientStatusChange(CLIENT_STATUS_USER_CANCELED, null);
        }
    }

    private synchronized boolean isCurrent(Session s) {
        return session == s;
    }

    /** Ends s if it is still the running session; returns whether it was. */
    private synchronized boolean end(Session s) {
        if (session != s) {
            return false;
        }
        session = null;
        return true;
    }

    private void fail(Session s, int errorType, int errorCode) {
        if (end(s)) {
            s.listener.onError(errorType, errorCode);
        }
    }

    private void upload(Session s, byte[] audio) {
        if (!isCurrent(s)) {
            return;
        }
        s.listener.onNetworkStatusChange(NETWORK_STATUS_START, null);
        HttpURLConnection connection = null;
        try {
            byte[] body = s.config.isCompressEnabled() ? gzip(audio) : audio;
            connection = (HttpURLConnection) new URL(s.config.getRequestUrl()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "audio/pcm; rate=" + s.config.getSampleRate());
            if (s.config.isCompressEnabled()) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(s, ERROR_SERVER, ERROR_SERVER_HTTP);
                return;
            }
            String answer = readAll(connection.getInputStream());
            if (answer.isEmpty()) {
                fail(s, ERROR_SERVER, ERROR_SERVER_EMPTY_RESULT);
                return;
            }
            if (end(s)) {
                s.listener.onNetworkStatusChange(NETWORK_STATUS_FINISH, null);
                List<String> results = Collections.singletonList(answer);
                s.listener.onClientStatusChange(CLIENT_STATUS_FINISH, results);
            }
        } catch (SocketTimeoutException e) {
            fail(s, ERROR_NETWORK, ERROR_NETWORK_TIMEOUT);
        } catch (IOException e) {
            fail(s, ERROR_NETWORK, ERROR_NETWORK_CONNECT);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        out.write(data);
        out.close();
        return bytes.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
