/*
 * Fills a Jasper report with one string parameter against a Kanexon database connection, then
 * prints it, shows it, or both prints it and writes a PDF copy. prints and SilentPint pick the
 * print service whose name matches the system default, send the report there without dialogs, and
 * then export a PDF. printPriview opens a standalone viewer frame, and ViewPrint adds a viewer to
 * a desktop pane. Each method stores its connection in the shared conn field and closes it in
 * finally. A JRException shows its own text in a dialog, while any other exception ends in a fixed
 * message.
 */
package print;

import data.Kanexon;

import java.awt.Dimension;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Each method puts the single string prmtr into the report parameters under parameterName, then
 * fills the report against a connection from Kanexon.
 */
public class Printing {

    /**
     * Holds only the connection of the call in progress; each method assigns it and closes it in
     * finally, ignoring a SQLException from close.
     */
    Connection conn;

    public void prints(String prmtr, String fileName, String outFileName, String parameterName) {

        // The map has exactly one entry, so any other parameter the report declares receives no
        // value from here.
        HashMap hm = new HashMap();
        hm.put(parameterName, prmtr);

        try {
            conn = new Kanexon().db();

            PrinterJob job = PrinterJob.getPrinterJob();
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            PrintService default_service = PrintServiceLookup.lookupDefaultPrintService();
            // Stays 0 when no name matches, so the first listed service is used. The comparison
            // ignores case and the last match wins: with services "PDF" and "Office" and a default
            // named "OFFICE", selectedService becomes 1. If services are listed but there is no
            // default, getName on null throws; if none are listed, services[0] throws.
            int selectedService = 0;

            for (int i = 0; i < services.length; i++) {
                if (services[i].getName().toUpperCase().equals(default_service.getName().toUpperCase())) {
                    selectedService = i;
                }
            }
            job.setPrintService(services[selectedService]);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(new Copies(1));

            // exporter sends the filled report to the chosen printer, and pdfExporter writes the
            // same filled report to outFileName.
            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            JasperPrint jasperPrint = JasperFillManager.fillReport(fileName, hm, conn);
            JRExporter pdfExporter = new JRPdfExporter();

            pdfExporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, outFileName);
            pdfExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);

            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, services[selectedService]);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, services[selectedService].getAttributes());
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
            // With both dialogs off, printing starts with no user interaction.
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);

            // Printing runs first; if it throws, the PDF export on the next line is skipped and no
            // file is written.
            exporter.exportReport();
            pdfExporter.exportReport();
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (Exception e) {
            // Catches everything else, including the failures from the service lookup above, under
            // the same fixed message.
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
    }

    public void printPriview(String prmtr, String fileName, String parameterName) {

        HashMap hm = new HashMap();
        hm.put(parameterName, prmtr);

        try {
            conn = new Kanexon().db();

            JasperPrint jasperPrint = JasperFillManager.fillReport(fileName, hm, conn);
            // The parameter value is part of the title, so several open previews can be told
            // apart.
            JFrame frame = new JFrame("Print Preview " + prmtr);
            frame.getContentPane().setPreferredSize(new Dimension(1000, 500));
            frame.setLocation(0, 0);
            // Loaded as a file path relative to the working directory with a backslash separator,
            // not as a classpath resource.
            frame.setIconImage(new ImageIcon("pub\\sell.png").getImage());

            JRViewer jRV = new JRViewer(jasperPrint);

            frame.getContentPane().add(jRV);
            frame.pack();
            frame.setVisible(true);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
    }

    /**
     * Shows the report in an internal frame added to the given desktop. The frame has no title and
     * can be closed, but not resized, maximized or iconified.
     */
    public void ViewPrint(String prmtr, String fileName, String parameterName, JDesktopPane desktop) {

        HashMap hm = new HashMap();
        hm.put(parameterName, prmtr);

        try {
            conn = new Kanexon().db();

            JasperPrint jasperPrint = JasperFillManager.fillReport(fileName, hm, conn);
            JInternalFrame frame = new JInternalFrame("", false, true);

            JRViewer jRV = new JRViewer(jasperPrint);

            frame.getContentPane().add(jRV);
            frame.pack();
            // Added to the desktop before sizing; desktop.getWidth() is read at this point.
            desktop.add(frame);
            // Preferred, minimum and maximum sizes are all a square whose side is the desktop's
            // current width: a 1200-pixel-wide desktop gives 1200x1200.
            frame.setPreferredSize(new Dimension(desktop.getWidth(), desktop.getWidth()));
            frame.setMinimumSize(new Dimension(desktop.getWidth(), desktop.getWidth()));
            frame.setMaximumSize(new Dimension(desktop.getWidth(), desktop.getWidth()));
            // A JInternalFrame starts invisible, so without this call it would sit on the desktop
            // unseen.
            frame.setVisible(true);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
    }

    /**
     * Works like prints, but also requests A4 media, always writes its PDF to one fixed path, and
     * puts the exception text into the generic error message.
     */
    public void SilentPint(String prmtr, String fileName, String parameterName) {

        HashMap hm = new HashMap();
        hm.put(parameterName, prmtr);

        try {
            conn = new Kanexon().db();

            PrinterJob job = PrinterJob.getPrinterJob();
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            PrintService default_service = PrintServiceLookup.lookupDefaultPrintService();
            int selectedService = 0;
            for (int i = 0; i < services.length; i++) {
                if (services[i].getName().toUpperCase().equals(default_service.getName().toUpperCase())) {
                    selectedService = i;
                }
            }
            job.setPrintService(services[selectedService]);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(1));

            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            JasperPrint jasperPrint = JasperFillManager.fillReport(fileName, hm, conn);
            JRExporter pdfExporter = new JRPdfExporter();
            // Every call writes to this same path, whatever the value of prmtr.
            pdfExporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, "D:/Cashmemo.pdf");
            pdfExporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, services[selectedService]);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, services[selectedService].getAttributes());
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);

            exporter.exportReport();
            pdfExporter.exportReport();
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error in Printing." + e);
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
    }
}
