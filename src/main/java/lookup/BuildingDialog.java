/*
 * Lists buildings with the name of their company, ordered by building name, for a LookupDialog;
 * the building code comes first, so Select returns it as the key.
 */
package lookup;

import entity.Building;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class BuildingDialog extends LookupDialog {

    public BuildingDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);

        setTitle("Building List");

        query.append("SELECT building.BuildingCode 'Building Code' ");
        query.append(",BuildingName 'Building Name' ");
        query.append(",CompanyName 'Company' ");
        query.append("FROM building ");
        // A LEFT JOIN keeps buildings whose company code matches no company; their Company cell is
        // null.
        query.append("LEFT JOIN company ON company.CompanyCode = building.CompanyCode ");
        query.append("WHERE 1 = 1 ");
        // The filter lands after WHERE 1 = 1, so it starts with AND and may test company columns
        // as well as building ones.
        if (filter != null) {
            query.append(filter).append(" ");
        }
        query.append("ORDER BY BuildingName ");

        entityClass = Building.class;
    }

    @Override
    protected void format() {
    }

}
