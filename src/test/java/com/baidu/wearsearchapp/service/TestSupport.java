package com.baidu.wearsearchapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: waiting for background work, the broadcasts sent, the local server's
 * requests, the microphone and the two services.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (a background thread's work has come). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(Duration.ZERO, condition);
    }

    /** The same, with the emulated clock moving on by tick at each turn; 20 s at most. */
    public static void waitUntil(Duration tick, BooleanSupplier condition)
            throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(tick);
        }
    }

    /** The last broadcast sent with the action, or null. */
    public static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** How many broadcasts were sent with the action. */
    static int broadcasts(String action) {
        int count = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    /** The next request the local server got; fails instead of waiting for ever. */
    public static RecordedRequest takeRequest(MockWebServer server) throws InterruptedException {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no request came", request);
        return request;
    }

    /**
     * The microphone: silence, a read every 20 ms (each read is 4000 bytes, 125 ms of audio).
     * ShadowAudioRecord.clearSource() ends it.
     */
    static void silentMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes,
                    boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });
    }

    /**
     * The phone service and the watch service started as Android starts them, joined by the data
     * layer stand-in; also counts the recorded audio that reaches the phone.
     */
    static Services startBoth() {
        return new Services();
    }

    static final class Services {
        final ServiceController<DataChangeService> phone;
        /** Null once the watch service has been destroyed. */
        ServiceController<WearDataChangedService> watch;
        private final GoogleApiClient phoneSide;
        private final MessageApi.MessageListener audioListener;
        private int audioChunks;

        private Services() {
            Application app = RuntimeEnvironment.getApplication();
            phone = Robolectric.buildService(DataChangeService.class).create().startCommand(0, 1);
            // The watch screens start their service by action and package.
            Intent start = new Intent("intent.action.wear_data_service")
                    .setPackage(app.getPackageName());
            assertEquals(WearDataChangedService.class.getName(),
                    app.getPackageManager().resolveService(start, 0).serviceInfo.name);
            watch = Robolectric.buildService(WearDataChangedService.class, start).create()
                    .startCommand(0, 1);
            // A listener on the phone's side of the data layer sees what the phone is handed.
            phoneSide = new GoogleApiClient.Builder(phone.get()).addApi(Wearable.API).build();
            audioListener = event -> {
                if ("/voice_transcription".equals(event.getPath())) {
                    audioChunks++;
                }
            };
            Wearable.MessageApi.addListener(phoneSide, audioListener);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The chunks of recorded audio the phone service has been handed so far. */
        int audioOnPhone() {
            return audioChunks;
        }

        /** Ends the services still running. */
        void destroy() {
            Wearable.MessageApi.removeListener(phoneSide, audioListener);
            if (watch != null) {
                watch.destroy();
            }
            phone.destroy();
        }
    }
}
