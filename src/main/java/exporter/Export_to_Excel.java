/*
 * Fills a compiled Jasper report from a new database connection obtained through Kanexon and
 * writes the result as an XLS file. It can be called directly through exportExcel with explicit
 * arguments. Alternatively, the chained setters fill the fields that the no-argument export reads.
 * Both paths return true only after exportReport completes. Any failure shows the same generic
 * dialog and returns false. The connection is closed in finally either way.
 */
package exporter;

import data.Kanexon;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;

public class Export_to_Excel {
    
    /**
     * These fields are read only by the no-argument export, and they stay null until their setters
     * are called.
     */
    private String reportFileName, outFileName;
    private HashMap hashMap;
    /**
     * This field is overwritten on each call and closed when that call ends.
     */
    Connection conn;
    
    public boolean exportExcel(String fileName, String outFileName, HashMap parameters) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            // Loads the compiled report at fileName and runs its query over conn, with parameters
            // supplying the report's parameter values.
            JasperPrint print = JasperFillManager.fillReport(fileName, parameters, conn);
            JRXlsExporter exporter = new JRXlsExporter();
            // CONFIGURE AND RUN THE EXPORTER OBJECT
            // Input and Output
            exporter.setExporterInput(new SimpleExporterInput(print));
            // The output path is passed as a file name, and the exporter writes the workbook
            // there.
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outFileName));
            // Report Export Configuration
            SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();
            // Each report page becomes its own worksheet, so a three-page report yields three
            // sheets.
            configuration.setOnePagePerSheet(true);
            
            // Cell text that looks numeric is written as number cells rather than as strings.
            configuration.setDetectCellType(true);
            configuration.setCollapseRowSpan(false);
            exporter.setConfiguration(configuration);
            exporter.exportReport();
            // This is reached only when exportReport returned without throwing.
            ok = true;
        } catch (JRException e) {
            System.out.println("Error: " + e.toString());
            JOptionPane.showMessageDialog(null, "Error in export.");
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            JOptionPane.showMessageDialog(null, "Error in export.");
        } finally {
            // Any error while closing is ignored, so the return value reflects only the export
            // itself.
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
        return ok;
    }
    
    public boolean export() {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            // Reads the report name and parameters from the fields set earlier. With them unset,
            // the fill fails and the method returns false.
            JasperPrint print = JasperFillManager.fillReport(reportFileName, hashMap, conn);
            JRXlsExporter exporter = new JRXlsExporter();
            // CONFIGURE AND RUN THE EXPORTER OBJECT
            // Input and Output
            exporter.setExporterInput(new SimpleExporterInput(print));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outFileName));
            // Report Export Configuration
            SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();
            configuration.setOnePagePerSheet(true);
            
            configuration.setDetectCellType(true);
            configuration.setCollapseRowSpan(false);
            exporter.setConfiguration(configuration);
            exporter.exportReport();
            ok = true;
        } catch (JRException e) {
            System.out.println("Error: " + e.toString());
            JOptionPane.showMessageDialog(null, "Error in export.");
        } catch (Exception e) {
            System.out.println("Error: " + e.toString());
            JOptionPane.showMessageDialog(null, "Error in export.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
        return ok;
    }

    /**
     * Each setter returns this, so calls can be chained, as in new
     * Export_to_Excel().setReportFileName(r).setOutFileName(o).setHashMap(m).export().
     */
    public Export_to_Excel setReportFileName(String reportFileName) {
        this.reportFileName = reportFileName;
        return this;
    }
    
    public Export_to_Excel setOutFileName(String outFileName) {
        this.outFileName = outFileName;
        return this;
    }
    
    public Export_to_Excel setHashMap(HashMap hashMap) {
        this.hashMap = hashMap;
        return this;
    }
}
