/*
 * Every call opens a new connection to the SQLite file and first runs both CREATE TABLE IF NOT
 * EXISTS statements, so callers can query PRINT_SETUP and COMPANY even on a new file. The caller
 * owns the returned connection and must close it.
 */
package app.sqlite.tables;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Opens the application's SQLite database, resolved against the working directory, and creates
 * the tables the reports read when they are absent.
 */
public class Connect {
    
    static final String DB_FILE = "shop.db";
    
    public Connection db() throws SQLException {
        Connection conn = DriverManager.getConnection("jdbc:sqlite:" + DB_FILE);
        Statement stmt = conn.createStatement();
        stmt.executeUpdate("CREATE TABLE IF NOT EXISTS PRINT_SETUP (COMPANY_ID INTEGER, VOUCHER_TYPE TEXT, FILE_NAME TEXT)");
        stmt.executeUpdate("CREATE TABLE IF NOT EXISTS COMPANY (COMPANY_ID INTEGER PRIMARY KEY, COMPANY_NAME TEXT, ADDRESS TEXT, CITY TEXT, STATE TEXT, "
                + "ZIP TEXT, PHONE_NO TEXT, EMAIL TEXT, GSTN TEXT, TIN_NO TEXT, PAN_NO TEXT, CST_NO TEXT)");
        stmt.close();
        return conn;
    }
}
