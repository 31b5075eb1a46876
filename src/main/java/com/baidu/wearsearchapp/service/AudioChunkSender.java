package com.baidu.wearsearchapp.service;

import android.util.Log;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

/**
 * Sends the oldest queued audio chunk to the phone as a message on the service's voice path. The
 * send result comes back to the service (its onResult), which then sends the next chunk.
 */
class AudioChunkSender extends Thread {
    final WearDataChangedService service;

    AudioChunkSender(WearDataChangedService service) {
        this.service = service;
    }

    @Override
    public void run() {
        byte[] chunk;
        synchronized (service.audioQueue) {
            chunk = service.audioQueue.poll();
        }
        if (chunk == null) {
            return;
        }
        service.writePcm(chunk);
        NodeApi.GetConnectedNodesResult nodes =
                Wearable.NodeApi.getConnectedNodes(service.apiClient).await();
        List<Node> list = nodes.getNodes();
        if (list == null || list.isEmpty()) {
            // Without a phone the chunk is dropped and the send loop ends.
            Log.e("AndroidPhoneWearDataChangedService", "No phone to send the audio to");
            return;
        }
        // One phone is paired; one send keeps one result, so the loop does not split.
        Wearable.MessageApi.sendMessage(service.apiClient, list.get(0).getId(), service.voicePath,
                chunk).setResultCallback(service);
    }
}
