/*
 * Writes Transaccion records as rows of SIR.SIR_OP_TRANSACCION through the database connection
 * inherited from FabricaDAO. The public list method walks the records in order and hands each one
 * to the private single-record insert, then closes the connection. Each insert turns the record's
 * date into text for TO_DATE, binds the seven columns and closes its statement. That statement
 * lives in a field that every insert overwrites.
 */
package co.com.welnetra.generalSIR.dao;

import co.com.welnetra.generalSIR.comun.modelo.Transaccion;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TransaccionSIRDAO extends FabricaDAO {

	PreparedStatement ps_I = null;

    private void guardarTransaccion(Transaccion transaccion) throws Exception {
    	try {
            StringBuilder sb_I = new StringBuilder();
            sb_I.append("INSERT INTO SIR.SIR_OP_TRANSACCION (ACCION_WEB, FECHA_TRANSACCION, ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, TIEMPO)"
            		+ " VALUES (?, TO_DATE(?, 'DD/MM/YYYY HH24:MI:SS'), ?, ?, ?, ?, ?)");
            // The pattern mirrors the TO_DATE mask 'DD/MM/YYYY HH24:MI:SS'. For example, 5 March
            // 2012 at 14:07:09 is sent as "05/03/2012 14:07:09" in the JVM's default time zone.
            SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            ps_I = this.conexionBaseDatos.prepareStatement(sb_I.toString());
            ps_I.setString(1, transaccion.getAccionWeb());
            ps_I.setString(2,formatoFecha.format(transaccion.getFechaTransaccion()));
            ps_I.setString(3, transaccion.getAnio());
            ps_I.setString(4, transaccion.getIdCirculo());
            ps_I.setLong(5, transaccion.getIdProceso());
            ps_I.setString(6, transaccion.getIdTurno());
            ps_I.setLong(7, transaccion.getTiempo());
            ps_I.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(TransaccionSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
            // The SQL error is logged, then rethrown as a plain Exception that keeps only its
            // message. The list method catches it and stops inserting.
            throw new Exception(ex.getMessage());
        } catch (Exception ex) {
            Logger.getLogger(TransaccionSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
    	finally {
			try {
				// This closes only the statement. The connection stays open until the list method
				// finishes.
				if (ps_I != null) {
					ps_I.close();
				}
			} catch (SQLException e) {
				Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE,
						"Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
			}
		}
    }
    
    /**
     * Inserts in list order, and the first failure skips the rest. The connection is closed
     * afterwards in every case, including an empty list, so this instance serves one batch.
     */
    public void guardarTransaccion(List<Transaccion> transacciones) {
        try {
            for (Transaccion e : transacciones) {
                guardarTransaccion(e);
            }
        } catch (Exception ex) {
            Logger.getLogger(TransaccionSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            cerrarConexion(null, null, null);
        }
    }
    
    /**
     * Builds one sample record and saves it through the list method, which also closes the
     * connection.
     */
    public static void main(String[] args) {
         TransaccionSIRDAO transaccionSIRDAO = new TransaccionSIRDAO();
         Transaccion t = new Transaccion();
         t.setAccionWeb("Prueba");
         t.setAnio("2012");
         t.setFechaTransaccion(new Date());
         t.setIdCirculo("999");
         t.setIdProceso(1L);
         t.setIdTurno("15");
         t.setTiempo(15L);
         transaccionSIRDAO.guardarTransaccion(java.util.Collections.singletonList(t));
    }
    
}
