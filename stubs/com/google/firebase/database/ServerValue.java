// Stand-in for com.google.firebase.database.ServerValue: TIMESTAMP is stored as System.currentTimeMillis().
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
