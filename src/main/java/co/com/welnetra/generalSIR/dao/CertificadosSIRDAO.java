/*
 * Calls validation functions and queries certificate data for a turno on the single connection
 * from FabricaDAO. Each method closes its statement, any result set and the connection in finally,
 * so one instance serves one call. The validators map an integer result to a boolean;
 * getCertificadoInfo maps each joined row to a Certificado.
 */
package co.com.welnetra.generalSIR.dao;

import co.com.welnetra.generalSIR.comun.modelo.Certificado;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO de los Certificados para realizar consultas Certificados de SIR
 */
public class CertificadosSIRDAO extends FabricaDAO {

    /**
     * Trabajo en generacion de folio HR
     *
     * @param anio
     * @param circulo
     * @param idproceso
     * @param idturno
     * @return
     * @throws java.sql.SQLException
     */
    public boolean CreacionFolioHR(String anio, String circulo, long idproceso, String idturno) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        try {
            // An anonymous PL/SQL block, so the function result is bind 1 and the four inputs
            // shift to binds 2 to 5.
            sb.append("BEGIN ? := PCK_UTILIDADES_VALIDACIONES.IS_CREATE_FOLIO_HR (?,?,?,?); END;");
            cs = conexionBaseDatos.prepareCall(sb.toString());
            cs.registerOutParameter(1, Types.INTEGER);
            cs.setString(2, anio);
            cs.setString(3, circulo);
            cs.setLong(4, idproceso);
            cs.setString(5, idturno);
            cs.execute();
            // True only when the function returns 1; 0, any other value or NULL (read as 0) gives
            // false.
            return cs.getInt(1) == 1 ? true : false;
        } catch (SQLException e) {
            // The wrapper keeps the driver's message and cause, but its own SQLState is null and
            // error code 0, so callers must read those from getCause().
            throw new SQLException(e.getMessage(), e);
        } finally {
            cerrarConexion(cs, null, null);
        }
    }

    /**
     * Validacion para registro
     *
     * @param turno
     * @return
     * @throws java.sql.SQLException
     */
    public boolean CertificadoAsociadoVal(String turno) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("BEGIN ? := PCK_UTILIDADES_VALIDACIONES.IS_ASOCIADO_CUMPLE (?); END;");
            cs = conexionBaseDatos.prepareCall(sb.toString());
            cs.registerOutParameter(1, Types.INTEGER);
            cs.setString(2, turno);
            cs.execute();
            return cs.getInt(1) == 1 ? true : false;
        } catch (SQLException e) {
            throw new SQLException(e.getMessage(), e);
        } finally {
            cerrarConexion(cs, null, null);
        }
    }

    /**
     * Consulta informacion para generacion de certificados
     *
     * @param turno
     * @return
     * @throws java.sql.SQLException
     */
    public List getCertificadoInfo(String turno) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        List turnos_sl = new ArrayList();
        try {
            // Joins folio requests to the turno by workflow ID and to the folio by matricula; the
            // subquery counts that matricula's anotaciones. E.g. a turno with two folios yields
            // two rows.
            sb.append("SELECT SF.ID_MATRICULA, "
                    + "(SELECT COUNT(A.ID_ANOTACION) FROM SIR_NE_ANOTACION A WHERE A.ID_MATRICULA = F.ID_MATRICULA) NUMERO_ANOTACIONES, "
                    + "t.trno_fecha_creacion, t.trno_id_workflow "
                    + "FROM SIR_OP_SOLICITUD_FOLIO SF, SIR_OP_TURNO T,"
                    + "SIR_NE_FOLIO F "
                    + "WHERE  SF.ID_SOLICITUD        = T.ID_SOLICITUD "
                    + "AND  T.TRNO_ID_WORKFLOW     = ?               "
                    + "AND  f.id_matricula = SF.ID_MATRICULA");
            ps = conexionBaseDatos.prepareStatement(sb.toString());
            ps.setString(1, turno);
            rs = ps.executeQuery();
            while (rs.next()) {
                // Column order 1 to 4 matches the Certificado constructor: matricula, anotacion
                // count, creation date, workflow ID.
                turnos_sl.add(new Certificado(rs.getString(1), rs.getInt(2), rs.getDate(3), rs.getString(4)));
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            cerrarConexion(null, ps, rs);
        }
        // Returned after finally has closed everything; an unmatched turno gives an empty list,
        // not null.
        return turnos_sl;
    }
}
