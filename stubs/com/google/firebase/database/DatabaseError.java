package com.google.firebase.database;

/**
 * Stand-in for a database error; the in-memory database raises none.
 */
public class DatabaseError {
}
