/*
 * Looks up every installed print service, caches them in a list, and records the index of the one
 * whose name matches the system default, ignoring case. loadPrinters must run before getPrinters
 * or getSelectedPrinter, because the list stays null until then.
 */
package reports.utils;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JComboBox;

public class Printers {

    public void loadPrinters() {
        PrintService[] svc = PrintServiceLookup.lookupPrintServices(null, null);
        defaultPrinter = PrintServiceLookup.lookupDefaultPrintService();
        printers = new ArrayList<>();
        for (int i = 0; i < svc.length; i++) {
            printers.add(svc[i]);
            // With several name matches the last index wins; with none, or no default printer,
            // selectedService keeps its earlier value, initially 0.
            if (defaultPrinter != null
                    && svc[i].getName().toUpperCase().equals(defaultPrinter.getName().toUpperCase())) {
                this.selectedService = i;
            }
        }
    }
    
    public void loadPrinters(JComboBox cBox) {
        loadPrinters();
        if (cBox.getItemCount() > 0) {
            cBox.removeAllItems();
        }
        for (int i = 0; i < printers.size(); i++) {
            // Box position i equals list index i, so getSelectedService can pick the default
            // entry.
            cBox.addItem(printers.get(i).getName());
        }
    }

    public List<PrintService> getPrinters() {
        return printers;
    }

    public int getSelectedService() {
        return selectedService;
    }

    public PrintService getDefaultPrinter() {
        return defaultPrinter;
    }

    public PrintService getSelectedPrinter() {
        // When no printers were found, index 0 is out of range and get throws
        // IndexOutOfBoundsException.
        return printers.get(selectedService);
    }

    int selectedService = 0;
    List<PrintService> printers;
    PrintService defaultPrinter;
}
