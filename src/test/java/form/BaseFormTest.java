/*
 * Checks BaseForm.generateSeries against the series table after a database reset.
 */
package form;

import java.text.SimpleDateFormat;

import org.junit.Test;

import static org.junit.Assert.*;

import support.TestDb;

/**
 * Numbers come from the series of their prefix.
 */
public class BaseFormTest {

    @Test
    public void generateSeriesNumbersEachPrefixInTurn() throws Exception {
        TestDb.reset();
        java.util.Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-01");
        // Prefix, then the date as yyMM (2026-12 gives 2612), then a four-digit counter from 0001.
        assertEquals("AR-2612-0001", BaseForm.generateSeries("AR-", date));
        assertEquals("AR-2612-0002", BaseForm.generateSeries("AR-", date));
        // Each prefix keeps its own counter.
        assertEquals("C-2612-0001", BaseForm.generateSeries("C-", date));
        TestDb.sql("UPDATE series SET LastNumber = 41 WHERE SeriesCode = 'C-'");
        // Counts on from the stored LastNumber: 41 gives 0042.
        assertEquals("C-2612-0042", BaseForm.generateSeries("C-", date));
    }
}
