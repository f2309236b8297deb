// Stand-in for the Firebase Realtime Database SDK and its server (firebase-database is not
// served): the children of a location, in key order or ordered by one child's value, and
// optionally kept between two string bounds.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Query {

    final FirebaseDatabase database;
    final String path;
    private final String orderByChild;
    private final String startAt;
    private final String endAt;
    private final Set<Object> listeners = new CopyOnWriteArraySet<>();

    Query(FirebaseDatabase database, String path, String orderByChild, String startAt, String endAt) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    /** The whole tree is already on this machine, so there is nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String path) {
        return new Query(database, this.path, path, startAt, endAt);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderByChild, value, endAt);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderByChild, startAt, value);
    }

    /** Tells the listener, on the main thread, of each child of the result in order, in one pass. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        deliver(listener, () -> {
            String previousKey = null;
            for (DataSnapshot child : children()) {
                listener.onChildAdded(child, previousKey);
                previousKey = child.getKey();
            }
        }, listener::onCancelled);
        return listener;
    }

    /** Tells the listener, on the main thread, of the whole result. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        deliver(listener, () -> {
            ObjectNode result = DataSnapshot.MAPPER.createObjectNode();
            for (DataSnapshot child : children()) {
                result.set(child.getKey(), child.node);
            }
            listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), result));
        }, listener::onCancelled);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private interface Cancel {
        void onCancelled(DatabaseError error);
    }

    private void deliver(final Object listener, final Runnable data, final Cancel cancel) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            if (database.error != null) {
                listeners.remove(listener);
                cancel.onCancelled(database.error);
            } else {
                data.run();
            }
        });
    }

    /** The children at this location that pass the bounds, in this query's order. */
    private List<DataSnapshot> children() {
        JsonNode node = database.root;
        for (String name : path.split("/")) {
            node = name.isEmpty() ? node : node.path(name);
        }
        List<DataSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, JsonNode> child : node.properties()) {
            JsonNode value = orderValue(child.getValue());
            if ((startAt == null && endAt == null) || value.isTextual()
                    && (startAt == null || value.asText().compareTo(startAt) >= 0)
                    && (endAt == null || value.asText().compareTo(endAt) <= 0)) {
                result.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        Comparator<DataSnapshot> byKey = Comparator.comparing(DataSnapshot::getKey);
        if (orderByChild != null) {
            result.sort(Comparator.comparing((DataSnapshot child) -> orderValue(child.node), Query::compareValues)
                    .thenComparing(byKey));
        } else {
            result.sort(byKey);
        }
        return result;
    }

    private JsonNode orderValue(JsonNode child) {
        return orderByChild == null ? child : child.at("/" + orderByChild);
    }

    /** Firebase's order of values: none, false, true, numbers, strings, then objects. */
    private static int compareValues(JsonNode a, JsonNode b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a.isNumber()) {
            return Double.compare(a.asDouble(), b.asDouble());
        }
        return a.isTextual() ? a.asText().compareTo(b.asText()) : 0;
    }

    private static int rank(JsonNode value) {
        if (value.isMissingNode() || value.isNull()) {
            return 0;
        }
        if (value.isBoolean()) {
            return value.asBoolean() ? 2 : 1;
        }
        return value.isNumber() ? 3 : value.isTextual() ? 4 : 5;
    }
}
