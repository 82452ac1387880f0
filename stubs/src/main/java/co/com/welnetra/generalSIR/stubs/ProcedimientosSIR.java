package co.com.welnetra.generalSIR.stubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

/**
 * Stand-in for the PL/SQL units of the SIR database that the DAOs call, registered as H2 functions
 * when BaseDatosSIR creates a database (a package P becomes a schema P). Each computes its answer
 * from the tables: functions return 1 for yes and 0 for no. A turno argument is a workflow id
 * (SIR_OP_TURNO.TRNO_ID_WORKFLOW).
 */
public class ProcedimientosSIR {

    private static final String FOLIO_CON_TEMPORALES = "(EXISTS (SELECT 1 FROM SIR.SIR_NE_ANOTACION_TMP A WHERE A.ID_MATRICULA = %1$s)"
            + " OR EXISTS (SELECT 1 FROM SIR.SIR_NE_FOLIO_DATOS_TMP D WHERE D.ID_MATRICULA = %1$s))";

    static void registrar(Statement st) throws SQLException {
        String clase = ProcedimientosSIR.class.getName();
        st.execute("CREATE SCHEMA PCK_UTILIDADES_VALIDACIONES");
        st.execute("CREATE SCHEMA PCK_REGISTRO_PROVISIONAL");
        String[][] unidades = {
            {"PCK_UTILIDADES_VALIDACIONES.IS_TEMPORAL_FOLIO", "isTemporalFolio"},
            {"PCK_UTILIDADES_VALIDACIONES.IS_FOLIO_TEMPORAL", "isFolioTemporal"},
            {"PCK_UTILIDADES_VALIDACIONES.IS_FOLIO_TEMPORAL_TURNO", "isFolioTemporalTurno"},
            {"PCK_UTILIDADES_VALIDACIONES.IS_CAMBIO_MATRICULA_CERT", "isCambioMatriculaCert"},
            {"PCK_UTILIDADES_VALIDACIONES.IS_CREATE_FOLIO_HR", "isCreateFolioHR"},
            {"PCK_UTILIDADES_VALIDACIONES.IS_ASOCIADO_CUMPLE", "isAsociadoCumple"},
            {"PCK_REGISTRO_PROVISIONAL.SP_AVANZAR_PROVISIONAL", "avanzarProvisional"},
            {"SIR.SP_ORDER_ANOTACIONES_TEMP", "ordenarAnotacionesTemp"},
            {"SIR.SP_HACER_TESTAMENTO_DEFINITIVO", "hacerTestamentoDefinitivo"}};
        for (String[] unidad : unidades) {
            st.execute("CREATE ALIAS " + unidad[0] + " FOR \"" + clase + "." + unidad[1] + "\"");
        }
    }

    public static int isTemporalFolio(Connection con, String matricula) throws SQLException {
        return existe(con, "SELECT 1 FROM DUAL WHERE " + String.format(FOLIO_CON_TEMPORALES, "?"), matricula, matricula);
    }

    public static int isFolioTemporal(Connection con, String turno) throws SQLException {
        return existe(con, "SELECT 1 FROM SIR.SIR_OP_TURNO T JOIN SIR.SIR_OP_SOLICITUD_FOLIO SF ON SF.ID_SOLICITUD = T.ID_SOLICITUD"
                + " WHERE T.TRNO_ID_WORKFLOW = ? AND " + String.format(FOLIO_CON_TEMPORALES, "SF.ID_MATRICULA"), turno);
    }

    public static int isFolioTemporalTurno(Connection con, String turno) throws SQLException {
        return existe(con, "SELECT 1 FROM SIR.SIR_NE_FOLIO WHERE FLIO_RADICACION = ? AND FLIO_DEFINITIVO = 0", turno);
    }

    public static int isCambioMatriculaCert(Connection con, String turno, String matricula) throws SQLException {
        if (existe(con, "SELECT 1 FROM SIR.SIR_OP_TURNO WHERE TRNO_ID_WORKFLOW = ? AND ID_PROCESO = '1'", turno) == 0) {
            throw errorAplicacion("El turno " + turno + " no es un turno de certificados");
        }
        if (existe(con, "SELECT 1 FROM SIR.SIR_NE_FOLIO F JOIN SIR.SIR_OP_TURNO T ON T.ID_CIRCULO = F.ID_CIRCULO"
                + " WHERE T.TRNO_ID_WORKFLOW = ? AND F.ID_MATRICULA = ?", turno, matricula) == 0) {
            throw errorAplicacion("La matricula " + matricula + " no existe en el circulo del turno " + turno);
        }
        if (existe(con, "SELECT 1 FROM SIR.SIR_NE_FOLIO WHERE ID_MATRICULA = ? AND ID_ESTADO = 'B'", matricula) == 1) {
            throw errorAplicacion("La matricula " + matricula + " esta bloqueada");
        }
        return 1;
    }

    public static int isCreateFolioHR(Connection con, String anio, String circulo, long idProceso, String idTurno) throws SQLException {
        return existe(con, "SELECT 1 FROM SIR.SIR_OP_TURNO T JOIN SIR.SIR_NE_FOLIO F ON F.FLIO_RADICACION = T.TRNO_ID_WORKFLOW"
                + " WHERE T.ANIO = ? AND T.ID_CIRCULO = ? AND T.ID_PROCESO = ? AND T.ID_TURNO = ?", anio, circulo, idProceso, idTurno);
    }

    public static int isAsociadoCumple(Connection con, String turno) throws SQLException {
        if (existe(con, "SELECT 1 FROM SIR.SIR_OP_TURNO WHERE TRNO_ID_WORKFLOW = ?", turno) == 0) {
            return 0;
        }
        return 1 - existe(con, "SELECT 1 FROM SIR.SIR_OP_TURNO T JOIN SIR.SIR_OP_SOLICITUD_FOLIO SF ON SF.ID_SOLICITUD = T.ID_SOLICITUD"
                + " WHERE T.TRNO_ID_WORKFLOW = ? AND NOT EXISTS (SELECT 1 FROM SIR.SIR_NE_FOLIO F"
                + " WHERE F.ID_MATRICULA = SF.ID_MATRICULA AND NVL(F.ID_ESTADO, ' ') <> 'B')", turno);
    }

    /** OUT parameter 3 (resultado) is column 3 of the returned row. */
    public static ResultSet avanzarProvisional(Connection con, String turno, long usuario, Integer resultado) throws SQLException {
        // The resultado argument is never read or written: where the PL/SQL procedure sets its OUT
        // parameter, this stub reports the outcome only in the returned row, 1 when an active
        // history row of the turno was advanced and 0 otherwise.
        SimpleResultSet respuesta = new SimpleResultSet();
        respuesta.addColumn("TURNO", Types.VARCHAR, 50, 0);
        respuesta.addColumn("USUARIO", Types.BIGINT, 19, 0);
        respuesta.addColumn("RESULTADO", Types.INTEGER, 10, 0);
        if (con.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
            return respuesta;
        }
        int avanzado = 0;
        try (PreparedStatement ps = preparar(con, "SELECT H.ANIO, H.ID_CIRCULO, H.ID_PROCESO, H.ID_TURNO FROM SIR.SIR_OP_TURNO_HISTORIA H"
                + " JOIN SIR.SIR_OP_TURNO T ON T.ANIO = H.ANIO AND T.ID_CIRCULO = H.ID_CIRCULO AND T.ID_PROCESO = H.ID_PROCESO"
                + " AND T.ID_TURNO = H.ID_TURNO WHERE T.TRNO_ID_WORKFLOW = ? AND H.TRHS_ACTIVO = '1'", turno);
                ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                Object[] llave = {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)};
                String dondeTurno = " WHERE ANIO = ? AND ID_CIRCULO = ? AND ID_PROCESO = ? AND ID_TURNO = ?";
                actualizar(con, "UPDATE SIR.SIR_OP_TURNO_HISTORIA SET TRHS_ACTIVO = '0'" + dondeTurno, llave);
                actualizar(con, "INSERT INTO SIR.SIR_OP_TURNO_HISTORIA (ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, ID_TURNO_HISTORIA,"
                        + " TRHS_ID_FASE, TRHS_ACTIVO, ID_USUARIO1) SELECT ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO,"
                        + " CAST(MAX(CAST(ID_TURNO_HISTORIA AS BIGINT)) + 1 AS VARCHAR), 'REG_ENTREGA', '1', ?"
                        + " FROM SIR.SIR_OP_TURNO_HISTORIA" + dondeTurno + " GROUP BY ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO",
                        usuario, llave[0], llave[1], llave[2], llave[3]);
                avanzado = 1;
            }
        }
        respuesta.addRow(turno, usuario, avanzado);
        return respuesta;
    }

    public static void ordenarAnotacionesTemp(Connection con, String matricula, String anotacion) throws SQLException {
        actualizar(con, "UPDATE SIR.SIR_NE_ANOTACION_TMP SET ID_ANOTACION_TMP = CAST(CAST(ID_ANOTACION_TMP AS BIGINT) - 1 AS VARCHAR)"
                + " WHERE ID_MATRICULA = ? AND CAST(ID_ANOTACION_TMP AS BIGINT) > ?", matricula, Long.valueOf(anotacion.trim()));
    }

    public static void hacerTestamentoDefinitivo(Connection con, String idTestamento, long usuario, String turno) throws SQLException {
        String columnas = "TSTM_NUM_RADICACION, TSTM_OBSERVACION, ID_CIUDADANO, TSTM_FECHA_CREACION, TSTM_TOMO,"
                + " TSTM_NUMERO_ANOTACIONES, TSTM_NUMERO_COPIAS, TSTM_REVOCA_ESCRITURA, ID_NCIUDADANO";
        actualizar(con, "UPDATE SIR.SIR_OP_TESTAMENTO SET (" + columnas + ") = (SELECT " + columnas
                + " FROM SIR.SIR_OP_TESTAMENTO_TMP WHERE ID_TESTAMENTO = ? AND TSTM_RADICADO = ?) WHERE ID_TESTAMENTO = ?"
                + " AND EXISTS (SELECT 1 FROM SIR.SIR_OP_TESTAMENTO_TMP WHERE ID_TESTAMENTO = ? AND TSTM_RADICADO = ?)",
                idTestamento, turno, idTestamento, idTestamento, turno);
        String testadores = " FROM SIR.SIR_NE_CIUDADANO_TMP C JOIN SIR.SIR_OP_TESTAMENTO_CIUD_TMP L ON L.ID_CIUDADANO = C.ID_CIUDADANO_TMP"
                + " WHERE L.ID_TESTAMENTO = ? AND C.CDTM_RADICACION = ?";
        actualizar(con, "DELETE FROM SIR.SIR_OP_TESTAMENTO_CIUDADANO WHERE ID_TESTAMENTO = ? AND ID_CIUDADANO IN"
                + " (SELECT C.ID_CIUDADANO_TMP" + testadores + " AND C.CDTM_TELEFONO = '*E')", idTestamento, idTestamento, turno);
        actualizar(con, "MERGE INTO SIR.SIR_NE_CIUDADANO (ID_CIUDADANO, CDDN_DOCUMENTO, CDDN_NOMBRE, CDDN_TIPO_DOCUMENTO,"
                + " CDDN_APELLIDO1, CDDN_APELLIDO2, CDDN_TELEFONO, CDDN_SOLICITANTE, ID_CIRCULO) KEY (ID_CIUDADANO)"
                + " SELECT C.ID_CIUDADANO_TMP, C.CDTM_DOCUMENTO, C.CDTM_NOMBRE, C.CDTM_TIPO_DOCUMENTO, C.CDTM_APELLIDO1,"
                + " C.CDTM_APELLIDO2, C.CDTM_TELEFONO, C.CDTM_SOLICITANTE, C.ID_CIRCULO" + testadores
                + " AND NVL(C.CDTM_TELEFONO, ' ') <> '*E'", idTestamento, turno);
        actualizar(con, "INSERT INTO SIR.SIR_OP_TESTAMENTO_CIUDADANO (ID_TESTAMENTO, ID_CIUDADANO) SELECT L.ID_TESTAMENTO, C.ID_CIUDADANO_TMP"
                + testadores + " AND NVL(C.CDTM_TELEFONO, ' ') <> '*E' AND NOT EXISTS (SELECT 1 FROM SIR.SIR_OP_TESTAMENTO_CIUDADANO X"
                + " WHERE X.ID_TESTAMENTO = L.ID_TESTAMENTO AND X.ID_CIUDADANO = C.ID_CIUDADANO_TMP)", idTestamento, turno);
        actualizar(con, "INSERT INTO SIR.SIR_NE_SALVEDAD_TS (ID_SALVEDAD_TS, ID_TESTAMENTO, SLTS_DESCRIPCION, SLTS_FECHA_CREACION,"
                + " ID_USUARIO, ID_USUARIO_TMP, SLTS_RADICACION) SELECT ID_SALVEDAD_TS, ID_TESTAMENTO, SLTS_DESCRIPCION,"
                + " SLTS_FECHA_CREACION, ?, ID_USUARIO_TMP, SLTS_RADICACION FROM SIR.SIR_NE_SALVEDAD_TS_TMP"
                + " WHERE ID_TESTAMENTO = ? AND SLTS_RADICACION = ?", usuario, idTestamento, turno);
        String documentos = " FROM SIR.SIR_NE_DOCUMENTO_TMP T WHERE T.DCMT_RADICADO = ? AND T.ID_DOCUMENTO IN"
                + " (SELECT S.ID_DOCUMENTO FROM SIR.SIR_OP_SOLICITUD S WHERE S.ID_TESTAMENTO = ?)";
        actualizar(con, "UPDATE SIR.SIR_NE_DOCUMENTO D SET (DCMN_FECHA, DCMN_FECHA_CREACION, DCMN_COMENTARIO, DCMN_OFICINA_INTERNACIONAL,"
                + " DCMN_NUMERO, ID_OFICINA_ORIGEN, ID_TIPO_DOCUMENTO, ID_CIRCULO, ID_NDOCUMENTO) = (SELECT T.DCTM_FECHA,"
                + " T.DCTM_FECHA_CREACION, T.DCTM_COMENTARIO, T.DCTM_OFICINA_INTERNACIONAL, T.DCMN_NUMERO, T.ID_OFICINA_ORIGEN,"
                + " T.ID_TIPO_DOCUMENTO, T.ID_CIRCULO, T.ID_NDOCUMENTO" + documentos + " AND T.ID_DOCUMENTO = D.ID_DOCUMENTO)"
                + " WHERE D.ID_DOCUMENTO IN (SELECT T.ID_DOCUMENTO" + documentos + ")", turno, idTestamento, turno, idTestamento);
        actualizar(con, "DELETE" + documentos, turno, idTestamento);
        actualizar(con, "DELETE FROM SIR.SIR_NE_CIUDADANO_TMP WHERE CDTM_RADICACION = ? AND ID_CIUDADANO_TMP IN"
                + " (SELECT ID_CIUDADANO FROM SIR.SIR_OP_TESTAMENTO_CIUD_TMP WHERE ID_TESTAMENTO = ?)", turno, idTestamento);
        actualizar(con, "DELETE FROM SIR.SIR_OP_TESTAMENTO_CIUD_TMP WHERE ID_TESTAMENTO = ? AND ID_CIUDADANO NOT IN"
                + " (SELECT ID_CIUDADANO_TMP FROM SIR.SIR_NE_CIUDADANO_TMP)", idTestamento);
        actualizar(con, "DELETE FROM SIR.SIR_NE_SALVEDAD_TS_TMP WHERE ID_TESTAMENTO = ? AND SLTS_RADICACION = ?", idTestamento, turno);
        actualizar(con, "DELETE FROM SIR.SIR_OP_TESTAMENTO_TMP WHERE ID_TESTAMENTO = ? AND TSTM_RADICADO = ?", idTestamento, turno);
    }

    /** ORA-20001 as RAISE_APPLICATION_ERROR gives it, with the next line of Oracle's error stack. */
    private static SQLException errorAplicacion(String motivo) {
        // Oracle ends an ORA-06512 stack line with the line number inside the unit, as in at
        // "SIR.PKG", line N; this message stops after the unit name.
        return new SQLException("ORA-20001: " + motivo + "\nORA-06512: at \"SIR.PCK_UTILIDADES_VALIDACIONES\"", "72000", 20001);
    }

    private static int existe(Connection con, String consulta, Object... valores) throws SQLException {
        try (PreparedStatement ps = preparar(con, consulta, valores); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? 1 : 0;
        }
    }

    private static void actualizar(Connection con, String sentencia, Object... valores) throws SQLException {
        try (PreparedStatement ps = preparar(con, sentencia, valores)) {
            ps.executeUpdate();
        }
    }

    private static PreparedStatement preparar(Connection con, String sql, Object... valores) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }
}
