package co.com.welnetra.generalSIR;

import co.com.welnetra.generalSIR.stubs.BaseDatosSIR;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

/**
 * Base de las pruebas: cada prueba trabaja sobre una base de datos nueva en memoria (sir.url),
 * abierta mientras dura la prueba.
 */
public abstract class PruebaSIR {

    private static int numero;

    protected Connection bd;

    @Before
    public void abrirBaseDatos() throws Exception {
        System.setProperty("sir.url", "jdbc:h2:mem:sir" + (++numero) + ";MODE=Oracle");
        bd = BaseDatosSIR.conectar();
    }

    @After
    public void cerrarBaseDatos() throws SQLException {
        bd.close();
    }

    protected void ejecutar(String... sentencias) throws SQLException {
        try (Statement st = bd.createStatement()) {
            for (String sentencia : sentencias) {
                st.execute(sentencia);
            }
        }
    }

    /** Primera columna de la primera fila, como texto; null si no hay filas. */
    protected String valor(String consulta) throws SQLException {
        try (Statement st = bd.createStatement(); ResultSet rs = st.executeQuery(consulta)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** Primera fila de la consulta, columna por columna como texto; null si no hay filas. */
    protected Map<String, String> fila(String consulta) throws SQLException {
        try (Statement st = bd.createStatement(); ResultSet rs = st.executeQuery(consulta)) {
            if (!rs.next()) {
                return null;
            }
            Map<String, String> fila = new HashMap<String, String>();
            ResultSetMetaData columnas = rs.getMetaData();
            for (int i = 1; i <= columnas.getColumnCount(); i++) {
                fila.put(columnas.getColumnName(i), rs.getString(i));
            }
            return fila;
        }
    }
}
