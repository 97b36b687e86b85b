/*
 * Fills Jasper reports from a database connection obtained from Kanexon, then either sends them
 * straight to printing or shows them in a viewer window. Every public method stores a fresh
 * connection in the conn field, fills the report with the caller's parameter map, and closes the
 * connection in its finally block. printPreview builds its window through getFrame and binds
 * Escape through setEscapeKey, while the deprecated printPriview builds a simpler window inline.
 * Report and printer errors appear in a message dialog and are not thrown to the caller.
 */
package print;

import data.Kanexon;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;

import printUtils.Default_Printer;

public class PrintParameter {
    /**
     * Set anew at the start of each public method and closed in that method's finally block; a
     * SQLException raised by close is swallowed.
     */
    Connection conn;

    public void printSilent(String ReportFileName, Map params) {
        try {
            conn = new Kanexon().db();

            PrinterJob job = PrinterJob.getPrinterJob();
            PrintService service = Default_Printer.getDefaultPrinter();
            job.setPrintService(service);
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(1));
            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportFileName, params, conn);
            // Passing false prints without showing a print dialog; any JRException or
            // PrinterException ends in the message dialog below.
            JasperPrintManager.printReport(jasperPrint, false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
    }

    public void printPreview(String ReportfileName, HashMap hm) {

        try {
            conn = new Kanexon().db();

            // The report is filled completely before any window is built, so a fill failure shows
            // only the error dialog and never an empty frame.
            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, conn);
            JFrame frame = getFrame();

            JRViewer jRV = new JRViewer(jasperPrint);

            frame.getContentPane().add(jRV);

            // Bound before the frame is shown, so Escape works as soon as the window appears.
            setEscapeKey(jRV, frame);
            frame.pack();
            frame.setVisible(true);
            // getFrame made the window always on top so it opens in front; turning that off once
            // it is visible lets other windows cover it again.
            frame.setAlwaysOnTop(false);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
    }

    private JFrame getFrame() {
        JFrame frame = new JFrame("Print Preview");
        frame.setLocation(0, 0);
        frame.setAlwaysOnTop(true);
        frame.setIconImage(new ImageIcon(getClass().getResource("/Img/logo.png")).getImage());
        Toolkit tk = frame.getToolkit();
        Dimension size = tk.getScreenSize();
        // On a 1920x1080 screen the bounds become x=80, y=50, 1840x1000 and the content's
        // preferred size 1760x930; the later pack call resizes the window to fit that preferred
        // content but keeps the 80,50 position, which also replaces setLocation(0, 0).
        int width = size.width - 80;
        int bottom = size.height - 80;
        frame.getContentPane().setPreferredSize(new Dimension(size.width - 160, size.height - 150));
        frame.setBounds(80, 50, width, bottom);
        return frame;
    }

    private void setEscapeKey(JRViewer jRV, JFrame frame) {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape fire while focus is on any component
        // inside the viewer.
        jRV.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESC");
        jRV.getActionMap().put("ESC", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frame.dispose();
            }
        });
    }

    /**
     * Fixed 1000x500 content at the screen's top-left, with no Escape binding and no always-on-top
     * step.
     */
    @Deprecated
    public void printPriview(String ReportfileName, HashMap hm) {
        try {
            conn = new Kanexon().db();

            JasperPrint jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, conn);
            JFrame frame = new JFrame("Print Preview");
            frame.getContentPane().setPreferredSize(new Dimension(1000, 500));
            frame.setLocation(0, 0);
            frame.setIconImage(new ImageIcon(getClass().getResource("/Img/logo.png")).getImage());

            JRViewer jRV = new JRViewer(jasperPrint);

            frame.getContentPane().add(jRV);
            frame.pack();
            frame.setVisible(true);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        } finally {
            try { if (conn != null) conn.close(); } catch (SQLException e) { }
        }
    }

}
