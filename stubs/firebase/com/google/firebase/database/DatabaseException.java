// Stand-in for the Firebase Realtime Database SDK and its server (firebase-database is not
// served).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
