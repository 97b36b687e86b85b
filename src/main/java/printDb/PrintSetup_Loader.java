/*
 * Reads the report file stored for a voucher type of the current company and returns it as a
 * PrintSetup, which is never null. When no row matches or the query fails, the constructor
 * defaults remain, so callers should check for an empty file name. Each call opens a fresh
 * connection into the shared fields and closes them in finally.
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

public class PrintSetup_Loader {
    
    public PrintSetup_Loader(){
        
    }
    
    public PrintSetup LoadDefaultPrint(String VoucherType) {
        PrintSetup setup = new PrintSetup();
        System.out.println("Reading Report file.");
        String str = "SELECT * FROM PRINT_SETUP WHERE COMPANY_ID = " + Application.COMPANY_ID + "  AND VOUCHER_TYPE = ? ";
        try{
            conn = new Connect().db();
            stmt = conn.prepareStatement(str);
            stmt.setString(1, VoucherType);
            rs = stmt.executeQuery();
            // Only the first matching row is copied; any further rows for the same company and
            // voucher type are ignored.
            if (rs.next()){
                setup.setCompanyId(rs.getLong("COMPANY_ID"));
                setup.setFileName(rs.getString("FILE_NAME"));
                setup.setVoucherType(rs.getString("VOUCHER_TYPE"));
            }
        }catch(SQLException ex){
            System.out.println("Error...! Cannot load default print for " + VoucherType );
        }finally{ 
            try{ if (this.stmt != null) this.stmt.close(); if (this.rs != null) this.rs.close(); if (this.conn != null) this.conn.close();}catch(SQLException ex){ System.out.println("Error...! Cannot load default print for " + VoucherType ); } 
        }
        
        return setup;
    }
    
    Connection        conn = null;
    DatabaseMetaData  md   = null;
    ResultSet         rs   = null;
    Statement         stmtt = null;
    PreparedStatement stmt = null;
}
