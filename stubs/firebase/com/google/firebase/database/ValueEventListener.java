// Stand-in for the Firebase Realtime Database SDK and its server (firebase-database is not
// served): what a value listener is told.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
