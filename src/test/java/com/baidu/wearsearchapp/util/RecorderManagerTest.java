/*
 * Checks the recorder singleton end to end: a fake microphone feeds a steady signal, a listener
 * queues what the recorder hands over, and the test checks the start result, the recording flag,
 * the app status, and one chunk's bytes and level. tearDown clears the listener, the recording and
 * the audio source, and resets the app state, so the singletons do not carry into other tests.
 */
package com.baidu.wearsearchapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.wearsearchapp.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecorderManagerTest {

    @After
    public void tearDown() {
        RecorderManager.getInstance().setListener(null);
        RecorderManager.getInstance().stop();
        ShadowAudioRecord.clearSource();
        AppState.getInstance().setState(3);
    }

    @Test
    public void handsTheMicrophoneAudioWithItsVolumeToTheListener() throws Exception {
        // the microphone hears a steady level of 1000 (little-endian 16-bit samples)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Writes samples in pairs; i + 1 < offset + size stops an odd last byte being
                // written on its own. 1000 is 0x03E8, so the low byte 0xe8 goes first, then 0x03.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    buffer[i] = (byte) (1000 & 0xff);
                    buffer[i + 1] = (byte) (1000 >> 8);
                }
                return size;
            }
        });
        // Capacity 1 with offer() keeps the first chunk and drops later ones without blocking the
        // recording thread.
        final BlockingQueue<Object[]> chunks = new ArrayBlockingQueue<Object[]>(1);
        RecorderManager.getInstance().setListener(new RecorderManager.OnRecordListener() {
            @Override
            public void onRecordDataChanged(byte[] data, int level) {
                // The clone keeps the bytes as they were handed over, even if the array is
                // refilled afterwards.
                chunks.offer(new Object[] {data.clone(), level});
            }
        });

        assertEquals(RecorderManager.STATUS_START_RECORD_SUCESS, RecorderManager.getInstance().start());
        assertTrue(RecorderManager.getInstance().isRecording());
        assertEquals(2, AppState.getInstance().getStatus());

        // Waits up to 5 s for the recording thread's first chunk.
        Object[] chunk = chunks.poll(5, TimeUnit.SECONDS);
        byte[] data = (byte[]) chunk[0];
        assertEquals(4000, data.length);
        assertEquals((byte) 0xe8, data[0]);
        assertEquals((byte) 0x03, data[1]);
        assertEquals(9, chunk[1]);

        RecorderManager.getInstance().stop();
        assertFalse(RecorderManager.getInstance().isRecording());
    }
}
