/*
 * Checks PropertyValue against info/files/Rpt.properties and the company rows written by
 * Fixture.setUp. It also checks that CompanyDetail reads the current company on every getter call.
 */
package ReportPrint;

import conf.Application;

import fixture.Fixture;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class ReportPrintTest {

    @BeforeClass
    public static void setUp() throws Exception {
        Fixture.setUp();
    }

    @Test
    public void textsComeFromTheirKeysAndTheCompany() throws Exception {
        Properties prop = new Properties();
        // The expected texts come from the same file PropertyValue reads, so only the company
        // values are fixed by the fixture.
        prop.load(new FileInputStream("info/files/Rpt.properties"));
        PropertyValue value = new PropertyValue();
        assertEquals(prop.getProperty("FooterText"), value.FooterText());
        assertEquals(prop.getProperty("TNC"), value.TermsNCondition());
        assertEquals(prop.getProperty("TNC_CASH"), value.TermsNConditionInCashMemo());
        assertEquals(prop.getProperty("PREFIX"), value.Prefix());
        assertEquals(prop.getProperty("SUFFIX"), value.Suffix());
        assertEquals(prop.getProperty("BILL_PREF"), value.InvoicePrefix());
        assertEquals(prop.getProperty("PAN_TIN_CST"), value.TinPanCst());
        assertEquals("PAN1", value.PanNo());
        assertEquals("TIN1", value.TinNo());
        assertEquals("CST1", value.CstNo());
        assertEquals("Test Traders", value.AuthorizedSignature());
    }

    @Test
    public void missingConfigShowsADialogAndGivesEmpty() throws Exception {
        // Moving the file away stands for a missing config, and the finally block must move it
        // back or later tests that read it fail.
        File file = new File("info/files/Rpt.properties");
        File moved = new File("target/Rpt.properties");
        assertTrue(file.renameTo(moved));
        try {
            // The answer is registered before PropertyValue opens its dialog, and the future
            // yields the dialog's text for the check below.
            CompletableFuture<String> dialog = Fixture.answer("OK");
            assertEquals("", new PropertyValue().FooterText());
            assertTrue(dialog.get(), dialog.get().startsWith("Cannot read config file"));
        } finally {
            assertTrue(moved.renameTo(file));
        }
    }

    @Test
    public void companyDetailFollowsTheCurrentCompany() {
        CompanyDetail detail = new CompanyDetail();
        try {
            assertEquals("Test Traders", detail.getCompanyName());
            // The same detail object reports company 2 once the id changes, which shows it does
            // not cache. Id 3 has no row, so its name is null.
            Application.COMPANY_ID = 2;
            assertEquals("Other Co", detail.getCompanyName());
            assertEquals("GST2", detail.getGSTN());
            assertEquals("PAN2", detail.getPAN());
            Application.COMPANY_ID = 3;
            assertNull(detail.getCompanyName());
        } finally {
            // COMPANY_ID is static, so it is reset to 1 for the tests that assume company 1.
            Application.COMPANY_ID = 1;
        }
    }
}
