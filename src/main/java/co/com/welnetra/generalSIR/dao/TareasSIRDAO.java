package co.com.welnetra.generalSIR.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TareasSIRDAO extends FabricaDAO {

	/**
	 * Metodo encargado de guardar las tareas
	 * @param nombreTarea, nombre de la tarea
	 * @param fechaTarea, fecha y hora de ejecucion
	 * @param folios, listado de folios
	 * @param tipoTarea, indicador del tipo de tarea que se va a generar
	 * @return "true", "false", "fechaInvalida" o "existeTarea"
	 * @throws SQLException
	 */
	public String imp_masiva_simple_folio(String nombreTarea, String fechaTarea, StringBuffer folios, String tipoTarea) throws SQLException {

		String rta 			= "";
		String fechaSistema = "";
		Integer ok			= 0;
		
		/*
		 * valida que la fecha y hora sea superior a la actual
		 */
		rta= "false";
		PreparedStatement 	ps = null;
		ResultSet rs = null;
		StringBuilder sb = new StringBuilder();
		try {
			// Current time is read from the database clock, formatted as DD/MM/YYYY HH24:MI:SS.
			sb.append("SELECT TO_CHAR(SYSDATE,'DD/MM/YYYY HH24:MI:SS') AS FECHASISTEMA FROM DUAL");
			ps	= this.conexionBaseDatos.prepareStatement(sb.toString());
			rs = ps.executeQuery();
			if(rs.next()){
				fechaSistema = rs.getString("FECHASISTEMA");
			}
			rs.close();
			ps.close();
		
			// Index 0 holds the date and index 1 the time; date parts are day, month, year.
			String[] fechaActual	= fechaSistema.split(" " );
			String[] fechaSis		= fechaActual[0].split("/");
			String[] horaSis		= fechaActual[1].split(":");
			String[] fechaProgramada= fechaTarea.split(" " );
			String[] fechaProg		= fechaProgramada[0].split("/");
		
			/*
			 * Verifica que la fecha de ejecucion sea superior a la fecha actual
			 */
			if (Integer.parseInt(fechaProg[2])<Integer.parseInt(fechaSis[2])) {
				rta	= "fechaInvalida";
			}
			if (Integer.parseInt(fechaProg[2])==Integer.parseInt(fechaSis[2]) && Integer.parseInt(fechaProg[1])<Integer.parseInt(fechaSis[1])){
				rta	= "fechaInvalida";
			}
			if (Integer.parseInt(fechaProg[2])==Integer.parseInt(fechaSis[2]) && Integer.parseInt(fechaProg[1])==Integer.parseInt(fechaSis[1])
					&& Integer.parseInt(fechaProg[0])<Integer.parseInt(fechaSis[0])){
				rta	= "fechaInvalida";
			}
			// On the same day only the hour counts, so at 14:xx hour 14 is rejected and hour 15
			// accepted.
			if (Integer.parseInt(fechaProg[2])==Integer.parseInt(fechaSis[2]) && Integer.parseInt(fechaProg[1])==Integer.parseInt(fechaSis[1])
					&& Integer.parseInt(fechaProg[0])==Integer.parseInt(fechaSis[0]) && Integer.parseInt(fechaProgramada[1].split(":")[0])<=Integer.parseInt(horaSis[0])){
				rta	= "fechaInvalida";
			}

			PreparedStatement 	ps_S = null;
			ResultSet rs_S = null;
			StringBuilder sb_S = new StringBuilder();
		
			/*
			 * Verifica que no exista la tarea
			 */
			if (rta.equals("false")){
				sb_S.append("SELECT COUNT(ID_TAREA) AS TAM FROM SIR_OP_TAREAS WHERE NOMBRE = ? AND TIPO = ?");
				ps_S 	= this.conexionBaseDatos.prepareStatement(sb_S.toString());
				ps_S.setString(1, nombreTarea);
				ps_S.setString(2, tipoTarea);
				rs_S = ps_S.executeQuery();
				if(rs_S.next()){
					if(Integer.parseInt(rs_S.getString("TAM")) > 0){
						rta	= "existeTarea";
					}
				}
				rs_S.close();
				ps_S.close();
			
				PreparedStatement 	ps_I = null;
				StringBuilder sb_I = new StringBuilder();
				/*
				 * Inserta las Tareas
				 */
				if (rta.equals("false")){
					sb_I.append("INSERT INTO SIR_OP_TAREAS (id_tarea, nombre, tipo, estado, fecha_programada, folios) VALUES (SIR.SEC_SIR_OP_TAREAS.NEXTVAL, ?, ?, 'PROGRAMADA', TO_DATE(?, 'DD/MM/YYYY HH24:MI:SS'), ?)");
					ps_I 	= this.conexionBaseDatos.prepareStatement(sb_I.toString());
					ps_I.setString(1, nombreTarea);
					ps_I.setString(2, tipoTarea);
					ps_I.setString(3, fechaTarea);
					// Folios are stored as bytes in the platform default charset.
					ps_I.setBytes(4, folios.toString().getBytes());
					ok					= ps_I.executeUpdate();
					if(ok == 1){
						rta	= "true";
					}
					ps_I.close();
				}
			}
		} finally {
			// Closing the connection on every path leaves this instance unusable for another call.
			this.cerrarConexion(null, ps, rs);
		}
		return rta;
	}
}
