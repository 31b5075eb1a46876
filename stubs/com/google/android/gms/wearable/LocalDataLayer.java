// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The data layer inside this process. Each Context is a node: a listener service registers under
 * itself, a listener added through a client under the client's Context, and a sender is known by
 * the Context its client was built on. Data items and messages go to registrations of other
 * Contexts only and are handed over on the main looper.
 */
final class LocalDataLayer implements DataApi, MessageApi, NodeApi {
    static final LocalDataLayer INSTANCE = new LocalDataLayer();

    /** A listener of one side; the flags say which deliveries it asked for. */
    private static final class Registration {
        final Context context;
        final Object listener;
        final boolean data;
        final boolean messages;

        Registration(Context context, Object listener, boolean data, boolean messages) {
            this.context = context;
            this.listener = listener;
            this.data = data;
            this.messages = messages;
        }
    }

    private final Object lock = new Object();
    private final List<Registration> registrations = new ArrayList<Registration>();
    private final Map<Context, String> nodeIds = new WeakHashMap<Context, String>();
    /** Last payload per path of each sending side, so an unchanged put raises no event. */
    private final Map<Context, Map<String, byte[]>> items =
            new WeakHashMap<Context, Map<String, byte[]>>();
    private int nodeCount;
    private int requestCount;

    private LocalDataLayer() {
    }

    void register(WearableListenerService service) {
        synchronized (lock) {
            registrations.add(new Registration(service, service, true, true));
        }
    }

    void unregister(WearableListenerService service) {
        remove(service, true, true);
    }

    @Override
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client,
            PutDataRequest request) {
        if (!isUsable(client)) {
            return new PendingResult<DataItemResult>(
                    new ItemResult(WearableStatusCodes.API_NOT_CONNECTED, null));
        }
        Context sender = client.getContext();
        String path = request.getUri().getPath();
        byte[] data = request.getData() == null ? null : request.getData().clone();
        List<Registration> targets;
        DataItem item;
        synchronized (lock) {
            item = new DataItem(new Uri.Builder().scheme("wear").authority(nodeId(sender))
                    .path(path).build(), data);
            Map<String, byte[]> sent = items.get(sender);
            if (sent == null) {
                sent = new HashMap<String, byte[]>();
                items.put(sender, sent);
            }
            // Change detection compares only against the sender's last payload held in this
            // process's memory, so nothing survives a restart, unlike the real data layer, which
            // stores data items and syncs them between devices.
            boolean changed = !sent.containsKey(path) || !Arrays.equals(sent.get(path), data);
            sent.put(path, data);
            targets = changed ? others(sender, true, null) : new ArrayList<Registration>();
        }
        for (final Registration target : targets) {
            final DataEventBuffer buffer = new DataEventBuffer(
                    Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, item)));
            post(target, new Runnable() {
                @Override
                public void run() {
                    ((DataListener) target.listener).onDataChanged(buffer);
                }
            });
        }
        return new PendingResult<DataItemResult>(new ItemResult(WearableStatusCodes.SUCCESS, item));
    }

    @Override
    public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
        return add(client, listener, true, false);
    }

    @Override
    public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
        remove(listener, true, false);
        return new PendingResult<Status>(new Status(WearableStatusCodes.SUCCESS));
    }

    @Override
    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
            String path, byte[] data) {
        if (!isUsable(client)) {
            return new PendingResult<SendMessageResult>(new MessageResult(
                    WearableStatusCodes.API_NOT_CONNECTED, UNKNOWN_REQUEST_ID));
        }
        Context sender = client.getContext();
        List<Registration> targets;
        final MessageEvent event;
        int requestId;
        synchronized (lock) {
            targets = others(sender, false, nodeId);
            if (targets.isEmpty()) {
                return new PendingResult<SendMessageResult>(new MessageResult(
                        WearableStatusCodes.TARGET_NODE_NOT_CONNECTED, UNKNOWN_REQUEST_ID));
            }
            requestId = ++requestCount;
            event = new MessageEvent(path, data == null ? null : data.clone());
        }
        for (final Registration target : targets) {
            post(target, new Runnable() {
                @Override
                public void run() {
                    ((MessageListener) target.listener).onMessageReceived(event);
                }
            });
        }
        return new PendingResult<SendMessageResult>(
                new MessageResult(WearableStatusCodes.SUCCESS, requestId));
    }

    @Override
    public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
        return add(client, listener, false, true);
    }

    @Override
    public PendingResult<Status> removeListener(GoogleApiClient client,
            MessageListener listener) {
        remove(listener, false, true);
        return new PendingResult<Status>(new Status(WearableStatusCodes.SUCCESS));
    }

    @Override
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        final List<Node> nodes = new ArrayList<Node>();
        int status = WearableStatusCodes.API_NOT_CONNECTED;
        if (isUsable(client)) {
            status = WearableStatusCodes.SUCCESS;
            List<Context> seen = new ArrayList<Context>();
            synchronized (lock) {
                for (Registration registration : registrations) {
                    Context context = registration.context;
                    if (context != client.getContext() && !containsSame(seen, context)) {
                        seen.add(context);
                        // Every side runs on this device, so each node carries its name.
                        nodes.add(new Node(nodeId(context)));
                    }
                }
            }
        }
        final Status result = new Status(status);
        return new PendingResult<GetConnectedNodesResult>(new GetConnectedNodesResult() {
            @Override
            public List<Node> getNodes() {
                return nodes;
            }

            @Override
            public Status getStatus() {
                return result;
            }
        });
    }

    /** Calls are served while connecting too: their deliveries follow the pending onConnected. */
    private static boolean isUsable(GoogleApiClient client) {
        return client.isConnected() || client.isConnecting();
    }

    private PendingResult<Status> add(GoogleApiClient client, Object listener, boolean data,
            boolean messages) {
        synchronized (lock) {
            registrations.add(new Registration(client.getContext(), listener, data, messages));
        }
        return new PendingResult<Status>(new Status(WearableStatusCodes.SUCCESS));
    }

    private void remove(Object listener, boolean data, boolean messages) {
        synchronized (lock) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration registration = registrations.get(i);
                if (registration.listener == listener && registration.data == data
                        && registration.messages == messages) {
                    registrations.remove(i);
                }
            }
        }
    }

    /** Registrations of other Contexts than the sender's, for data or for messages to a node. */
    private List<Registration> others(Context sender, boolean data, String nodeId) {
        List<Registration> result = new ArrayList<Registration>();
        for (Registration registration : registrations) {
            if (registration.context == sender) {
                continue;
            }
            if (data ? registration.data
                    : registration.messages && nodeId(registration.context).equals(nodeId)) {
                result.add(registration);
            }
        }
        return result;
    }

    /**
     * Ids are handed out as "node1", "node2" and so on, in the order each Context is first seen,
     * unlike the real layer, whose node ids name paired devices.
     */
    private String nodeId(Context context) {
        String id = nodeIds.get(context);
        if (id == null) {
            id = "node" + (++nodeCount);
            nodeIds.put(context, id);
        }
        return id;
    }

    private static boolean containsSame(List<Context> contexts, Context context) {
        for (Context each : contexts) {
            if (each == context) {
                return true;
            }
        }
        return false;
    }

    /** Runs the delivery on the main looper if the target is still registered by then. */
    private void post(final Registration target, final Runnable delivery) {
        // Every delivery, including one to a WearableListenerService, runs on the main looper
        // here, whereas the real service receives its callbacks on a background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (!registrations.contains(target)) {
                        return;
                    }
                }
                delivery.run();
            }
        });
    }

    private static final class ItemResult implements DataItemResult {
        private final Status status;
        private final DataItem item;

        ItemResult(int statusCode, DataItem item) {
            this.status = new Status(statusCode);
            this.item = item;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    private static final class MessageResult implements SendMessageResult {
        private final Status status;
        private final int requestId;

        MessageResult(int statusCode, int requestId) {
            this.status = new Status(statusCode);
            this.requestId = requestId;
        }

        @Override
        public int getRequestId() {
            return requestId;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }
}
