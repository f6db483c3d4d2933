/*
 * Opens JasperReports reports in a viewer window. Each show method puts its arguments into a
 * parameter map under the names the report design declares, and passes it with a design name to
 * loadReport or loadLogged. showTenants and showLedger let a JRException reach the caller. The
 * other show methods go through loadLogged, which logs the failure and returns. loadReport calls
 * fill, which compiles the design from the classpath on every call and fills it over a new JDBC
 * connection built from the entity manager factory's properties; that connection is closed before
 * the viewer opens.
 */
package common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Compiles a report design from reports/ on the classpath, fills it over the database of the
 * entity manager's persistence unit and shows it in a viewer.
 */
public class ReportLoader {

    /**
     * Passes an empty parameter map, so the design uses its own parameter defaults; a JRException
     * goes to the caller instead of the log.
     */
    public static void showTenants(EntityManager entityManager) throws JRException {
        loadReport("Tenants", new HashMap(), entityManager);
    }

    public static void showContractEnd(Date from, Date to, EntityManager entityManager) {
        Map parameters = new HashMap();
        // The keys must match the parameter names declared in the design, with the same letter
        // case.
        parameters.put("From", from);
        parameters.put("To", to);
        loadLogged("ContractEnd", parameters, entityManager);
    }

    public static void showTotalRental(Date month, boolean showTotal, EntityManager entityManager) {
        Map parameters = new HashMap();
        parameters.put("Month", month);
        // The boolean is stored boxed as a Boolean.
        parameters.put("ShowTotal", showTotal);
        loadLogged("TotalRental", parameters, entityManager);
    }

    public static void showLackingChecks(Date from, Date to, EntityManager entityManager) {
        Map parameters = new HashMap();
        parameters.put("From", from);
        parameters.put("To", to);
        loadLogged("LackingChecks", parameters, entityManager);
    }

    public static void showPaymentSummary(String contractNo, EntityManager entityManager) {
        Map parameters = new HashMap();
        parameters.put("ContractNo", contractNo);
        // A failure to compile or fill is logged, and the method then returns normally, so the
        // caller gets no signal.
        loadLogged("PaymentSummary", parameters, entityManager);
    }

    public static void showLedger(int year, EntityManager entityManager) throws JRException {
        Map parameters = new HashMap();
        // The int is stored boxed as an Integer, and a JRException goes to the caller.
        parameters.put("Year", year);
        loadReport("Ledger", parameters, entityManager);
    }

    // The design reads a missing End as the Start date.
    public static void showDailyCheckReport(Date start, Date end, EntityManager entityManager) {
        Map parameters = new HashMap();
        parameters.put("Start", start);
        parameters.put("End", end);
        // Start and End are passed as given, including a null End.
        loadLogged("DailyCheckReport", parameters, entityManager);
    }

    public static void loadReport(String name, Map parameters, EntityManager entityManager) throws JRException {
        // Passing false keeps the application running when the viewer window is closed; fill
        // errors are thrown before any window is created.
        new JasperViewer(fill(name, parameters, entityManager), false).setVisible(true);
    }

    // Compiles reports/<name>.jrxml and fills it; the connection is closed once the report is filled.
    public static JasperPrint fill(String name, Map parameters, EntityManager entityManager) throws JRException {
        // The path starts with a slash, so it is looked up from the classpath root: the name
        // Ledger reads /reports/Ledger.jrxml.
        JasperReport report = JasperCompileManager.compileReport(ReportLoader.class.getResourceAsStream("/reports/" + name + ".jrxml"));
        // try-with-resources closes the connection whether the fill returns or fails; the filled
        // JasperPrint holds its own data, so the viewer no longer needs the connection.
        try (Connection connection = getConnection(entityManager)) {
            return JasperFillManager.fillReport(report, parameters, connection);
        } catch (SQLException e) {
            // A connection failure is rethrown as a JRException, so callers handle a single
            // exception type.
            throw new JRException(e);
        }
    }

    // A JDBC connection with the connection settings of the entity manager's persistence unit.
    public static Connection getConnection(EntityManager entityManager) throws SQLException {
        // Reads the standard JPA connection properties of the factory, so the reports use the same
        // database, user and password as the entities.
        Map<String, Object> properties = entityManager.getEntityManagerFactory().getProperties();
        return DriverManager.getConnection((String) properties.get("javax.persistence.jdbc.url"),
                (String) properties.get("javax.persistence.jdbc.user"), (String) properties.get("javax.persistence.jdbc.password"));
    }

    private static void loadLogged(String name, Map parameters, EntityManager entityManager) {
        try {
            loadReport(name, parameters, entityManager);
        } catch (JRException e) {
            // The report name is the log message, and the attached exception puts the stack trace
            // in the log.
            Logger.getLogger(ReportLoader.class.getName()).log(Level.SEVERE, name, e);
        }
    }
}
