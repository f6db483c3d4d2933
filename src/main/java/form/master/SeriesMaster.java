/*
 * Master window for Series records, ordered by code, showing code, description and the last number
 * generateSeries issued.
 */
package form.master;

import entity.Series;

import panel.SeriesPanel;

public class SeriesMaster extends BaseMaster {

    public SeriesMaster() {
        super(Series.class, new SeriesPanel(), "SELECT s FROM Series s ORDER BY s.seriesCode",
                "${seriesCode}", "Code", "${description}", "Description", "${lastNumber}", "Last Number");
    }
}
