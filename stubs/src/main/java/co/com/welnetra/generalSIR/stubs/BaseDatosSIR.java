package co.com.welnetra.generalSIR.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

/**
 * Stand-in for the SIR Oracle database and the JBoss pooled DataSource: connections to an H2
 * database in MODE=Oracle. The URL is the system property sir.url, else the url of
 * basedatos.properties. A new database gets the schemas SIR, AUDITORIA_SIR, SG_DOCUMENTAL and
 * AURIGA, the project's schema script, the functions of FuncionesOracle and the PL/SQL
 * stand-ins of ProcedimientosSIR. Every connection works
 * in schema SIR and finds the SG_DOCUMENTAL tables unqualified; it runs "BEGIN ? := X(args); END;"
 * as "{? = call X(args)}" and commits pending work on close(), as the Oracle driver does.
 * The main creates the database if new and runs the SQL files given as arguments.
 */
public class BaseDatosSIR {

    private static final String ESQUEMA = "classpath:/co/com/welnetra/generalSIR/sql/esquemaSIR.sql";

    private static final Pattern BLOQUE_FUNCION = Pattern.compile("(?is)\\s*BEGIN\\s*\\?\\s*:=\\s*(.+?)\\s*;\\s*END\\s*;\\s*");

    public static DataSource getDataSource() {
        return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class[]{DataSource.class},
                (proxy, metodo, args) -> {
                    if (!metodo.getName().equals("getConnection")) {
                        throw new UnsupportedOperationException(metodo.getName());
                    }
                    return conectar();
                });
    }

    private static String getUrl() throws IOException {
        String url = System.getProperty("sir.url");
        if (url == null) {
            Properties configuracion = new Properties();
            try (InputStream in = BaseDatosSIR.class.getResourceAsStream("/basedatos.properties")) {
                configuracion.load(in);
            }
            url = configuracion.getProperty("url");
        }
        return url;
    }

    public static synchronized Connection conectar() throws SQLException, IOException {
        Connection conexion = DriverManager.getConnection(getUrl());
        try (Statement st = conexion.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = 'SIR'");
            rs.next();
            if (rs.getInt(1) == 0) {
                for (String esquema : new String[]{"SIR", "AUDITORIA_SIR", "SG_DOCUMENTAL", "AURIGA"}) {
                    st.execute("CREATE SCHEMA " + esquema);
                }
                st.execute("RUNSCRIPT FROM '" + ESQUEMA + "'");
                FuncionesOracle.registrar(st);
                ProcedimientosSIR.registrar(st);
            }
            st.execute("SET SCHEMA SIR");
            st.execute("SET SCHEMA_SEARCH_PATH SIR, SG_DOCUMENTAL");
        }
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[]{Connection.class},
                (proxy, metodo, args) -> {
                    if (metodo.getName().equals("prepareCall")) {
                        Matcher bloque = BLOQUE_FUNCION.matcher((String) args[0]);
                        if (bloque.matches()) {
                            args[0] = "{? = call " + bloque.group(1) + "}";
                        }
                    } else if (metodo.getName().equals("close") && !conexion.isClosed() && !conexion.getAutoCommit()) {
                        conexion.commit();
                    }
                    try {
                        return metodo.invoke(conexion, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    public static void main(String[] args) throws Exception {
        try (Connection conexion = conectar(); Statement st = conexion.createStatement()) {
            for (String archivo : args) {
                st.execute("RUNSCRIPT FROM '" + archivo.replace("'", "''") + "'");
                System.out.println("Cargado: " + archivo);
            }
        }
    }
}
