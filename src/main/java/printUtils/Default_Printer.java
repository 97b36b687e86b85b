package printUtils;

import javax.print.PrintService;

import reports.utils.Printers;

public class Default_Printer {
    
    /**
     * Builds a fresh Printers list on every call and returns its default service.
     */
    public static PrintService getDefaultPrinter() {
        Printers printers = new Printers();
        printers.loadPrinters();
        return printers.getDefaultPrinter();
    }
}
