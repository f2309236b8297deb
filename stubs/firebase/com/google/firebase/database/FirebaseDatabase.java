// Stand-in for the Firebase Realtime Database SDK and its server (firebase-database is not
// served). The database's content is a JSON tree read from the file that the system property
// "firebase.database.file" names.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final JsonNode root;
    /** Why the tree could not be read, told to every listener; null when it was read. */
    final DatabaseError error;

    private FirebaseDatabase(String file) {
        JsonNode tree = null;
        DatabaseError failure = null;
        if (file == null) {
            failure = new DatabaseError("no database file: set the system property firebase.database.file");
        } else {
            try {
                tree = DataSnapshot.MAPPER.readTree(new File(file));
            } catch (IOException e) {
                failure = new DatabaseError("cannot read " + file + ": " + e.getMessage());
            }
        }
        root = tree;
        error = failure;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("firebase.database.file"));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
