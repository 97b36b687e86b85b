/*
 * Drives PrintParameter, Printing and PrintingTable against Fixture.REPORT. Fixture.printed
 * returns the text of what reached the default printer, and preview windows are found by title
 * among the showing AWT frames. Every call must leave the object's connection closed.
 */
package print;

import fixture.Fixture;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.swing.JRViewer;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class PrintTest {

    @BeforeClass
    public static void setUp() throws Exception {
        Fixture.setUp();
    }

    @Test
    public void printSilentPrintsOnTheDefaultPrinter() throws Exception {
        PrintParameter printer = new PrintParameter();
        // The assertion sees the filled page text, not just the absence of an exception.
        String page = Fixture.printed(() -> printer.printSilent(Fixture.REPORT, Fixture.params("Silent")));
        assertTrue(page, page.contains("Silent") && page.contains("Item101"));
        assertTrue(printer.conn.isClosed());
    }

    @Test
    public void printsPrintsAndWritesThePdf() throws Exception {
        Printing printing = new Printing();
        // The fourth argument names the parameter that receives the first, so TITLE carries
        // "Receipt 7" into both the printed page and the PDF.
        String page = Fixture.printed(() -> printing.prints("Receipt 7", Fixture.REPORT, "target/prints.pdf", "TITLE"));
        assertTrue(page, page.contains("Receipt 7"));
        assertTrue(Fixture.pdfText("target/prints.pdf", 1).contains("Receipt 7"));
        assertTrue(printing.conn.isClosed());
    }

    @Test
    public void tableRowsPrintSilently() throws Exception {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"NAME", "QTY"}, 0);
        model.addRow(new Object[]{"TableRow", 9});
        // The table's rows take the place of the database rows, so "TableRow 9" appears and
        // Item101 does not.
        String page = Fixture.printed(() -> new PrintingTable(new JTable(model)).setData(Fixture.params("Table")).PrintSilent(Fixture.REPORT));
        assertTrue(page, page.contains("TableRow 9") && !page.contains("Item101"));
    }

    @Test
    public void previewsShowTheViewer() throws Exception {
        PrintParameter printer = new PrintParameter();
        printer.printPreview(Fixture.REPORT, Fixture.params("Preview"));
        assertTrue(printer.conn.isClosed());
        Frame frame = frame("Print Preview");
        JRViewer viewer = Fixture.all(frame, JRViewer.class).get(0);
        // Escape is bound in the viewer's ancestor input map, and running its action must dispose
        // the preview frame.
        Object key = viewer.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        viewer.getActionMap().get(key).actionPerformed(null);
        assertFalse(frame.isDisplayable());

        Printing printing = new Printing();
        printing.printPriview("Bill 12", Fixture.REPORT, "TITLE");
        assertTrue(printing.conn.isClosed());
        // printPriview adds the given text after "Print Preview" in the frame title.
        frame = frame("Print Preview Bill 12");
        assertEquals(1, Fixture.all(frame, JRViewer.class).size());
        frame.dispose();

        JDesktopPane desktop = new JDesktopPane();
        desktop.setSize(800, 600);
        // ViewPrint adds a closable internal frame holding one viewer to the given desktop, not a
        // top-level window.
        printing.ViewPrint("Bill 13", Fixture.REPORT, "TITLE", desktop);
        assertTrue(printing.conn.isClosed());
        assertEquals(1, desktop.getAllFrames().length);
        assertTrue(desktop.getAllFrames()[0].isClosable());
        assertEquals(1, Fixture.all(desktop.getAllFrames()[0], JRViewer.class).size());
    }

    /**
     * Only showing frames count, because frames from earlier previews can still be listed by
     * getFrames.
     */
    private static Frame frame(String title) {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && title.equals(f.getTitle())) {
                return f;
            }
        }
        throw new AssertionError("no frame " + title);
    }
}
