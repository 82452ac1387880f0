package co.com.welnetra.generalSIR.stubs;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the Oracle built-ins that H2 lacks and the given SQL uses, registered as H2
 * functions when BaseDatosSIR creates a database: TO_NUMBER(texto) and DBMS_LOB.COMPARE(a, b).
 */
public class FuncionesOracle {

    static void registrar(Statement st) throws SQLException {
        String clase = FuncionesOracle.class.getName();
        st.execute("CREATE ALIAS SIR.TO_NUMBER FOR \"" + clase + ".toNumber\"");
        st.execute("CREATE SCHEMA DBMS_LOB");
        st.execute("CREATE ALIAS DBMS_LOB.COMPARE FOR \"" + clase + ".compare\"");
    }

    public static BigDecimal toNumber(String texto) {
        return texto == null ? null : new BigDecimal(texto.trim());
    }

    /** 0 when both texts are equal, -1 or 1 by their order, null when either is null. */
    public static Integer compare(String a, String b) {
        if (a == null || b == null) {
            return null;
        }
        return Integer.signum(a.compareTo(b));
    }
}
