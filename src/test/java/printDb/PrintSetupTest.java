/*
 * Checks that the default print file is kept once per company and voucher type and replaced by a
 * second save. It also checks that a missing entry loads with an empty file name.
 */
package printDb;

import app.sqlite.tables.Connect;

import conf.Application;

import fixture.Fixture;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class PrintSetupTest {

    @After
    public void reset() {
        Application.COMPANY_ID = 1;
    }

    @Test
    public void defaultPrintIsKeptPerVoucherTypeAndCompany() throws Exception {
        Fixture.setUp();
        Connection conn = new Connect().db();
        // Clearing PRINT_SETUP keeps the row count below independent of earlier runs.
        conn.createStatement().executeUpdate("DELETE FROM PRINT_SETUP");
        PrintSetupSave save = new PrintSetupSave();
        PrintSetup_Loader loader = new PrintSetup_Loader();

        save.save(PrintSetup.TAX_INVOICE, "a.jasper");
        save.save(PrintSetup.TAX_INVOICE, "b.jasper");
        PrintSetup setup = loader.LoadDefaultPrint(PrintSetup.TAX_INVOICE);
        assertEquals("b.jasper", setup.getFileName());
        assertEquals(PrintSetup.TAX_INVOICE, setup.getVoucherType());
        assertEquals(1, setup.getCompanyId());
        ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM PRINT_SETUP");
        // Two saves for the same pair leave a single row, so save replaces the entry instead of
        // adding one.
        assertEquals(1, rs.getInt(1));
        conn.close();

        save.save(PrintSetup.CHALLAN, "c.jasper");
        Application.COMPANY_ID = 2;
        // Company 2 has no tax invoice yet, so the name is empty rather than null. Its later save
        // leaves company 1's b.jasper untouched.
        assertEquals("", loader.LoadDefaultPrint(PrintSetup.TAX_INVOICE).getFileName());
        save.save(PrintSetup.TAX_INVOICE, "d.jasper");
        assertEquals("d.jasper", loader.LoadDefaultPrint(PrintSetup.TAX_INVOICE).getFileName());
        Application.COMPANY_ID = 1;
        assertEquals("b.jasper", loader.LoadDefaultPrint(PrintSetup.TAX_INVOICE).getFileName());
        assertEquals("c.jasper", loader.LoadDefaultPrint(PrintSetup.CHALLAN).getFileName());

        Application.COMPANY_ID = 2;
        setup = loader.LoadDefaultPrint("unknown");
        // Even an unknown voucher type gives a setup carrying the current company id.
        assertEquals(2, setup.getCompanyId());
        assertEquals("", setup.getFileName());
    }
}
