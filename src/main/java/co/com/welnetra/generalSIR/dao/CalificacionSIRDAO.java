/*
 * Runs stored procedures for anotaciones and registro provisional on the connection opened by the
 * FabricaDAO constructor. Each method closes its statement and that connection in finally, so an
 * instance serves one call and a new DAO is needed for the next.
 */
package co.com.welnetra.generalSIR.dao;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DAO de calificacion para ejecutar procedimientos de anotaciones y registro
 * provisional en SIR
 */
public class CalificacionSIRDAO extends FabricaDAO {

    /**
     * Ordena el ID Anotacion despues de anular
     *
     * @param matricula
     * @param anotacion_delete
     */
    public void OrderIdAnotacion(String matricula, String anotacion_delete) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("{ call SP_ORDER_ANOTACIONES_TEMP (?,?)}");
            cs = conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, matricula);
            cs.setString(2, anotacion_delete);
            // Nothing is read back; success is only the absence of an SQLException.
            cs.execute();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            cerrarConexion(cs, null, null);
        }
    }

    /**
     * Movimiento del Turno dentro de registro provisional
     *
     */
    public boolean AvanzarRegistroProvisional(String turno, long usuario) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("{ call PCK_REGISTRO_PROVISIONAL.SP_AVANZAR_PROVISIONAL (?,?,?)}");
            cs = conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, turno);
            cs.setLong(2, usuario);
            // Output 3 is read before finally closes the statement; only the value 1 yields true,
            // and a NULL output reads as 0 through getInt, so it yields false.
            cs.registerOutParameter(3, Types.INTEGER);
            cs.execute();
            return cs.getInt(3) == 1 ? true : false;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            cerrarConexion(cs, null, null);
        }
    }
}
