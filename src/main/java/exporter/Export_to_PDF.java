package exporter;

import data.Kanexon;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

/**
 * Fills a compiled report against a fresh Kanexon connection and writes the result as a PDF file.
 */
public class Export_to_PDF {
    
    private String reportFileName, outFileName;
    private HashMap hashMap;
    Connection conn;
    
    /**
     * Returns true only after the PDF is written. On any failure it shows a dialog and returns
     * false.
     */
    public boolean export(String fileName, String outFileName, Map parameters) {
        boolean success = false;
        try {
            conn = new Kanexon().db();
            JasperPrint print = JasperFillManager.fillReport(fileName, parameters, conn);
            JRPdfExporter exporter = new JRPdfExporter();
            //OUR INPUT IS OUR COMPLETE PRINTSET. WE ADD IT TO A NEW EXPORTER OBJECT.
            exporter.setExporterInput(new SimpleExporterInput(print));
            //LETS SAY WE WANT TO CREATE A PDF FILE WITH OUR DATA
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outFileName));
            //BASICS ARE SET. SEND EXPORTER A COMMAND TO EXPORT.
            exporter.exportReport();
            success = true;
        } catch (JRException e) {
            // Report errors show the exception itself.
            JOptionPane.showMessageDialog(null, e);
        } catch (Exception e) {
            // Every other exception shows this fixed text, whatever the actual cause.
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
        return success;
    }
    
    /**
     * Uses the report name, output name and parameters set through the chained setters.
     */
    public boolean export() {
        boolean success = false;
        try {
            conn = new Kanexon().db();
            JasperPrint print = JasperFillManager.fillReport(reportFileName, hashMap, conn);
            JRPdfExporter exporter = new JRPdfExporter();
            //OUR INPUT IS OUR COMPLETE PRINTSET. WE ADD IT TO A NEW EXPORTER OBJECT.
            exporter.setExporterInput(new SimpleExporterInput(print));
            //LETS SAY WE WANT TO CREATE A PDF FILE WITH OUR DATA
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outFileName));
            //BASICS ARE SET. SEND EXPORTER A COMMAND TO EXPORT.
            exporter.exportReport();
            success = true;
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
        return success;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public Export_to_PDF setReportFileName(String reportFileName) {
        this.reportFileName = reportFileName;
        return this;
    }
    
    public Export_to_PDF setOutFileName(String outFileName) {
        this.outFileName = outFileName;
        return this;
    }

    public Export_to_PDF setHashMap(HashMap hashMap) {
        this.hashMap = hashMap;
        return this;
    }
}
