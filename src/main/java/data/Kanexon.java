/*
 * Wraps Connect.db so callers need not handle a checked exception, because a SQLException is
 * rethrown as a RuntimeException. The caller still closes the connection.
 */
package data;

import app.sqlite.tables.Connect;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The connection the reports' own queries run on: the application database, new on every call.
 */
public class Kanexon {
    
    public Connection db() {
        try {
            return new Connect().db();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
