/*
 * Reads the company whose id is in Application.COMPANY_ID from the COMPANY table into a new
 * object, over a connection from Connect that is closed before returning. The getters only return
 * the strings copied in at that moment.
 */
package Company.localdb;

import app.sqlite.tables.Connect;

import conf.Application;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One row of COMPANY. getCompany reads the row of the current company at each call.
 */
public class CompanyData {
    
    /**
     * Each field holds the COMPANY column of the same name in upper case, and only getCompany sets
     * them.
     */
    private String CompanyName, Address, City, State, Zip, PhoneNo, Email, Gstn, TinNo, PanNo, CstNo;
    
    /**
     * Never returns null: with no row, or when the query fails, every value is null.
     */
    public static CompanyData getCompany() {
        CompanyData company = new CompanyData();
        // COMPANY_ID is the table's primary key, so at most one row matches.
        String query = "SELECT * FROM COMPANY WHERE COMPANY_ID = ? ";
        Connection conn = null;
        try {
            // Connect.db creates COMPANY if it is missing, so on a new database the query finds no
            // row instead of failing.
            conn = new Connect().db();
            PreparedStatement stmt = conn.prepareStatement(query);
            // The id is read at call time, so after Application.COMPANY_ID changes the next call
            // reads the other row, while objects already built keep the old values.
            stmt.setLong(1, Application.COMPANY_ID);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                company.CompanyName = rs.getString("COMPANY_NAME");
                company.Address = rs.getString("ADDRESS");
                company.City = rs.getString("CITY");
                company.State = rs.getString("STATE");
                company.Zip = rs.getString("ZIP");
                company.PhoneNo = rs.getString("PHONE_NO");
                company.Email = rs.getString("EMAIL");
                company.Gstn = rs.getString("GSTN");
                company.TinNo = rs.getString("TIN_NO");
                company.PanNo = rs.getString("PAN_NO");
                company.CstNo = rs.getString("CST_NO");
            }
        } catch (SQLException ex) {
            // The failure is only printed, and columns copied before it keep their values.
            System.out.println("Error...! Cannot load company " + Application.COMPANY_ID);
        } finally {
            // This close is in finally, so it also runs when the query threw.
            try { if (conn != null) conn.close(); } catch (SQLException ex) { System.out.println("Error...! Cannot load company " + Application.COMPANY_ID); }
        }
        return company;
    }
    
    public String getCompanyName() {
        return CompanyName;
    }
    
    public String getAddress() {
        return Address;
    }
    
    public String getCity() {
        return City;
    }
    
    public String getState() {
        return State;
    }
    
    public String getZip() {
        return Zip;
    }
    
    public String getPhoneNo() {
        return PhoneNo;
    }
    
    public String getEmail() {
        return Email;
    }
    
    public String getGstn() {
        return Gstn;
    }
    
    public String getTinNo() {
        return TinNo;
    }
    
    public String getPanNo() {
        return PanNo;
    }
    
    public String getCstNo() {
        return CstNo;
    }
}
