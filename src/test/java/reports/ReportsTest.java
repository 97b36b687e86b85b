/*
 * Fills Fixture.REPORT from a list of maps through ListPrint. It also checks the Printers list
 * against the print services the JDK reports.
 */
package reports;

import fixture.Fixture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.print.PrintServiceLookup;
import javax.swing.JComboBox;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import reports.gen.ListPrint;
import reports.utils.Printers;

import static org.junit.Assert.*;

public class ReportsTest {

    @Test
    public void beansFillTheReport() throws Exception {
        Fixture.setUp();
        Map<String, Object> bean = new HashMap<>();
        bean.put("NAME", "Bean1");
        bean.put("QTY", 4);
        ListPrint list = new ListPrint(Arrays.asList(bean));
        JasperPrint print = list.getJasper(Fixture.REPORT, Fixture.params("Beans"));
        StringBuilder text = new StringBuilder();
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                text.append(((JRPrintText) e).getFullText()).append('|');
            }
        }
        // The text cells are joined with "|" so the check matches whole values, with Bean1 and 4
        // as neighbouring cells.
        assertTrue(text.toString(), text.toString().contains("|Bean1|4|"));
        assertEquals(1, print.getPages().size());
        assertNotNull(list.getJRViewer(Fixture.REPORT, Fixture.params("Beans")));
        // A missing report gives null instead of an exception.
        assertNull(list.getJasper("target/none.jasper", Fixture.params("Beans")));
    }

    @Test
    public void printersListTheQueuesAndSelectTheDefault() {
        Printers printers = new Printers();
        JComboBox<String> combo = new JComboBox<>(new String[]{"old"});
        // loadPrinters replaces the combo's "old" entry. Afterwards the combo holds exactly the
        // printer names in list order, with the selected index on the default service.
        printers.loadPrinters(combo);
        // This test needs a default print service; without one this line throws.
        String defaultName = PrintServiceLookup.lookupDefaultPrintService().getName();
        assertEquals(defaultName, printers.getSelectedPrinter().getName());
        assertEquals(defaultName, combo.getItemAt(printers.getSelectedService()));
        assertEquals(printers.getPrinters().size(), combo.getItemCount());
        for (int i = 0; i < combo.getItemCount(); i++) {
            assertEquals(printers.getPrinters().get(i).getName(), combo.getItemAt(i));
        }
    }
}
