/*
 * Prints a Jasper report whose rows come from a Swing table's model instead of a database. The
 * table is fixed at construction, setData stores the report parameters and returns this so calls
 * can chain, and PrintSilent fills and prints using both. setData has to run before PrintSilent
 * for its parameters to reach the report.
 */
package print;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Map;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;

import printUtils.Default_Printer;

/**
 * Prints a Jasper report filled from a table model.
 */

public class PrintingTable {

    JTable table;
    Map parameters;

    public PrintingTable(JTable table) {
        this.table = table;
    }

    /**
     * Returning this allows new PrintingTable(table).setData(map).PrintSilent(file) in one
     * expression.
     */
    public PrintingTable setData(Map params) {
        this.parameters = params;
        return this;
    }

    /**
     *
     * For Table Print without Preview, using the params set through setData
     *
     * @param fileName report file to fill
     *
     */
    public void PrintSilent(String fileName) {

        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            PrintService service = Default_Printer.getDefaultPrinter();
            job.setPrintService(service);
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(new Copies(1));
            // JRTableModelDataSource reads the model's rows during the fill, matching report
            // fields to column names, so edits made after this call are not in the printout.
            JasperPrint jasperPrint = JasperFillManager.fillReport(fileName, parameters, new JRTableModelDataSource(table.getModel()));
            JasperPrintManager.printReport(jasperPrint, false);
        } catch (JRException ex) {
            // Errors go only to standard output; the caller gets neither an exception nor a
            // dialog.
            System.out.println("Error in printing: " + ex.toString());
        } catch (PrinterException ex) {
            System.out.println("Error in printing: " + ex.toString());
        }
    }

}
