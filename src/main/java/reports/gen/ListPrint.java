package reports.gen;

import java.awt.HeadlessException;
import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.swing.JRViewer;

public class ListPrint {
    
    public ListPrint(Collection<?> beanCollection) {
        this.beanCollection = beanCollection;
    }
    
    /**
     * Fills the report file using the bean collection as data source. On a JRException or
     * HeadlessException the error is only printed, and null is returned.
     */
    public JasperPrint getJasper(String ReportfileName, Map hm) {
        jasperPrint = null;
        try {
            JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(beanCollection);
            jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, beanColDataSource);
        } catch (JRException e) {
            System.out.println("Error: "+e.toString());
        } catch (HeadlessException e) {
            System.out.println("Error: "+e.toString());
            
        }

        return jasperPrint;
    }

    /**
     * Wraps the fill result in a Swing viewer, including a null result after a failed fill.
     */
    public JRViewer getJRViewer(String ReportfileName, Map hm) {
        jasperPrint = this.getJasper(ReportfileName, hm);
        return new JRViewer(jasperPrint);
    }
    
    Collection<?> beanCollection;
    // shared by getJasper and getJRViewer
    JasperPrint jasperPrint = null;
    
}
