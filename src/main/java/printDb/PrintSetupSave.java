/*
 * Stores the report file chosen for a voucher type of the current company in the PRINT_SETUP
 * table. save looks the row up first and then updates it or inserts a new one. Each method opens
 * its own connection from Connect, works through the shared conn, stmt and rs fields, and closes
 * them in finally. SQL errors are printed to standard output rather than thrown.
 */
package printDb;

import app.sqlite.tables.Connect;

import conf.Application;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PrintSetupSave {
    
    /**
     * Saves by current company and voucher type. If a row exists, it is updated; otherwise a new row
     * is inserted.
     */
    public void save(String VoucherType, String FileName){
        if (this.fileExists(VoucherType)){
            Update(VoucherType, FileName);
        }else{
            insertReport(VoucherType, FileName);
        }
    }
    
    /**
     * True when a row exists, even with an empty FILE_NAME. A query error yields false, so save
     * falls back to insert.
     */
    private boolean fileExists(String vchType){
        // The company id is concatenated into the SQL as a number, while the voucher type is bound
        // as a parameter. Only whether a row comes back matters here.
        String query = "SELECT FILE_NAME FROM PRINT_SETUP  WHERE COMPANY_ID = " + Application.COMPANY_ID +" AND VOUCHER_TYPE = ?  ";
        boolean exist = false;

        try {
            this.conn = new Connect().db();
            this.stmt = this.conn.prepareStatement(query);
            this.stmt.setString(1, vchType);
            this.rs = this.stmt.executeQuery();
            if (rs.next()){
                exist = true;
            }
        }catch(SQLException ex){
            System.out.println("Error...! Cannot load default print for " + vchType );
        }finally{ 
            // The result set and connection are null-checked because a failure on a first call can
            // leave these fields unset.
            try{ if (this.stmt != null) this.stmt.close(); if (this.rs != null) this.rs.close(); if (this.conn != null) this.conn.close();}catch(SQLException ex){ System.out.println("Error...! Cannot load default print for " + vchType ); } 
        }
        
        return exist;
    }
    
    
    public void insertReport(String VoucherType, String FileName){
        String query = "INSERT INTO PRINT_SETUP  (COMPANY_ID, VOUCHER_TYPE, FILE_NAME) VALUES(?, ?, ?)";
        try{
            this.conn = new Connect().db();
            this.stmt = this.conn.prepareStatement(query);
            // With auto-commit off, the row is written only through the commit below. finally
            // turns auto-commit back on before closing.
            this.conn.setAutoCommit(false);
            this.stmt.setLong(1, Application.COMPANY_ID);
            this.stmt.setString(2, VoucherType);
            this.stmt.setString(3, FileName);
            this.stmt.executeUpdate();
            conn.commit();
            System.out.println("Default Print file inserted.");
            
        }catch(SQLException ex){
            System.out.println("Cannot save PrintSetup default report " + ex.toString());
        } finally { 
            try{ conn.setAutoCommit(true); this.stmt.close(); conn.close(); }catch (SQLException e){  } 
        }
    }
    
    
    public void Update(String VoucherType, String FileName){
        // Changes only rows that match both the company and the voucher type. If none matches,
        // nothing is updated and no row is added.
        String query = "UPDATE PRINT_SETUP  SET FILE_NAME = ? WHERE COMPANY_ID = ? AND VOUCHER_TYPE = ? ";
        
        try{
            this.conn = new Connect().db();
            this.stmt = conn.prepareStatement(query);
            conn.setAutoCommit(false);
            
            stmt.setString(1, FileName);
            stmt.setLong(2 ,Application.COMPANY_ID);
            stmt.setString(3, VoucherType);
            // The one parameter set is queued as a batch of one, so executeBatch runs a single
            // UPDATE.
            stmt.addBatch();
            
            this.stmt.executeBatch();
            conn.commit();
            System.out.println("Default File Updated");
        }catch(SQLException ex){
            System.out.println("Cannot save PrintSetup default report" + ex.toString());
        }finally {
            try{ conn.setAutoCommit(true); this.stmt.close(); conn.close(); }catch (SQLException e){  }
        }
    }
    
    /**
     * JDBC handles shared by every method. Each call overwrites them with a fresh connection and
     * statement.
     */
    Connection        conn = null;
    DatabaseMetaData  md   = null;
    ResultSet         rs   = null;
    Statement         stmtt = null;
    PreparedStatement stmt = null;
    
}
