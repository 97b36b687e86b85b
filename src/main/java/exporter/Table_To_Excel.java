/*
 * Copies selected columns of a JTable into an XLS workbook built with Apache POI HSSF. The table,
 * columns, optional header names and file name come from the constructors or the chained setters
 * before export is called. Each export builds a fresh workbook and creates its styles first,
 * because the header and data rows read those style fields. It then writes the header, the rows
 * and the autosized columns. Cell text that matches a number is stored as a numeric cell, and
 * decimals are shown with two places.
 */
package exporter;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class Table_To_Excel {
    
    /**
     * This initial workbook is replaced at the start of every export call.
     */
    Workbook workBook = new HSSFWorkbook();
    Sheet sheet;
    Row row = null;
    Cell cell = null;
    CellStyle styleDecimal;
    CellStyle styleBold;
    JTable table;
    /**
     * Maps sheet columns to table column indexes in order. For example, {3, 5} puts table column 3
     * into the first sheet column and table column 5 into the second. The default takes the first
     * two columns.
     */
    int[] tableColumn = {0, 1};
    /**
     * When this is empty, no header row is written and data starts in the first sheet row.
     */
    String[] columnNames = new String[0];
    String FileName;
    
    public Table_To_Excel() {
    }
    
    public Table_To_Excel(JTable table, int[] tableColumn) {
        this.table = table;
        this.tableColumn = tableColumn;
    }
    
    public Table_To_Excel(JTable table, int[] tableColumn, String[] colNames) {
        this.table = table;
        this.tableColumn = tableColumn;
        this.columnNames = colNames;
    }
    
    public boolean export() {
        // Uses the name stored by setFileName, which already carries the .xls extension.
        return export(FileName);
    }
    
    /**
     * Each export writes a new workbook. Returns false when the file cannot be written.
     */
    public boolean export(String FileName) {
        boolean ok = false;
        try {
            workBook = new HSSFWorkbook();
            sheet = workBook.createSheet("sheet");
            // Styles must exist before the header and row builders run, because those builders
            // read styleBold and styleDecimal.
            createStyles(workBook);
            createColumnHeader();
            createRows();
            // Only as many sheet columns as there are mapped table columns are autosized.
            for (int i = 0; i < tableColumn.length; i++) {
                sheet.autoSizeColumn(i);
            }
            
            // Any IOException is printed and leaves ok false, and the caller only sees the
            // boolean.
            FileOutputStream out = new FileOutputStream(FileName);
            workBook.write(out);
            out.close();
            ok = true;
        } catch (IOException ex) {
            System.out.println("Error in exporting: " + ex.toString());
        }
        return ok;
    }
    
    private boolean isNumber(String aStr) {
        // Accepts an optional sign, optional digits and an optional dot followed by at least one
        // digit. "42", "-3.5" and ".5" match. "5.", "1e3" and "1,000" do not match and are stored
        // as text.
        return aStr != null && aStr.matches("[-+]?\\d*\\.?\\d+");
    }
    
    private void createRows() {
        for (int i = 0; i < table.getRowCount(); i++) {
            // Shifts data down one row when a header row occupies row 0.
            row = columnNames.length == 0 ? sheet.createRow(i) : sheet.createRow(i + 1);
            for (int j = 0; j < tableColumn.length; j++) {
                Object value = table.getValueAt(i, tableColumn[j]);
                String aStr = value == null ? null : value.toString();
                cell = row.createCell(j);
                if (isNumber(aStr)) {
                    // A dot selects the 0.00 display format. "2.345" is stored as 2.345 but shows
                    // as 2.35, while "42" keeps the default format.
                    if (aStr.contains(".")) {
                        cell.setCellStyle(getDecimalStyle());
                        cell.setCellValue(Double.parseDouble(aStr));
                        cell.setCellType(CellType.NUMERIC);
                    } else {
                        cell.setCellValue(Double.parseDouble(aStr));                        
                        cell.setCellType(CellType.NUMERIC);
                    }
                } else {
                    // Null values and non-numeric text are written as string cells.
                    cell.setCellValue(aStr);
                }
            }
        }
    }
    
    private void createColumnHeader() {
        if (columnNames.length == 0) {
            return;
        }
        
        row = sheet.createRow(0);
        for (int i = 0; i < columnNames.length; i++) {
            // Header cells follow the order of columnNames, not tableColumn, so they line up only
            // when both arrays are given in matching order.
            cell = row.createCell(i);
            cell.setCellStyle(getBoldStyle());
            cell.setCellValue(columnNames[i]);
        }
    }
    
    private CellStyle getDecimalStyle() {
        return styleDecimal;
    }
    
    private CellStyle getBoldStyle() {
        return styleBold;
    }
    
    private void createStyles(Workbook workBook) {
        styleDecimal = workBook.createCellStyle();
        styleDecimal.setDataFormat(workBook.createDataFormat().getFormat("0.00"));
        styleBold = workBook.createCellStyle();
        Font f = workBook.createFont();
        f.setBold(true);
        styleBold.setFont(f);
    }

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }
    
    public Table_To_Excel setColumns(int[] columns) {
        this.tableColumn = columns;
        return this;
    }
    
    public Table_To_Excel setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        return this;
    }
    
    public Table_To_Excel setFileName(String FileName) {
        // The extension is appended here, so pass the name without it. For example, "report"
        // becomes "report.xls".
        this.FileName = FileName + ".xls";
        return this;
    }
}
