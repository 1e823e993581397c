// Stand-in for com.google.firebase.database.DatabaseError.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(-11, "User code called from the Firebase Database runloop threw an exception:\n" + e);
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message + " (" + code + ")";
    }
}
