// Stand-in for the Firebase Realtime Database SDK and its server (firebase-database is not
// served): one location's key and JSON value.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

public class DataSnapshot {

    /** Maps records onto classes by property name, leaving out unknown keys and Exclude'd members. */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
                @Override
                public boolean hasIgnoreMarker(AnnotatedMember member) {
                    return member.hasAnnotation(Exclude.class) || super.hasIgnoreMarker(member);
                }
            });

    private final String key;
    final JsonNode node;

    DataSnapshot(String key, JsonNode node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    /** The value mapped onto valueType, or null where there is none. */
    public <T> T getValue(Class<T> valueType) {
        if (node.isMissingNode() || node.isNull()) {
            return null;
        }
        try {
            return MAPPER.treeToValue(node, valueType);
        } catch (Exception e) {
            throw new DatabaseException("Failed to convert " + key + " to " + valueType.getName(), e);
        }
    }
}
