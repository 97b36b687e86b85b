/*
 * Supplies text to JasperReports as a scriptlet. Most methods reopen info/files/Rpt.properties on
 * every call and return the value for one key. The tax numbers and the signature name come from
 * CompanyData and Application instead of that file. When the file cannot be read, a dialog is
 * shown and the empty string is returned. afterPageInit refreshes footerText once per page, so the
 * file is reread each time a page starts.
 */
package ReportPrint;

import Company.localdb.CompanyData;

import conf.Application;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class PropertyValue extends JRDefaultScriptlet {
    
    /**
     * Starts empty and is replaced at each page start by afterPageInit.
     */
    String footerText = "";
    
    public PropertyValue() {
    }

    @Override
    public void afterPageInit() throws JRScriptletException {
        // JasperReports invokes this hook as each page is initialised, so the footer value is
        // reloaded once per page.
        footerText = FooterText();
    }

    public String FooterText() {
        String txt = "";
        Properties prop = new Properties();
        // The relative path resolves against the process working directory, not the classpath.
        // Try-with-resources closes the stream even when load throws.
        try (FileInputStream in = new FileInputStream("info/files/Rpt.properties")) {
            prop.load(in);
            
            // getProperty yields null when the key is absent, so callers can receive null as well
            // as the empty string.
            txt = prop.getProperty("FooterText");
        } catch (IOException ex) {
            // The dialog is modal with no parent frame, and the method then falls back to the
            // empty string.
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        return txt;
    }
    
    public String TermsNCondition() {
        String txt = "";
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream("info/files/Rpt.properties")) {
            prop.load(in);
            
            txt = prop.getProperty("TNC");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        return txt;
    }

    public String TermsNConditionInCashMemo() {
        String txt = "";
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream("info/files/Rpt.properties")) {
            prop.load(in);
            // Cash memos use their own key, TNC_CASH, rather than the TNC key read by
            // TermsNCondition.
            txt = prop.getProperty("TNC_CASH");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        return txt;
    }
    
    public String AuthorizedSignature() {
        // The signature line uses the fixed application company name, not the name held in
        // CompanyData.
        return Application.COMPANY_NAME;
    }
    
    public String Prefix() {
        String txt = "";
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream("info/files/Rpt.properties")) {
            prop.load(in);
            
            txt = prop.getProperty("PREFIX");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        return txt;
    }
    
    public String Suffix() {
        
        String txt = "";
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream("info/files/Rpt.properties")) {
            prop.load(in);
            txt = prop.getProperty("SUFFIX");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        return txt;
    }
    
    public String InvoicePrefix() {
        
        String txt = "";
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream("info/files/Rpt.properties")) {
            prop.load(in);
            txt = prop.getProperty("BILL_PREF");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        return txt;
    }
    public String PanNo() {
        // The tax identifiers are read from the company record, not from the properties file.
        return CompanyData.getCompany().getPanNo();
    }
    
    public String TinNo() {
        return CompanyData.getCompany().getTinNo();
    }
    public String CstNo() {
        return CompanyData.getCompany().getCstNo();
    }
    public String TinPanCst() {
        String txt = "";
        Properties prop = new Properties();
        try (FileInputStream in = new FileInputStream("info/files/Rpt.properties")) {
            prop.load(in);
            // A single combined key, PAN_TIN_CST, holds this text, separate from the individual
            // PAN, TIN and CST getters.
            txt = prop.getProperty("PAN_TIN_CST");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Cannot read config file" + ex);
        }
        return txt;
    }
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
