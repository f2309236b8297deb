// Stand-in for the Firebase Realtime Database SDK and its server (firebase-database is not
// served): a location in the database's JSON tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null, null);
    }

    /** The location at path, a child's name or several joined by '/', below this one. */
    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }
}
