/*
 * Runs the whole program once against the working-directory database. It writes company 1 and
 * reads it back through CompanyData, refills ITEM, then compiles items.jrxml and saves it as the
 * tax-invoice default before loading it back. Next it exports that report to PDF and Excel, writes
 * a JTable to .xls, and prints and previews. Each step uses what the earlier ones set, so the
 * order matters.
 */
package example;

import Company.localdb.CompanyData;

import ReportPrint.CompanyDetail;

import app.sqlite.tables.Connect;

import conf.Application;

import data.Kanexon;

import exporter.Export_to_Excel;
import exporter.Export_to_PDF;
import exporter.Table_To_Excel;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;

import javax.swing.JTable;

import net.sf.jasperreports.engine.JasperCompileManager;

import print.PrintParameter;

import printDb.PrintSetup;
import printDb.PrintSetupSave;
import printDb.PrintSetup_Loader;

/**
 * Runs each job once, as the shop program's screens call them. Its files go to out/.
 */
public class ShopExample {

    public static void main(String[] args) throws Exception {
        // The exporters write into out/, so the folder has to exist first.
        new File("out").mkdirs();

        Connection conn = new Connect().db();
        // INSERT OR REPLACE makes reruns harmless: row 1 is replaced, and the columns not listed
        // here come back as null.
        PreparedStatement stmt = conn.prepareStatement("INSERT OR REPLACE INTO COMPANY (COMPANY_ID, COMPANY_NAME, GSTN) VALUES(?, ?, ?)");
        stmt.setLong(1, 1);
        stmt.setString(2, "Demo Traders");
        stmt.setString(3, "27ABCDE1234F1Z5");
        stmt.executeUpdate();
        conn.close();
        // Set once the row exists, so the getCompany call on the next line reads company 1.
        Application.COMPANY_ID = 1;
        Application.COMPANY_NAME = "Demo Traders";
        System.out.println("Company: " + CompanyData.getCompany().getCompanyName());

        conn = new Kanexon().db();
        conn.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS ITEM (NAME TEXT, QTY INTEGER)");
        // Emptying ITEM keeps rows from piling up over runs, and the loop gives quantities 5, 10
        // and 15 from (i + 1) * 5.
        conn.createStatement().executeUpdate("DELETE FROM ITEM");
        stmt = conn.prepareStatement("INSERT INTO ITEM (NAME, QTY) VALUES(?, ?)");
        String[] names = {"Pen", "Notebook", "Stapler"};
        for (int i = 0; i < names.length; i++) {
            stmt.setString(1, names[i]);
            stmt.setInt(2, (i + 1) * 5);
            stmt.executeUpdate();
        }
        conn.close();

        JasperCompileManager.compileReportToFile("src/main/java/example/items.jrxml", "out/items.jasper");
        // The loader looks up the entry of the current company, so this save must come after
        // COMPANY_ID is set.
        new PrintSetupSave().save(PrintSetup.TAX_INVOICE, "out/items.jasper");
        String report = new PrintSetup_Loader().LoadDefaultPrint(PrintSetup.TAX_INVOICE).getFileName();
        System.out.println("Default print for " + PrintSetup.TAX_INVOICE + ": " + report);

        HashMap params = new HashMap();
        params.put("TITLE", "Tax Invoice");
        params.put("COMPANY", new CompanyDetail());
        System.out.println("PDF: " + new Export_to_PDF().export(report, "out/items.pdf", params));
        System.out.println("Excel: " + new Export_to_Excel().exportExcel(report, "out/items.xls", params));

        JTable table = new JTable(new Object[][]{{"Pen", "5", "10.50"}, {"Notebook", "10", "45.00"}}, new String[]{"Item", "Qty", "Rate"});
        // Only columns 0 and 2 are written, under the given headers, and the file name is given
        // without its .xls extension.
        new Table_To_Excel(table, new int[]{0, 2}, new String[]{"Item", "Rate"}).setFileName("out/table").export();
        System.out.println("Table: out/table.xls");

        new PrintParameter().printSilent(report, params);
        System.out.println("Printed on the default printer");
        new PrintParameter().printPreview(report, params);
    }
}
