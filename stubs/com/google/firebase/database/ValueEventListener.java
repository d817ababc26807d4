package com.google.firebase.database;

/**
 * Stand-in for the database's value listener.
 */
public interface ValueEventListener {
    void onCancelled(DatabaseError error);

    void onDataChange(DataSnapshot dataSnapshot);
}
