/*
 * Exports Fixture.REPORT through Export_to_PDF, Export_to_Excel and Table_To_Excel, then reads the
 * files back as PDF text and with Apache POI. Each exporter is run through its one-call method and
 * through chained setters that end in export(). After each run, the connection it held must be
 * closed. A missing .jasper file must give false and show a dialog.
 */
package exporter;

import fixture.Fixture;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class ExportTest {

    @BeforeClass
    public static void setUp() throws Exception {
        Fixture.setUp();
    }

    @Test
    public void pdfHoldsTheRowsAndTheCompany() throws Exception {
        Export_to_PDF pdf = new Export_to_PDF();
        assertTrue(pdf.export(Fixture.REPORT, "target/a.pdf", Fixture.params("Tax Invoice")));
        // The exporter keeps its connection in conn, and this checks it is closed once export
        // returns, for the one-call form here and the chained form below.
        assertTrue(pdf.conn.isClosed());
        String page = Fixture.pdfText("target/a.pdf", 1);
        assertTrue(page, page.contains("Test Traders") && page.contains("GSTN GST1") && page.contains("Tax Invoice"));
        assertTrue(page, page.contains("Item101 1") && page.contains("Thank you for your business.") && page.contains("For Test Traders"));

        assertTrue(pdf.setReportFileName(Fixture.REPORT).setOutFileName("target/b.pdf").setHashMap(Fixture.params("Chained")).export());
        assertTrue(pdf.conn.isClosed());
        assertTrue(Fixture.pdfText("target/b.pdf", 1).contains("Chained"));
        // The fixture rows run past one page, so Item101 is on page 1 and Item140 is on page 2.
        assertTrue(Fixture.pdfText("target/b.pdf", 2).contains("Item140 40"));
    }

    @Test
    public void excelHasOneSheetAPage() throws Exception {
        Export_to_Excel excel = new Export_to_Excel();
        assertTrue(excel.exportExcel(Fixture.REPORT, "target/a.xls", Fixture.params("Tax Invoice")));
        assertTrue(excel.conn.isClosed());
        assertTrue(excel.setReportFileName(Fixture.REPORT).setOutFileName("target/b.xls").setHashMap(Fixture.params("Chained")).export());
        assertTrue(excel.conn.isClosed());
        for (String file : new String[]{"target/a.xls", "target/b.xls"}) {
            HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file));
            // There is one sheet per report page, so there are two sheets, and the company name is
            // the first string cell of the first sheet.
            assertEquals(2, book.getNumberOfSheets());
            assertEquals("Test Traders", text(book.getSheetAt(0)).get(0));
            assertTrue(text(book.getSheetAt(0)).contains("Item101"));
            assertTrue(text(book.getSheetAt(1)).contains("Item140"));
        }
    }

    /**
     * Collects only STRING cells, going row by row and then cell by cell, so numeric cells are
     * skipped.
     */
    private static List<String> text(Sheet sheet) {
        List<String> found = new ArrayList<>();
        for (Row row : sheet) {
            for (Cell cell : row) {
                if (cell.getCellTypeEnum() == CellType.STRING) {
                    found.add(cell.getStringCellValue());
                }
            }
        }
        return found;
    }

    @Test
    public void missingReportGivesFalseAndADialog() throws Exception {
        CompletableFuture<String> dialog = Fixture.answer("OK");
        // The Excel exporter shows a fixed message, while the PDF message holds the exception
        // type, so each is checked in its own way.
        assertFalse(new Export_to_Excel().exportExcel("target/none.jasper", "target/none.xls", Fixture.params("")));
        assertEquals("Error in export.", dialog.get());

        dialog = Fixture.answer("OK");
        assertFalse(new Export_to_PDF().export("target/none.jasper", "target/none.pdf", Fixture.params("")));
        assertTrue(dialog.get(), dialog.get().contains("JRException"));
    }

    @Test
    public void tableColumnsGoToXls() throws Exception {
        // The values test number parsing with a sign, a trailing dot, a leading dot and a
        // thousands comma.
        JTable table = new JTable(new Object[][]{{"Pen", "+3", "-12.5"}, {"Ink", "12.", ".5"}, {"Box", "1,000", "7"}},
                new Object[]{"Item", "Qty", "Price"});
        // Columns are written in the order given, 2 then 1, so Price is the first column of the
        // sheet.
        new Table_To_Excel(table, new int[]{2, 1}, new String[]{"Price", "Qty"}).export("target/t.xls");
        Sheet sheet = new HSSFWorkbook(new FileInputStream("target/t.xls")).getSheetAt(0);
        assertEquals("Price", sheet.getRow(0).getCell(0).getStringCellValue());
        assertTrue(sheet.getWorkbook().getFontAt(sheet.getRow(0).getCell(1).getCellStyle().getFontIndex()).getBold());
        assertEquals(2, sheet.getRow(1).getLastCellNum());
        // Text with a decimal point becomes a number formatted 0.00, a whole number keeps the
        // General format, and "12." and "1,000" stay as text. For example, "-12.5" gives -12.5 and
        // "+3" gives 3.
        assertNumber(-12.5, "0.00", sheet.getRow(1).getCell(0));
        assertNumber(3, "General", sheet.getRow(1).getCell(1));
        assertNumber(0.5, "0.00", sheet.getRow(2).getCell(0));
        assertEquals("12.", sheet.getRow(2).getCell(1).getStringCellValue());
        assertNumber(7, "General", sheet.getRow(3).getCell(0));
        assertEquals("1,000", sheet.getRow(3).getCell(1).getStringCellValue());

        // With no headers, the first table row lands in sheet row 0 in a plain font, and three
        // rows end at index 2.
        Table_To_Excel plain = new Table_To_Excel().setTable(table).setColumns(new int[]{0}).setFileName("target/plain");
        assertTrue(plain.export());
        assertTrue(plain.export("target/again.xls"));
        sheet = new HSSFWorkbook(new FileInputStream("target/again.xls")).getSheetAt(0);
        assertEquals(1, sheet.getWorkbook().getNumberOfSheets());
        assertEquals("Pen", sheet.getRow(0).getCell(0).getStringCellValue());
        assertFalse(sheet.getWorkbook().getFontAt(sheet.getRow(0).getCell(0).getCellStyle().getFontIndex()).getBold());
        assertEquals(2, sheet.getLastRowNum());
        // A folder that does not exist makes export return false instead of throwing.
        assertFalse(plain.export("target/no/dir/t.xls"));
    }

    private static void assertNumber(double value, String format, Cell cell) {
        assertEquals(CellType.NUMERIC, cell.getCellTypeEnum());
        assertEquals(value, cell.getNumericCellValue(), 0);
        assertEquals(format, cell.getCellStyle().getDataFormatString());
    }
}
