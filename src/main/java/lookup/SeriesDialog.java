/*
 * Lists series with their description and last number, ordered by code, for a LookupDialog that
 * returns the series code of the picked row.
 */
package lookup;

import entity.Series;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class SeriesDialog extends LookupDialog {

    public SeriesDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Series List");

        query.append("SELECT SeriesCode 'Series Code' ");
        query.append(",Description 'Description' ");
        query.append(",LastNumber 'Last Number' ");
        query.append("FROM series ");
        query.append("WHERE 1 = 1 ");
        if (filter != null) {
            query.append(filter).append(" ");
        }
        // Sorted by code, where the other lookups here sort by name.
        query.append("ORDER BY SeriesCode ");

        entityClass = Series.class;
    }

    @Override
    protected void format() {
    }

}
