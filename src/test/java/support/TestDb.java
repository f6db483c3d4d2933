/*
 * Gives the tests direct JDBC access to the local rental database: reset rebuilds it from
 * schema.sql, sql runs fixture statements, and value reads one result for assertions.
 */
package support;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

/**
 * Recreates the program's database from the shipped schema, and runs SQL on it.
 */
public class TestDb {

    public static final String URL = "jdbc:mariadb://localhost:3306/rental";

    public static void reset() throws Exception {
        // The schema goes through sql, so the whole file is sent in a single call.
        sql(new String(Files.readAllBytes(Paths.get("src/main/resources/schema.sql")), StandardCharsets.UTF_8));
        Persistence.createEntityManagerFactory("PU").getCache().evictAll();
    }

    public static void sql(String statements) throws Exception {
        // allowMultiQueries lets one execute call carry several statements separated by
        // semicolons, as the fixtures do.
        try (Connection connection = DriverManager.getConnection(URL + "?allowMultiQueries=true", "root", "");
                Statement statement = connection.createStatement()) {
            statement.execute(statements);
        }
    }

    public static Object value(String query) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "root", "");
                java.sql.ResultSet resultSet = connection.createStatement().executeQuery(query)) {
            // Returns the first column of the first row, typed as the driver returns it (Long for
            // COUNT), or null when there is no row.
            return resultSet.next() ? resultSet.getObject(1) : null;
        }
    }

    public static EntityManager entityManager() {
        return Persistence.createEntityManagerFactory("PU").createEntityManager();
    }
}
