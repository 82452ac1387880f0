/*
 * Runs validation and lookup queries against the Oracle connection conexionBaseDatos inherited
 * from FabricaDAO, covering turns, folios, annotations, testaments, payment catalogs and
 * administrative screens. Most public methods build one SQL statement or PL/SQL call, bind string
 * parameters by position, read the first row or all rows, and pass the statement and result set to
 * the inherited cerrarConexion. A few chain lookups. getAnotacionNtcnOrden and
 * getLinderoDeMatricula try the temporary tables before the definitive ones, and
 * getCodigoPrimerUsuarioCalificador checks its user with esUsuarioActivo. The ENVIO flags that
 * TurnosReencolarSGD resets decide which of the two ENVIO-filtered turn lists a turn appears in.
 * The validation wrappers call the no-argument cerrarConexion themselves after their private
 * helpers return.
 */
package co.com.welnetra.generalSIR.dao;

import co.com.welnetra.generalSIR.comun.modelo.TurnoSGD;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Database errors reach the caller as the original SQLException, except in
 * isCambioMatriculaCertRegistro, which wraps it in a new one.
 */
public class ValidacionesSIRDAO extends FabricaDAO {

	/**
	 * Calls the package function through an anonymous PL/SQL block. Placeholder 1 is the
	 * function's return value, registered as INTEGER, and placeholder 2 is the turno. Only a
	 * returned 1 gives true; 0, 2, or a SQL NULL (which getInt reads as 0) all give false.
	 */
	public boolean isTurnoMatriculasTemporales(String turno) throws SQLException {
		CallableStatement cs = null;
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("BEGIN ? := PCK_UTILIDADES_VALIDACIONES.IS_FOLIO_TEMPORAL (?); END;");
			cs = this.conexionBaseDatos.prepareCall(sb.toString());
			cs.registerOutParameter(1, Types.INTEGER);
			cs.setString(2, turno);
			cs.execute();
			return (cs.getInt(1) == 1) ? true : false;
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(cs, null, null);
		}
	}
	
	/**
	 * Uses the same call pattern as isTurnoMatriculasTemporales, but against
	 * is_folio_temporal_turno. The result is again true only when the function returns exactly 1.
	 */
	public boolean isTurnoMatriculasTemporalesByFirmaRegistro(String turno) throws SQLException {
		CallableStatement cs = null;
		StringBuilder sb = new StringBuilder();
		try {			
			sb.append("BEGIN ? := PCK_UTILIDADES_VALIDACIONES.is_folio_temporal_turno (?); END;");
			cs = this.conexionBaseDatos.prepareCall(sb.toString());
			cs.registerOutParameter(1, Types.INTEGER);
			cs.setString(2, turno);
			cs.execute();
			return (cs.getInt(1) == 1) ? true : false;
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(cs, null, null);
		}
	}
	

	/**
	 * Si se envía true, se puede cambiar la matrícula, sino, no
	 */
	public boolean isCambioMatriculaCertRegistro(String turno, String matricula) throws SQLException {
		CallableStatement cs = null;
		StringBuilder sb = new StringBuilder();
		try {
			// The binds are positional, so turno and matricula must keep the order in which the
			// package function declares its two arguments.
			sb.append("BEGIN ? := PCK_UTILIDADES_VALIDACIONES.IS_CAMBIO_MATRICULA_CERT (?,?); END;");
			cs = this.conexionBaseDatos.prepareCall(sb.toString());
			cs.registerOutParameter(1, Types.INTEGER);
			cs.setString(2, turno);
			cs.setString(3, matricula);
			cs.execute();
			return (cs.getInt(1) == 1) ? true : false;
		} catch (SQLException e) {
			// The new exception keeps the message and holds the original as its cause, but its
			// getSQLState is null and its getErrorCode is 0. Callers that need the database error
			// code must read it through getCause.
			throw new SQLException(e.getMessage(), e);
		} finally {
			cerrarConexion(cs, null, null);
		}
	}

	/**
	 * Lists the turns of one circle with ENVIO = 0, newest radication date first. Each row becomes
	 * a TurnoSGD built from the six selected columns in select order, with ID_PROCESO and ENVIO
	 * read as int. An unknown circle yields an empty list, not null.
	 */
	public List TurnosSGD_NoLeidos(String circulo) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuilder sb = new StringBuilder();
		List turnos_sl = new ArrayList();
		try {
			sb.append(
					"SELECT ANO, ID_CIRCULO, ID_PROCESO, ID_TURNO, TO_CHAR(FECHARADICACION,'YYYY-MM-DD'), ENVIO FROM ID5TURNO");
			// The date is sorted as 'YYYY-MM-DD' text, which orders chronologically because every
			// part is zero-padded. Ties are then broken by ID_PROCESO and ID_TURNO.
			sb.append(
					" WHERE ID_CIRCULO = ? AND ENVIO = 0 ORDER BY TO_CHAR(FECHARADICACION,'YYYY-MM-DD') DESC, ID_PROCESO, ID_TURNO");

			ps = this.conexionBaseDatos.prepareStatement(sb.toString());
			ps.setString(1, circulo);
			rs = ps.executeQuery();

			while (rs.next()) {

				turnos_sl.add(new TurnoSGD(rs.getString(1), rs.getString(2), rs.getInt(3), rs.getString(4),
						rs.getString(5), rs.getInt(6)));
			}

			return turnos_sl;
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, rs);
		}

	}

	/**
	 * Same query as TurnosSGD_NoLeidos, but for ENVIO = 1. Because TurnosReencolarSGD sets ENVIO
	 * back to 0, it moves a turn from this list to the other one.
	 */
	public List TurnosSGD_Leidos(String circulo) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuilder sb = new StringBuilder();
		List turnos_l = new ArrayList();
		try {
			sb.append(
					"SELECT ANO, ID_CIRCULO, ID_PROCESO, ID_TURNO, TO_CHAR(FECHARADICACION,'YYYY-MM-DD'), ENVIO FROM ID5TURNO");
			sb.append(
					" WHERE ID_CIRCULO = ? AND ENVIO = 1 ORDER BY TO_CHAR(FECHARADICACION,'YYYY-MM-DD') DESC, ID_PROCESO, ID_TURNO");

			ps = this.conexionBaseDatos.prepareStatement(sb.toString());
			ps.setString(1, circulo);
			rs = ps.executeQuery();

			while (rs.next()) {

				turnos_l.add(new TurnoSGD(rs.getString(1), rs.getString(2), rs.getInt(3), rs.getString(4),
						rs.getString(5), rs.getInt(6)));
			}

			return turnos_l;
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, rs);
		}
	}

	/**
	 * Resets ENVIO to 0 for one turn, keyed by year, circle, process and turn, in ID5TURNO,
	 * ID5ESTADO, ID5MATRICULA and ID5ANULADO, and also in ID5CERTIASOCIADO when idProceso is "6".
	 * idProceso must be non-null, since equals is called on it. Whether the updates commit
	 * together depends on the connection's auto-commit setting.
	 */
	public String TurnosReencolarSGD(String anio, String idCirculo, String idProceso, String idTurno)
			throws SQLException {
		PreparedStatement ps1 = null;
		PreparedStatement ps2 = null;
		PreparedStatement ps3 = null;
		PreparedStatement ps4 = null;
		PreparedStatement ps5 = null;
		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		StringBuilder sb3 = new StringBuilder();
		StringBuilder sb4 = new StringBuilder();
		StringBuilder sb5 = new StringBuilder();
		// exito only ever moves from "0" to "1", so a later update that matches zero rows cannot
		// undo an earlier success.
		String exito = "0";
		int ok = 0;

		try {
			sb1.append(
					"UPDATE ID5TURNO SET ENVIO = 0 WHERE ANO = ? AND ID_CIRCULO = ? AND ID_PROCESO = ? AND ID_TURNO = ?");

			ps1 = this.conexionBaseDatos.prepareStatement(sb1.toString());
			ps1.setString(1, anio);
			ps1.setString(2, idCirculo);
			ps1.setString(3, idProceso);
			ps1.setString(4, idTurno);
			ok = ps1.executeUpdate();

			// The test is ok == 1, not ok > 0. Example: ID5TURNO updates 1 row and the rest 0,
			// giving "1". If only ID5ESTADO updates 2 rows and the rest 0, the result is "0".
			if (ok == 1) {
				exito = "1";
			}

			//Si viene de testamento, lo subo para llenar los certificados asociados
			if (idProceso.equals("6")) {
				sb5.append("UPDATE ID5CERTIASOCIADO CA SET ENVIO = 0");
				sb5.append(" WHERE CA.ANO = ? AND CA.ID_CIRCULO = ? AND CA.ID_PROCESO = ? AND CA.ID_TURNO = ?");
				ps5 = this.conexionBaseDatos.prepareStatement(sb5.toString());
				ps5.setString(1, anio);
				ps5.setString(2, idCirculo);
				ps5.setString(3, idProceso);
				ps5.setString(4, idTurno);
				// This row count is discarded, so the certificate-association update never changes
				// the returned value.
				ps5.executeUpdate();
			}

			sb2.append(
					"UPDATE ID5ESTADO SET ENVIO = 0 WHERE ANO = ? AND ID_CIRCULO = ? AND ID_PROCESO = ? AND ID_TURNO = ?");

			ps2 = this.conexionBaseDatos.prepareStatement(sb2.toString());
			ps2.setString(1, anio);
			ps2.setString(2, idCirculo);
			ps2.setString(3, idProceso);
			ps2.setString(4, idTurno);
			ok = ps2.executeUpdate();

			if (ok == 1) {
				exito = "1";
			}

			sb3.append(
					"UPDATE ID5MATRICULA SET ENVIO = 0 WHERE ANO = ? AND ID_CIRCULO = ? AND ID_PROCESO = ? AND ID_TURNO = ?");

			ps3 = this.conexionBaseDatos.prepareStatement(sb3.toString());
			ps3.setString(1, anio);
			ps3.setString(2, idCirculo);
			ps3.setString(3, idProceso);
			ps3.setString(4, idTurno);
			ok = ps3.executeUpdate();

			if (ok == 1) {
				exito = "1";
			}

			sb4.append(
					"UPDATE ID5ANULADO SET ENVIO = 0 WHERE ANO = ? AND ID_CIRCULO = ? AND ID_PROCESO = ? AND ID_TURNO = ?");

			ps4 = this.conexionBaseDatos.prepareStatement(sb4.toString());
			ps4.setString(1, anio);
			ps4.setString(2, idCirculo);
			ps4.setString(3, idProceso);
			ps4.setString(4, idTurno);
			ok = ps4.executeUpdate();

			if (ok == 1) {
				exito = "1";
			}

			return exito;
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			// Each statement goes to cerrarConexion separately. ps5 is still null here unless
			// idProceso was "6".
			cerrarConexion(null, ps1, null);
			cerrarConexion(null, ps2, null);
			cerrarConexion(null, ps3, null);
			cerrarConexion(null, ps4, null);
			cerrarConexion(null, ps5, null);
		}
	}
	
	/**
	 * Counts SG_DOCUMENTAL.ID5TURNO rows radicated between two dates given as 'DD-MM-YYYY' text;
	 * text in another format makes TO_DATE raise SQLException. COUNT always returns one row, so
	 * the result is the count as text, "0" when nothing matches.
	 */
	public String consultarTurnosPorFechaSGD(String fechaInicio, String fechaFin) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuilder sb = new StringBuilder();
		String numeroTurnos = "0";
		try {
			
			sb.append("SELECT COUNT(ID_TURNO) AS TOTAL_TURNOS FROM SG_DOCUMENTAL.ID5TURNO IT ");
			// TO_DATE without a time part gives midnight, and BETWEEN includes both ends. If
			// FECHARADICACION carries a time of day, rows later on fechaFin fall outside the
			// range.
			sb.append("WHERE IT.FECHARADICACION BETWEEN TO_DATE(?, 'DD-MM-YYYY') AND TO_DATE(?, 'DD-MM-YYYY')");

			ps = this.conexionBaseDatos.prepareStatement(sb.toString());
			ps.setString(1, fechaInicio);
			ps.setString(2, fechaFin);
			rs = ps.executeQuery();

			if (rs.next()) {
				numeroTurnos = rs.getString("TOTAL_TURNOS");
			}

			return numeroTurnos;
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Deletes exactly the rows that consultarTurnosPorFechaSGD counts for the same two dates, so
	 * the count shows beforehand how many will go. Returns "1" when at least one row was deleted
	 * and "0" when none matched.
	 */
	public String depurarTurnosPorFechaSGD(String fechaInicio, String fechaFin) throws SQLException {
		PreparedStatement ps = null;
		StringBuilder sb = new StringBuilder();
		String exito = "0";
		int ok = 0;
		
		try {
			
			sb.append("DELETE FROM SG_DOCUMENTAL.ID5TURNO IT WHERE IT.FECHARADICACION BETWEEN TO_DATE(?, 'DD-MM-YYYY') AND TO_DATE(?, 'DD-MM-YYYY')");
			
			ps = this.conexionBaseDatos.prepareStatement(sb.toString());
			ps.setString(1, fechaInicio);
			ps.setString(2, fechaFin);
			ok = ps.executeUpdate();

			if (ok > 0) {
				exito = "1";
			}

			return exito;
			
		} catch (SQLException sqlE) {
			
			throw sqlE;
			
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Counts the annotations that share the document of one given annotation, that annotation
	 * included. If the inner select finds no annotation, the comparison is against NULL and the
	 * result is "0". If it finds more than one row, Oracle raises SQLException because = needs a
	 * single value.
	 */
	public String numeroAnotacionesAsociadas(String idMatricula, String idAnotacion) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuilder sb = new StringBuilder();
		String numeroAnotAsoc = "0";
		try {
			
			// COUNT(9) counts every row like COUNT(*), because the constant is never null.
			sb.append("SELECT COUNT(9) AS NUM_ANOT_ASOC FROM SIR_NE_ANOTACION WHERE ID_DOCUMENTO  = ");
			sb.append("(SELECT id_documento FROM sir_ne_anotacion WHERE id_matricula = ? AND id_anotacion = ?)");
			
			ps = this.conexionBaseDatos.prepareStatement(sb.toString());
			ps.setString(1, idMatricula);
			ps.setString(2, idAnotacion);
			rs = ps.executeQuery();

			if (rs.next()) {
				numeroAnotAsoc = rs.getString("NUM_ANOT_ASOC");
			}

			return numeroAnotAsoc;
			
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Same package-call pattern, here against IS_TEMPORAL_FOLIO with a matricula; true only for a
	 * return of 1.
	 */
	public boolean isMatriculaTemporales(String matricula) throws SQLException {
		CallableStatement cs = null;
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("BEGIN ? := PCK_UTILIDADES_VALIDACIONES.IS_TEMPORAL_FOLIO (?); END;");
			cs = this.conexionBaseDatos.prepareCall(sb.toString());
			cs.registerOutParameter(1, Types.INTEGER);
			cs.setString(2, matricula);
			cs.execute();
			return (cs.getInt(1) == 1) ? true : false;
		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(cs, null, null);
		}
	}

	
	/**
	 * Decides, using the database clock, whether now lies outside the notarial hours set for a
	 * circle, the current weekday and a reparto type. Returns "true" outside hours and "false"
	 * otherwise, including when no schedule row exists. A row may hold a morning pair, an
	 * afternoon pair or both. A row with only half of a pair matches no branch and leaves "false".
	 */
	public String HorarioNoHabil_RadicarRepartoNotarial(String idCirculo, String tipoRepartoNotarial)
			throws SQLException {

		String fechaSistema = "";
		String diaSistema = "";
		String horarioNoHabil = "false";

		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuilder sb = new StringBuilder();

		// SYSDATE makes the check follow database time rather than the JVM clock. 'DAY' returns
		// the uppercase weekday name, space-padded, in the session's date language; trim removes
		// the padding, so HRREP_DIA must be stored in that same language and case.
		sb.append(
				"SELECT TO_CHAR(SYSDATE,'DD-MM-YYYY HH24:MI') AS FECHASISTEMA, TO_CHAR(SYSDATE,'DAY') AS DIASISTEMA FROM DUAL");

		ps = this.conexionBaseDatos.prepareStatement(sb.toString());
		rs = ps.executeQuery();

		if (rs.next()) {
			fechaSistema = rs.getString("FECHASISTEMA");
			diaSistema = rs.getString("DIASISTEMA").trim();
		}

		rs.close();
		ps.close();

		try {

			if (!fechaSistema.equals("")) {

				// For a system value whose time part is "07:45", fechaActual[1] is "07:45" and
				// horaSis becomes ["07","45"]. Hours are compared first, then minutes only when
				// the hours are equal.
				String[] fechaActual = fechaSistema.split(" ");
				String[] horaSis = fechaActual[1].split(":");
				String[] m_hora_inicio = null;
				String[] m_hora_fin = null;
				String[] t_hora_inicio = null;
				String[] t_hora_fin = null;
				ps = null;
				rs = null;
				StringBuilder sb2 = new StringBuilder();

				sb2.append(
						"SELECT M_HORA_INICIO, M_HORA_FIN, T_HORA_INICIO, T_HORA_FIN FROM SIR.SIR_OP_HORARIO_NOTARIAL");
				sb2.append(" WHERE ID_CIRCULO = ? AND HRREP_DIA = ? AND TIPO_REP_NOTARIAL = ?");

				ps = this.conexionBaseDatos.prepareStatement(sb2.toString());
				ps.setString(1, idCirculo);
				ps.setString(2, diaSistema);
				ps.setString(3, tipoRepartoNotarial);
				rs = ps.executeQuery();

				if (rs.next()) {

					// Morning-only row. With hours 08:00 to 12:30: at 07:45, hour 7 < 8 gives
					// "true"; at 12:40, hour 12 equals the end hour and 40 > 30 gives "true". At
					// 08:00 and 12:30 the bounds are inclusive, so the result stays "false".
					if ((rs.getString("M_HORA_INICIO") != null && rs.getString("M_HORA_FIN") != null)
							&& (rs.getString("T_HORA_INICIO") == null && rs.getString("T_HORA_FIN") == null)) {

						m_hora_inicio = rs.getString("M_HORA_INICIO").split(":");
						m_hora_fin = rs.getString("M_HORA_FIN").split(":");

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(m_hora_inicio[0])) {

							if (Integer.parseInt(horaSis[1]) < Integer.parseInt(m_hora_inicio[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(m_hora_fin[0])) {

							if (Integer.parseInt(horaSis[1]) > Integer.parseInt(m_hora_fin[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) < Integer.parseInt(m_hora_inicio[0])) {
							horarioNoHabil = "true";
						}

						if (Integer.parseInt(horaSis[0]) > Integer.parseInt(m_hora_fin[0])) {
							horarioNoHabil = "true";
						}
					}

					// Afternoon-only row: the same four tests as the morning branch, against
					// T_HORA_INICIO and T_HORA_FIN.
					if ((rs.getString("T_HORA_INICIO") != null && rs.getString("T_HORA_FIN") != null)
							&& (rs.getString("M_HORA_INICIO") == null && rs.getString("M_HORA_FIN") == null)) {

						t_hora_inicio = rs.getString("T_HORA_INICIO").split(":");
						t_hora_fin = rs.getString("T_HORA_FIN").split(":");

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(t_hora_inicio[0])) {

							if (Integer.parseInt(horaSis[1]) < Integer.parseInt(t_hora_inicio[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(t_hora_fin[0])) {

							if (Integer.parseInt(horaSis[1]) > Integer.parseInt(t_hora_fin[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) < Integer.parseInt(t_hora_inicio[0])) {
							horarioNoHabil = "true";
						}

						if (Integer.parseInt(horaSis[0]) > Integer.parseInt(t_hora_fin[0])) {
							horarioNoHabil = "true";
						}
					}

					// Both shifts. Before the morning start, after the afternoon end, or past the
					// minute edge of any bound is outside hours. The gap between shifts is tested
					// by hour only, strictly between the two hours. Example with 08:00–12:00 and
					// 14:00–17:00: 13:10 is "true" because 12 < 13 < 14, 12:20 is "true" by the
					// minute test on 12:00, and 14:00 is "false".
					if ((rs.getString("M_HORA_INICIO") != null && rs.getString("M_HORA_FIN") != null)
							&& (rs.getString("T_HORA_INICIO") != null && rs.getString("T_HORA_FIN") != null)) {

						m_hora_inicio = rs.getString("M_HORA_INICIO").split(":");
						m_hora_fin = rs.getString("M_HORA_FIN").split(":");

						t_hora_inicio = rs.getString("T_HORA_INICIO").split(":");
						t_hora_fin = rs.getString("T_HORA_FIN").split(":");

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(m_hora_inicio[0])) {

							if (Integer.parseInt(horaSis[1]) < Integer.parseInt(m_hora_inicio[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(m_hora_fin[0])) {

							if (Integer.parseInt(horaSis[1]) > Integer.parseInt(m_hora_fin[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(t_hora_inicio[0])) {

							if (Integer.parseInt(horaSis[1]) < Integer.parseInt(t_hora_inicio[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) == Integer.parseInt(t_hora_fin[0])) {

							if (Integer.parseInt(horaSis[1]) > Integer.parseInt(t_hora_fin[1])) {
								horarioNoHabil = "true";
							}
						}

						if (Integer.parseInt(horaSis[0]) < Integer.parseInt(m_hora_inicio[0])) {
							horarioNoHabil = "true";
						}

						if (Integer.parseInt(horaSis[0]) > Integer.parseInt(t_hora_fin[0])) {
							horarioNoHabil = "true";
						}

						if (Integer.parseInt(horaSis[0]) > Integer.parseInt(m_hora_fin[0])
								&& Integer.parseInt(horaSis[0]) < Integer.parseInt(t_hora_inicio[0])) {
							horarioNoHabil = "true";
						}

					}

				}

			}

			return horarioNoHabil;
		} catch (SQLException sqlE) {
			
			throw sqlE;
			
		} finally {
			// Closes the second query's statement and result set; the first pair was closed before
			// the try.
			cerrarConexion(null, ps, rs);
		}

	}

	/**
	 * Returns an annotation's order value, preferring the temporary table. The definitive
	 * SIR_NE_ANOTACION is read only when getAnotacionTmpNtcnOrden returns null, which also happens
	 * for a temporary row whose NTTM_ORDEN is null. Returns null when neither table has a value.
	 */
	public String getAnotacionNtcnOrden(String idAnotacion, String idMatricula) throws SQLException {
		String resultado = null;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;
		//Primero, revisamos la existencia en las anotaciones temporales.
		resultado = this.getAnotacionTmpNtcnOrden(idAnotacion, idMatricula);
		if (resultado == null) {
			// Si no la encontramos, vamos a las anotaciones definitivas.
			query.append("SELECT NTCN_ORDEN ");
			query.append("FROM SIR_NE_ANOTACION ");
			query.append("WHERE ID_ANOTACION = ? AND ");
			query.append("ID_MATRICULA = ?");

			ps = this.conexionBaseDatos.prepareStatement(query.toString());

			ps.setString(1, idAnotacion);
			ps.setString(2, idMatricula);

			rs = ps.executeQuery();

			if (rs.next()) {
				resultado = rs.getString("NTCN_ORDEN");
			}
		}
		// When the temporary lookup answered, ps and rs are still null here, so cerrarConexion
		// gets only nulls; the helper has already closed its own statement.
		this.cerrarConexion(null, ps, rs);

		return resultado;
	}

	/**
	 * Reads NTTM_ORDEN from SIR_NE_ANOTACION_TMP, matching idAnotacion against ID_ANOTACION_TMP.
	 * Returns null when no row matches or the column is null.
	 */
	public String getAnotacionTmpNtcnOrden(String idAnotacion, String idMatricula) throws SQLException {
		String resultado = null;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		query.append("SELECT NTTM_ORDEN ");
		query.append("FROM SIR_NE_ANOTACION_TMP ");
		query.append("WHERE ID_ANOTACION_TMP = ? AND ");
		query.append("ID_MATRICULA = ?");

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, idAnotacion);
		ps.setString(2, idMatricula);

		rs = ps.executeQuery();
		if (rs.next()) {
			resultado = rs.getString("NTTM_ORDEN");
		}

		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}
	
	/**
	 * MAX over no rows still returns one row holding NULL, and getInt reads NULL as 0. So an
	 * unknown idTipoNota gives 0, and the -1 default is never returned once the query runs. NVL
	 * makes null versions count as 0.
	 */
	public int getMaxVersion(String idTipoNota) throws SQLException {
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "select max(nvl(version,0)) "
		        + "from sir_op_tipo_nota where id_tipo_nota = ?";

		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, idTipoNota);

		rs = ps.executeQuery();
		if (rs.next()) {
			resultado = rs.getInt(1);
		}

		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}
	

	/**
	 * True when the folio joins to an estado row with id_estado 'B'. A missing matricula and a
	 * folio in any other state both give false.
	 */
	public boolean isEstadoFolioBloqueado(String id_matricula) throws SQLException {
		boolean resultado = false;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		query.append("select snf.id_matricula from sir_ne_folio snf inner join sir_ne_estado sne on snf.id_estado = sne.id_estado where sne.id_estado = 'B' and snf.id_matricula = ? ");
		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, id_matricula);

		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = true;
		}
		this.cerrarConexion(null, ps, rs);

		return resultado;
	}

	/**
	 * Only the exact text "1" in crcl_cobro_impuesto gives true, and an unknown circle gives
	 * false. A row whose flag is SQL NULL makes compareTo throw NullPointerException.
	 */
	public boolean circuloCobraImpuestos(String id_circulo) throws SQLException {
		boolean resultado = false;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		query.append("select h.crcl_cobro_impuesto from sir_ne_circulo h where h.id_circulo = ?");
		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, id_circulo);

		rs = ps.executeQuery();

		if (rs.next()) {
			if (rs.getString("crcl_cobro_impuesto").compareTo("1") == 0)
				resultado = true;
		}
		this.cerrarConexion(null, ps, rs);

		return resultado;
	}

	/**
	 * Counts turns with this workflow id whose solicitud has subtype '4' and an acto of type '64'
	 * or '87' in the same circle. The history must show two things: the latest REG_TESTAMENTO
	 * entry has response CONFIRMAR, and a REG_ENTREGA entry exists. Rows multiply with matching
	 * actos, so one turn can count more than once.
	 */
	public int isTurnoTestamentoValido(String idturno) throws SQLException {
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		// Each subquery keeps the history row whose id equals the highest
		// TO_NUMBER(ID_TURNO_HISTORIA) within one phase. The numeric conversion matters because
		// text ordering would rank "9" above "10".
		String sql = "select count(turno.id_turno) as numero from sir_op_turno turno join sir_op_solicitud solicitud " +
			    "on turno.id_solicitud = solicitud.id_solicitud join sir_op_acto acto on acto.id_solicitud = solicitud.id_solicitud and acto.id_circulo = turno.id_circulo " +
			    "where turno.trno_id_workflow = ? and (acto.id_tipo_acto = '64' or acto.id_tipo_acto = '87') and solicitud.id_subtipo_sol = '4' " +
				"and (select count(*) from sir_op_turno_historia "
			    + "     where  anio = turno.anio "
			    + "     and id_circulo=turno.id_circulo "
			    + "     and id_proceso = turno.id_proceso "
			    + "     and id_turno = turno.id_turno "
			    + "     and trhs_respuesta = 'CONFIRMAR' "
			    + "     and id_turno_historia = (SELECT MAX(TO_NUMBER(ID_TURNO_HISTORIA)) FROM SIR_OP_TURNO_HISTORIA "
			    + "     where anio = turno.anio "
			    + "     and id_circulo=turno.id_circulo "
			    + "     and id_proceso = turno.id_proceso "
			    + "     and id_turno = turno.id_turno "
			    + "    and trhs_id_fase = 'REG_TESTAMENTO')) = 1 "
			    + "and (select count(*) from sir_op_turno_historia "
			    + "     where  anio = turno.anio "
			    + "     and id_circulo=turno.id_circulo "
			    + "     and id_proceso = turno.id_proceso "
			    + "     and id_turno = turno.id_turno "
			    + "     and id_turno_historia = (SELECT MAX(TO_NUMBER(ID_TURNO_HISTORIA)) FROM SIR_OP_TURNO_HISTORIA "
			    + "     where anio = turno.anio "
			    + "     and id_circulo=turno.id_circulo "
			    + "     and id_proceso = turno.id_proceso "
			    + "     and id_turno = turno.id_turno "
			    + "    and trhs_id_fase = 'REG_ENTREGA')) = 1 ";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, idturno);

		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getInt(1);
		}
		this.cerrarConexion(null, ps, rs);
		// After closing the statement, this method also calls the no-argument cerrarConexion,
		// which the other testamento checks do not.
		this.cerrarConexion();
		return resultado;
	}
	
	/**
	 * Variant for acto '64' only. The latest REG_TESTAMENTO entry must have response NEGAR, and
	 * the turn must have an entry in REG_ENTREGA or in REG_CERTIFICADOS_ASOCIADOS.
	 */
	public int isTurnoTestamentoValidoReanotacion(String idturno) throws SQLException {
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "select count(turno.id_turno) as numero from sir_op_turno turno join sir_op_solicitud solicitud "
				+ "on turno.id_solicitud = solicitud.id_solicitud join sir_op_acto acto on acto.id_solicitud = solicitud.id_solicitud and acto.id_circulo = turno.id_circulo "
				+ "where turno.trno_id_workflow = ? and acto.id_tipo_acto = '64' and solicitud.id_subtipo_sol = '4' "
				+ "and (select count(*) from sir_op_turno_historia "
				+ "     where  anio = turno.anio "
				+ "     and id_circulo=turno.id_circulo "
				+ "     and id_proceso = turno.id_proceso "
				+ "     and id_turno = turno.id_turno "
				+ "     and trhs_respuesta = 'NEGAR' "
				+ "     and id_turno_historia = (SELECT MAX(TO_NUMBER(ID_TURNO_HISTORIA)) FROM SIR_OP_TURNO_HISTORIA "
				+ "     where anio = turno.anio "
				+ "     and id_circulo=turno.id_circulo "
				+ "     and id_proceso = turno.id_proceso "
				+ "     and id_turno = turno.id_turno "
				+ "    and trhs_id_fase = 'REG_TESTAMENTO')) = 1 "
				+ "and ((select count(*) from sir_op_turno_historia "
				+ "     where  anio = turno.anio "
				+ "     and id_circulo=turno.id_circulo "
				+ "     and id_proceso = turno.id_proceso "
				+ "     and id_turno = turno.id_turno "
				+ "     and id_turno_historia = (SELECT MAX(TO_NUMBER(ID_TURNO_HISTORIA)) FROM SIR_OP_TURNO_HISTORIA "
				+ "     where anio = turno.anio "
				+ "     and id_circulo=turno.id_circulo "
				+ "     and id_proceso = turno.id_proceso "
				+ "     and id_turno = turno.id_turno "
				+ "    and trhs_id_fase = 'REG_ENTREGA')) = 1 OR (select count(*) from sir_op_turno_historia "
			    + "     where  anio = turno.anio "
			    + "     and id_circulo=turno.id_circulo "
			    + "     and id_proceso = turno.id_proceso "
			    + "     and id_turno = turno.id_turno "
			    + "     and id_turno_historia = (SELECT MAX(TO_NUMBER(ID_TURNO_HISTORIA)) FROM SIR_OP_TURNO_HISTORIA "
			    + "     where anio = turno.anio "
			    + "     and id_circulo=turno.id_circulo "
			    + "     and id_proceso = turno.id_proceso "
			    + "     and id_turno = turno.id_turno "
			    + "    and trhs_id_fase = 'REG_CERTIFICADOS_ASOCIADOS')) = 1 )";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, idturno);

		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getInt(1);
		}
		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}
	/**
	 * Loosest of the three testamento checks: acto '64', subtype '4' and at least one
	 * REG_TESTAMENTO history entry. It does not test the response or any later phase.
	 */
	public int isTurnoTestamentoValidoSinCorreccion(String idturno) throws SQLException {
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "select count(turno.id_turno) as numero from sir_op_turno turno join sir_op_solicitud solicitud " +
				"on turno.id_solicitud = solicitud.id_solicitud join sir_op_acto acto on acto.id_solicitud = solicitud.id_solicitud and acto.id_circulo = turno.id_circulo " +
				"where turno.trno_id_workflow = ? and acto.id_tipo_acto = '64' and solicitud.id_subtipo_sol = '4' " +
				"and (select count(*) from sir_op_turno_historia "
				+ "     where  anio = turno.anio "
				+ "     and id_circulo=turno.id_circulo "
				+ "     and id_proceso = turno.id_proceso "
				+ "     and id_turno = turno.id_turno "
				+ "     and id_turno_historia = (SELECT MAX(TO_NUMBER(ID_TURNO_HISTORIA)) FROM SIR_OP_TURNO_HISTORIA "
				+ "     where anio = turno.anio "
				+ "     and id_circulo=turno.id_circulo "
				+ "     and id_proceso = turno.id_proceso "
				+ "     and id_turno = turno.id_turno "
				+ "    and trhs_id_fase = 'REG_TESTAMENTO')) = 1 ";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, idturno);

		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getInt(1);
		}

		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}
	
	/**
	 * Counts whether the temporary testament differs from the definitive one with the same id in
	 * any of five fields; 0 means unchanged or no such pair. The CLOB observation goes through NVL
	 * to 'null' before dbms_lob.compare, so two null observations are equal. For the other fields,
	 * a null on either side makes <> unknown, so it never counts as a difference.
	 */
	public int isTestamentoTmp(String idTestamento) throws SQLException {
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "select count(*) from sir_op_testamento_tmp tmp,sir_op_testamento def where "
				+ "(tmp.tstm_numero_anotaciones <> def.tstm_numero_anotaciones "
				+ "OR tmp.tstm_numero_copias <> def.tstm_numero_copias "
				+ "OR dbms_lob.compare(NVL(tmp.tstm_observacion,'null'),NVL(def.tstm_observacion,'null')) <> 0 "
				+ "OR tmp.tstm_revoca_escritura <> def.tstm_revoca_escritura "
				+ "OR tmp.tstm_tomo <> def.tstm_tomo) "
				+ "AND tmp.id_testamento = def.id_testamento "
				+ "AND tmp.id_testamento = ?";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, idTestamento);

		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getInt(1);
		}
		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}
	
	/**
	 * Counts mismatches between a solicitud's definitive document and its temporary copy in date,
	 * number, international office, document type and origin office. Only the international office
	 * is wrapped in NVL with ' ', so nulls in the other columns never register as changes.
	 */
	public int isEncabesadoTmp(String idSolicitud) throws SQLException {
		
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "select count(*) from SIR_NE_DOCUMENTO A,SIR_NE_DOCUMENTO_TMP B WHERE (" +
		             "(a.dcmn_fecha <> b.dctm_fecha OR a.dcmn_numero <> b.dcmn_numero or NVL(a.dcmn_oficina_internacional,' ') <> NVL(b.dctm_oficina_internacional,' ') OR a.id_tipo_documento <> b.id_tipo_documento OR a.id_oficina_origen <> b.id_oficina_origen) " 
				+ "AND a.id_documento = b.id_documento) "
				+ "AND a.id_documento in (select id_documento from sir_op_solicitud where id_solicitud = ?)";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());
		
		ps.setString(1, idSolicitud);

		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getInt(1);
		}
		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	
	}
	
	
	/**
	 * Sums two counts for one testament. The first is temporary testator links with no matching
	 * definitive link; the second is links present in both whose temporary ciudadano has
	 * cdtm_telefono '*E'. Example: two new links plus one such matched link give 3. Both branches
	 * join sir_ne_ciudadano_tmp, so links without a temporary ciudadano are not counted.
	 */
	public int testamentoHasTestadoresTMP(String idTestamento) throws SQLException {
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "select sum(tmp) "
				+ "from(select count(*) as tmp from sir_op_testamento_ciudadano b "
				+ "right join sir_op_testamento_ciud_tmp c "
				+ "on b.id_ciudadano = c.id_ciudadano and b.id_testamento = c.id_testamento "
				+ "join sir_ne_ciudadano_tmp d "
				+ "on c.id_ciudadano = d.id_ciudadano_tmp "
				+ "where c.id_testamento = ? "
				+ "and b.id_ciudadano is null and b.id_testamento is null "
				+ "union ALl "
				+ "select count(*) from sir_op_testamento_ciudadano b "
				+ "right join sir_op_testamento_ciud_tmp c "
				+ "on b.id_ciudadano = c.id_ciudadano and b.id_testamento = c.id_testamento "
				+ "join sir_ne_ciudadano_tmp d "
				+ "on c.id_ciudadano = d.id_ciudadano_tmp "
				+ "where c.id_testamento = ? "
				+ "and b.id_ciudadano is not null and b.id_testamento is not null and d.cdtm_telefono = '*E')";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		// The same testament id is bound twice, once for each branch of the UNION ALL.
		ps.setString(1, idTestamento);
		ps.setString(2, idTestamento);

		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getInt(1);
		}
		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}

	/**
	 * Payment types enabled for a circle, ordered by ID_TIPO_DOC_PAGO. Each element is a HashMap
	 * with the keys "ID_TIPO_DOC_PAGO" and "TPDP_NOMBRE". An unknown circle gives an empty list.
	 */
	public List formasDePago(String idCirculo) throws SQLException {
		List resultado = new ArrayList();
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;
		query.append("SELECT ID_TIPO_DOC_PAGO, TPDP_NOMBRE ");
		query.append("FROM SIR_OP_TIPO_DOC_PAGO ");
		query.append("WHERE ID_TIPO_DOC_PAGO IN (SELECT ID_TIPO_DOC_PAGO");
		query.append("                           FROM SIR_NE_CIRCULO_TIPO_PAGO");
		query.append("                           WHERE ID_CIRCULO = ?) ");
		query.append("ORDER BY ID_TIPO_DOC_PAGO");

		ps = this.conexionBaseDatos.prepareStatement(query.toString());
		ps.setString(1, idCirculo);
		rs = ps.executeQuery();

		while (rs.next()) {
			HashMap row = new HashMap();
			row.put("ID_TIPO_DOC_PAGO", rs.getString("ID_TIPO_DOC_PAGO"));
			row.put("TPDP_NOMBRE", rs.getString("TPDP_NOMBRE"));
			resultado.add(row);
		}

		this.cerrarConexion(null, ps, rs);
		return resultado;
	}

	/**
	 * Returns every bank–franchise pair as "ID_BANCO,ID_TIPO_FRANQUICIA,BNCO_NOMBRE -
	 * TPFR_NOMBRE". Example: bank 7 and franchise 2 named X and Y give "7,2,X - Y". Splitting on
	 * commas yields extra fields if a name contains a comma.
	 */
	public List bancoFranquicia() throws SQLException {
		List resultado = new ArrayList();
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;
		query.append("SELECT B.ID_BANCO, F.ID_TIPO_FRANQUICIA, B.BNCO_NOMBRE, F.TPFR_NOMBRE FROM SIR_OP_BANCO_FRANQUICIA BF ");
		query.append("INNER JOIN SIR_OP_BANCO B ON BF.ID_BANCO = B.ID_BANCO ");
		query.append("INNER JOIN SIR_OP_TIPO_FRANQUICIA F ON F.ID_TIPO_FRANQUICIA = BF.ID_TIPO_FRANQUICIA ");
		query.append("ORDER BY B.ID_BANCO, F.ID_TIPO_FRANQUICIA");

		ps = this.conexionBaseDatos.prepareStatement(query.toString());
		rs = ps.executeQuery();

		StringBuilder sb = new StringBuilder();
		while (rs.next()) {
			sb.append(rs.getString("ID_BANCO") + ",");
			sb.append(rs.getString("ID_TIPO_FRANQUICIA") + ",");
			sb.append(rs.getString("BNCO_NOMBRE") + " - " + rs.getString("TPFR_NOMBRE"));
			resultado.add(sb.toString());
			// A fresh builder for each row stops a string from carrying the previous row's text.
			sb = new StringBuilder();
		}

		this.cerrarConexion(null, ps, rs);
		return resultado;
	}

	/**
	 * Name of the certificate type on the solicitud's liquidacion, or null when there is none. The
	 * inner select must return a single row; two liquidaciones for one solicitud raise
	 * SQLException.
	 */
	public String getTipoCertificadoNombre(String idSolicitud) throws SQLException {
		String resultado = null;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		query.append("SELECT TPCR_NOMBRE ");
		query.append("FROM SIR_OP_TIPO_CERTIFICADO ");
		query.append("WHERE ID_TIPO_CERTIFICADO = (SELECT ID_TIPO_CERTIFICADO ");
		query.append("FROM SIR_OP_LIQUIDACION ");
		query.append("WHERE ID_SOLICITUD = ?)");

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, idSolicitud);
		rs = ps.executeQuery();
		if (rs.next()) {
			resultado = rs.getString("TPCR_NOMBRE");
		}

		this.cerrarConexion(null, ps, rs);
		return resultado;
	}

	/**
	 * Expects turnoTestamento as four parts joined by '-', bound as anio, circulo, proceso and
	 * turno; fewer parts throw ArrayIndexOutOfBoundsException. Returns the workflow id of the
	 * earliest-created process '3' turn that refers back to that turn and has an active history
	 * entry outside COR_MESA_CONTROL, COS_ENTREGAR_ASOCIADOS and FINALIZADO. Returns "" when there
	 * is none.
	 */
	public String validarPrioridadTurno(String turnoTestamento) throws SQLException {
		String resultado = "";
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String[] turnoTestamentoSplit = turnoTestamento.split("-");
		// "order by 2" sorts on TRNO_FECHA_CREACION inside the inline view, and ROWNUM = 1 is
		// applied outside it, so the row kept is the earliest after sorting. DISTINCT collapses
		// the several history rows of one turn.
		String sql = "select TRNO_ID_WORKFLOW from( "
				+ "select DISTINCT A.TRNO_ID_WORKFLOW,TRNO_FECHA_CREACION " + 
				"from sir_op_turno a " + "join sir_op_solicitud b on a.id_solicitud = b.id_solicitud "
				+ "join sir_op_turno_historia h on a.anio= h.anio and a.id_circulo = h.id_circulo and a.id_proceso= h.id_proceso and a.id_turno = h.id_turno "
				+ "where b.anio_ant = ? and b.id_circulo_ant = ? and b.id_proceso_ant = ? and b.id_turno_ant = ? "
				+"and a.id_proceso = '3' and h.trhs_activo = '1' "
				+ "and (h.trhs_id_fase <> 'COR_MESA_CONTROL' AND h.trhs_id_fase <>'COS_ENTREGAR_ASOCIADOS' AND h.trhs_id_fase<>'FINALIZADO') "+
				"order by 2) where rownum = 1";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());

		ps.setString(1, turnoTestamentoSplit[0]);
		ps.setString(2, turnoTestamentoSplit[1]);
		ps.setString(3, turnoTestamentoSplit[2]);
		ps.setString(4, turnoTestamentoSplit[3]);

		rs = ps.executeQuery();
		if (rs.next()) {
			resultado = rs.getString(1);
		}
		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}

	/**
	 * Returns circles with a production date, each paired with the department of its origin
	 * office, ordered by circle id. Each entry reads "id,circle,department,circle - department",
	 * so the fourth field is a ready display label.
	 */
	public List getDepartamentosPorCirculo() throws SQLException {
		List resultado = new ArrayList();
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;
		query.append("select cc.id_circulo, cc.crcl_nombre, d.dprt_nombre "
				+ "from sir_ne_oficina_origen o, sir_ne_circulo cc, sir_ne_departamento d "
				+ "where d.id_departamento = o.id_departamento and (o.id_oficina_origen,cc.id_circulo) "
				+ "in(select c.id_oficina_origen, c.id_circulo from sir_ne_circulo c where crcl_fecha_prod is not null) "
				+ "order by cc.id_circulo");

		ps = this.conexionBaseDatos.prepareStatement(query.toString());
		rs = ps.executeQuery();

		StringBuilder sb = new StringBuilder();
		while (rs.next()) {
			sb.append(rs.getString("ID_CIRCULO") + ",");
			sb.append(rs.getString("crcl_nombre") + ",");
			sb.append(rs.getString("dprt_nombre") + ",");
			sb.append(rs.getString("crcl_nombre") + " - " + rs.getString("dprt_nombre"));
			resultado.add(sb.toString());
			sb = new StringBuilder();
		}

		this.cerrarConexion(null, ps, rs);
		return resultado;
	}

	/**
	 * An unknown user leaves resultado at "" and gives false, as does any srio_activo other than
	 * "1". A user row with SQL NULL in srio_activo makes equals throw NullPointerException.
	 */
	public boolean esUsuarioActivo(String idUsuario) throws SQLException {
		String resultado = "";
		String query = "";
		PreparedStatement ps = null;
		ResultSet rs = null;
		query = "select srio_activo from sir_op_usuario where id_usuario = ?";

		ps = this.conexionBaseDatos.prepareStatement(query);
		ps.setString(1, idUsuario);
		rs = ps.executeQuery();
        if (rs.next()) {
            resultado = rs.getString("srio_activo");
        }

        this.cerrarConexion(null, ps, rs);
        if (resultado.equals("1")) {
            return true;
        }
        return false;
	}

	/**
	 * Takes the user on the turn's earliest history entry, by numeric id, in phase
	 * CAL_CALIFICACION or REG_TESTAMENTO. It returns that user only when esUsuarioActivo confirms
	 * them, and "" otherwise.
	 */
	public String getCodigoPrimerUsuarioCalificador(String anio, String idCirculo, String idProceso, String idTurno)
			throws SQLException {
		String resultado = "";
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;
		query.append("select s2.id_usuario1  from( ");
		query.append("select s1.id_turno_historia, s1.id_usuario1, s1.trhs_id_fase ");
		query.append("from sir_op_turno_historia s1 ");
		query.append("where anio = ? and id_circulo = ? and s1.id_proceso = ? and s1.id_turno = ? and (s1.trhs_id_fase = 'CAL_CALIFICACION' or s1.trhs_id_fase = 'REG_TESTAMENTO')");
		query.append("order by to_number(s1.id_turno_historia)) s2 ");
		query.append("where rownum = 1");

		ps = this.conexionBaseDatos.prepareStatement(query.toString());
		ps.setString(1, anio);
		ps.setString(2, idCirculo);
		ps.setString(3, idProceso);
		ps.setString(4, idTurno);
		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getString("id_usuario1");
		}
		// Both are closed before esUsuarioActivo prepares its own statement, so the two queries
		// never hold statements open together.
		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		// Si no hay un calificador,retornar vacio
		if (resultado.equals("")) {
			return "";
		}
		// Si el usuario está inactivo, retornar el resultado vacio
		if (esUsuarioActivo(resultado)) {
			return resultado;
		} else {
			return "";
		}
	}
	
	/**
	 * Counts non-annulled process '1' turns on the folio with certificate type '13', '2' or '1',
	 * created strictly after the reference turn given by its four key parts. If the reference turn
	 * does not exist, the inner select yields NULL, the comparison is unknown, and the result is
	 * 0.
	 */
	public int tieneCertificadoPosterior(String idMatricula, String anio, String idCirculo, String idProceso, String idTurno) throws SQLException {
		int resultado = -1; 
	    
	    StringBuilder query = new StringBuilder();
	    
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    
	    query.append("select count(*) as resultado ");
	    query.append("from sir_op_solicitud_folio sf ");
	    query.append("join sir_ne_folio folio on folio.id_matricula =  sf.id_matricula ");
	    query.append("join sir_op_turno turno on turno.id_solicitud = sf.id_solicitud ");
	    query.append("join sir.sir_op_liquidacion l on turno.id_solicitud =l.id_solicitud ");
	    query.append("where turno.trno_anulado = 'N' and (turno.id_proceso = '1') "); 
	    // The line above already restricts to id_proceso '1', so only the inner CASE decides here,
	    // keeping certificate types '13', '2' and '1'.
	    query.append("and (case when turno.id_proceso ='1' then case when l.id_tipo_certificado in('13','2','1') then 1 else 0 end else 1 end) = 1 ");
	    query.append("and folio.id_matricula = ? ");
	    query.append("and turno.trno_fecha_creacion > (select sot.trno_fecha_creacion ");
	    query.append("from sir_op_turno sot ");
	    query.append("where sot.anio = ? and sot.id_circulo = ? and sot.id_proceso = ? and sot.id_turno = ?)");

	    try {
	      ps = this.conexionBaseDatos.prepareStatement(query.toString());
	      ps.setString(1, idMatricula);
	      ps.setString(2, anio);
	      ps.setString(3, idCirculo);
	      ps.setString(4, idProceso);
	      ps.setString(5, idTurno);
	      
	      rs = ps.executeQuery();

	      if (rs.next()) {
	        resultado = rs.getInt("resultado");
	      }
	    } catch (SQLException exp) {
	      throw exp;
	    } finally {
	      cerrarConexion(null, ps, rs);
	    }
	    return resultado;
	}

	/**
	 * True when the folio has at least one non-annulled turn still open: process '3' or '6', or
	 * process '1' with certificate type '13', '3' or '2'. A turn stays open while no turn sharing
	 * its workflow id has a closing phase as its latest phased entry. COUNT always returns a row,
	 * so the true default is always replaced.
	 */
	public boolean enTramiteFolio(String matricula) throws SQLException {
		
	    StringBuilder query = new StringBuilder();
	    
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    boolean resultado = true;
	    
	    query.append("select count(*) ");
	    query.append("from sir_op_solicitud_folio sf join sir_ne_folio folio on folio.id_matricula =  sf.id_matricula join sir_op_turno turno on turno.id_solicitud = sf.id_solicitud join sir.sir_op_liquidacion l on turno.id_solicitud =l.id_solicitud ");
	    query.append("where turno.trno_anulado = 'N' and (turno.id_proceso = '3' OR turno.id_proceso = '6' OR turno.id_proceso = '1') ");
	    query.append("and (CASE WHEN turno.id_proceso ='1' THEN CASE WHEN l.id_tipo_certificado in('13','3','2') THEN 1 ELSE 0 END ELSE 1 END) = 1 ");
	    query.append("and folio.id_matricula = ? ");
	    // For each turn of the same workflow, this takes the highest numeric history id with a
	    // non-null phase. It counts that turn when this id also equals the highest id among its
	    // closing-phase entries, that is, when its latest entry is a closing one. Zero such turns
	    // keeps the outer row.
	    query.append("and (select count(*) from sir_op_turno_historia th join sir_op_turno t on th.anio=t.anio and th.id_circulo=t.id_circulo ");
	    query.append(" and th.id_proceso=t.id_proceso and th.id_turno=t.id_turno ");
	    query.append(" and th.trhs_id_fase is not null ");
	    query.append("where t.trno_id_workflow = turno.trno_id_workflow ");
	    query.append("and (select max(TO_NUMBER(tt.id_turno_historia)) from sir.sir_op_turno_historia tt where tt.anio=th.anio and tt.id_circulo=th.id_circulo and tt.id_proceso=th.id_proceso ");
	    query.append("and tt.id_turno=th.id_turno and tt.trhs_id_fase is not null) = th.id_turno_historia ");
	    query.append("and  (select max(TO_NUMBER(tt.id_turno_historia)) from sir.sir_op_turno_historia tt where tt.anio=th.anio and tt.id_circulo=th.id_circulo "); 
	    query.append("and tt.id_proceso=th.id_proceso and tt.id_turno=th.id_turno and tt.trhs_id_fase is not null)= ");
	    query.append("(select max(TO_NUMBER(tt.id_turno_historia)) from sir.sir_op_turno_historia tt where tt.anio=th.anio and tt.id_circulo=th.id_circulo ");
		query.append("and tt.id_proceso=th.id_proceso and tt.id_turno=th.id_turno and tt.trhs_id_fase is not null and tt.trhs_id_fase in ('CER_ENTREGAR','REG_ENTREGA','REG_ENTREGA_EXTERNO','COS_ENTREGAR_ASOCIADOS','FINALIZADO','CER_TMAN_CIERRE','REG_TMAN_CIERRE'))) = 0 ");

	    ps = this.conexionBaseDatos.prepareStatement(query.toString());
	    ps.setString(1, matricula);
	    rs = ps.executeQuery();
	    if (rs.next()) {
			int count = rs.getInt(1);
			if(count == 0){
				resultado = false;
			} else 
				resultado = true;
	      }
	    this.cerrarConexion(null, ps, rs);
	    return resultado;
		}

	/**
	 * Boundary text from the temporary folio data. Returns null both when the matricula has no
	 * temporary row and when its FDTM_LINDERO is null.
	 */
	private String getLinderoDeMatriculaTMP(String matricula) throws SQLException {
		String respuesta = null;

		// *** Query y PS ***//
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			String sql = "SELECT F.FDTM_LINDERO " + 
					 "FROM SIR_NE_FOLIO_DATOS_TMP F " + 
					 "WHERE F.ID_MATRICULA = ?";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, matricula);				

			rs = ps.executeQuery();

			if (rs.next()) {
				respuesta = rs.getString("FDTM_LINDERO");
			}

		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(rs);
			cerrarConexion(ps);
		}

		return respuesta;
	}

	/**
	 * Same lookup against the definitive SIR_NE_FOLIO table, reading FLIO_LINDERO.
	 */
	private String getLinderoDeMatriculaDefinitiva(String matricula) throws SQLException {
		String respuesta = null;
		// *** Query y PS ***//
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			String sql = "SELECT F.FLIO_LINDERO " + 
					"FROM SIR_NE_FOLIO F " + 
					"WHERE F.ID_MATRICULA = ?";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, matricula);				

			rs = ps.executeQuery();

			if (rs.next()) {
				respuesta = rs.getString("FLIO_LINDERO");
			}

		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(rs);
			cerrarConexion(ps);
		}

		return respuesta;

	}

	/**
	 * Reads the definitive boundary only when the temporary result is null. Returns null when
	 * neither table has a value, since the "" start value is always overwritten.
	 */
	public String getLinderoDeMatricula(String matricula) throws SQLException {

		String lindero = "";

		try {

			// 1. Verificamos que exista la matricula en las TMP y que devuelva el lindero.

			lindero = this.getLinderoDeMatriculaTMP(matricula);

			// 2. Si el lindero es null, buscamos en las tablas definitivas.

			if (lindero == null) {
				lindero = this.getLinderoDeMatriculaDefinitiva(matricula);
			}

		} catch (SQLException e) {
			throw e;

		} finally {
			// The helpers close only their own statement and result set; the no-argument
			// cerrarConexion runs once here, after both lookups.
			cerrarConexion();
		}

		return lindero;
	}

	/**
	 * True when SIR_NE_FOLIO has a row for this matricula with FLIO_RADICACION equal to turno and
	 * FLIO_DEFINITIVO 0. Only the row's presence is used, not its columns.
	 */
	public boolean esFolioNuevo(String turno, String id_matricula) throws SQLException {

		boolean resultado = false;

		// Query y PS
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			String sql = "SELECT * FROM SIR_NE_FOLIO WHERE FLIO_RADICACION = ? AND ID_MATRICULA = ? AND FLIO_DEFINITIVO = 0";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, turno);
			ps.setString(2, id_matricula);

			rs = ps.executeQuery();

			if (rs.next()) {
				resultado = true;
			}

		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(null, ps, rs);
		}

		return resultado;
	}

	/**
	 * Reads only the first row, so the list holds zero or one natureza from temporary annotations
	 * of type 3. Without an ORDER BY, which row comes first is not fixed.
	 */
	private List getIdNaturalezaJuridicaDeAnotacionGeneradora(String matricula) throws SQLException {
		List respuesta = new ArrayList();
		// *** Query y PS ***//
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			String sql = "SELECT S.ID_NATURALEZA_JURIDICA " + 
					"FROM SIR_NE_ANOTACION_TMP S " + 
					"WHERE S.ID_MATRICULA = ? AND " + 
					"S.ID_TIPO_ANOTACION = 3";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, matricula);
			rs = ps.executeQuery();

			if (rs.next()) {
				respuesta.add(rs.getString("ID_NATURALEZA_JURIDICA"));
			}

		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(rs);
			cerrarConexion(ps);
		}

		return respuesta;
	}

	/**
	 * Returns every natureza of the matricula's temporary annotations that has an active ('1')
	 * VAL_NJ_LINDEROS rule with OPCIONAL equal to tipoNaturaleza. Duplicates stay when several
	 * annotations share a natureza.
	 */
	private List getIdNaturalezaJuridicaDeAnotacionesTMP(String matricula, String tipoNaturaleza) throws SQLException {
		List respuesta = new ArrayList();
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			String sql = "SELECT S.ID_NATURALEZA_JURIDICA " + 
					 "FROM SIR_NE_ANOTACION_TMP S " + 
					 "WHERE S.ID_MATRICULA = ? " + 
 					 "AND S.ID_NATURALEZA_JURIDICA " + 
 					 "IN (SELECT V.ID_NATURALEZA " + 
 					 "FROM VAL_NJ_LINDEROS V " + 
 					 "WHERE V.ESTADO = '1' AND V.OPCIONAL = ?)";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, matricula);			
			ps.setString(2, tipoNaturaleza);			

			rs = ps.executeQuery();

			while (rs.next()) {
				respuesta.add(rs.getString("ID_NATURALEZA_JURIDICA"));
			}
		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(rs);
			cerrarConexion(ps);
		}

		return respuesta;
	}
	
	private List getIdNaturalezaJuridicaDeAnotacionesTMPDerivado(String matricula, String tipoNaturaleza, String idTipoAnotacion) throws SQLException {
		List respuesta = new ArrayList();
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// Takes the lowest-numbered non-inherited temporary annotation of the given type with
			// an active rule, and keeps its OPCIONAL only when it equals tipoNaturaleza. Example:
			// OPCIONAL "A" with tipoNaturaleza "A" gives ["A"]; with "B" the list is empty. A null
			// OPCIONAL makes equals throw NullPointerException.
			String sql = "SELECT OPCIONAL FROM ("
					+ "SELECT V.OPCIONAL " + 
					 "FROM SIR_NE_ANOTACION_TMP S, VAL_NJ_LINDEROS V WHERE S.ID_NATURALEZA_JURIDICA = V.ID_NATURALEZA " + 
					 "AND S.ID_MATRICULA = ? " + 
					 "AND S.ID_TIPO_ANOTACION = ? "+
					 "AND S.NTTM_HEREDADO = '0' "+
 					 "AND V.ESTADO = '1' "+
					 "ORDER BY TO_NUMBER(S.ID_ANOTACION_TMP)) "
					 + "WHERE ROWNUM = 1";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, matricula);			
			ps.setString(2, idTipoAnotacion);			

			rs = ps.executeQuery();

			while (rs.next()) {
				if(rs.getString("OPCIONAL").equals(tipoNaturaleza)){
					respuesta.add(rs.getString("OPCIONAL"));
				}
			}
		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(rs);
			cerrarConexion(ps);
		}

		return respuesta;
	}

	/**
	 * True when the first derived annotation's rule type matches. The no-argument cerrarConexion
	 * runs in finally whether or not the helper throws.
	 */
	public boolean validarLinderosPrimeraAnotacionDerivada(String matricula, String tipoNaturalezaJuridica, String idTipoAnotacion)
			throws SQLException {
		boolean respuesta = false;

		try {
			List lista = this.getIdNaturalezaJuridicaDeAnotacionesTMPDerivado(matricula, tipoNaturalezaJuridica, idTipoAnotacion);
			if (lista.size() > 0) {
				respuesta = true;
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			cerrarConexion();
		}
		return respuesta;
	}
	

	/**
	 * True when any temporary annotation of the matricula has an active rule of the given type.
	 * Closes the same way as validarLinderosPrimeraAnotacionDerivada.
	 */
	public boolean validarLinderos(String matricula, String tipoNaturalezaJuridica) throws SQLException {
		boolean respuesta = false;

		try {
			List lista = this.getIdNaturalezaJuridicaDeAnotacionesTMP(matricula, tipoNaturalezaJuridica);
			if (lista.size() > 0) {
				respuesta = true;
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			cerrarConexion();
		}
		return respuesta;
	}

	/**
	 * Matriculas of the circle's folios radicated by this turno and not yet definitive
	 * (FLIO_DEFINITIVO 0). Returns an empty list when there are none.
	 */
	public List getMatriculaAntiguoSistemaAsociadaAlTurno(String circulo, String turno) throws SQLException {
		List respuesta = new ArrayList();
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			String sql = "SELECT S.ID_MATRICULA " + 
					 "FROM SIR.SIR_NE_FOLIO S " + 
					 "WHERE S.ID_CIRCULO = ? and " + 
					 "S.FLIO_RADICACION = ? and " +
 					 "S.FLIO_DEFINITIVO = 0";
			
			query.append(sql);
			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, circulo);			
			ps.setString(2, turno);

			rs = ps.executeQuery();

			while (rs.next()) {
				respuesta.add(rs.getString("ID_MATRICULA"));
			}

		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(null, ps, rs);
		}
		return respuesta;
	}

	/**
	 * True when VAL_NJ_LINDEROS has an active rule for this natureza with the given type; extra
	 * rows change nothing. The binds go type first and natureza second, matching the placeholders
	 * rather than the parameter order.
	 */
	public boolean validarNaturalezaJuridica(String idNaturalezaJuridica, String tipoNaturalezaJuridica)
			throws SQLException {
		boolean respuesta = false;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			String sql = "SELECT V.ID_NATURALEZA " + 
					 "FROM VAL_NJ_LINDEROS V " + 
					 "WHERE V.ESTADO = '1' AND " + 
					 "V.OPCIONAL = ? AND " + 
 					 "V.ID_NATURALEZA = ?";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, tipoNaturalezaJuridica);			
			ps.setString(2, idNaturalezaJuridica);

			rs = ps.executeQuery();

			while (rs.next()) {
				respuesta = true;
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			cerrarConexion(null, ps, rs);
		}

		return respuesta;
	}

	/**
	 * Each call draws the next SEQ_ZONA_REGISTRAL value. A value that is fetched but never used is
	 * not returned to the sequence.
	 */
	public int getIdZonaRegistral() throws SQLException {
		int resultado = -1;
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		String sql = "select SEQ_ZONA_REGISTRAL.nextval from dual";
		query.append(sql);

		ps = this.conexionBaseDatos.prepareStatement(query.toString());


		rs = ps.executeQuery();

		if (rs.next()) {
			resultado = rs.getInt(1);
		}
		this.cerrarConexion(rs);
		this.cerrarConexion(ps);
		return resultado;
	}

/**
 * True when the user, through a role on an active station (rre.activa 1), can reach a
 * PG_ADMINISTRATIVA or PG_REPORTES screen whose ptdm_vista equals vista. Role tables come from the
 * AURIGA schema and screen tables from SIR.
 */
public boolean validarAccesoAPantallaAdminReporte(String usuario, String vista) throws SQLException {
		
		boolean respuesta = false;
		
		String sql = "select * from (select  distinct pa.ptdm_nombre, pa.ptdm_vista ";
		sql = sql + "from AURIGA.cmn_rel_rol_estacion rre ";
			sql = sql + "join AURIGA.cmn_rel_usu_rol_est ure on rre.estacion_id = ure.estacion_id and rre.rol_id = ure.rol_id ";
			sql = sql + "join SIR.sir_op_rol_pantalla rp on rp.id_rol = rre.rol_id ";
			sql = sql + "join SIR.sir_op_pantalla_administrativa pa on rp.id_pantalla_administrativa = pa.id_pantalla_administrativa ";
			sql = sql + "join SIR.sir_op_tipo_pantalla tp on tp.id_tipo_pantalla = pa.id_tipo_pantalla ";
		sql = sql + "WHERE ure.usuario_id = ? ";
		sql = sql + "and rre.activa = 1 ";
		sql = sql + "and (pa.ptdm_pagina = 'PG_ADMINISTRATIVA' or  pa.ptdm_pagina = 'PG_REPORTES')) a ";
		// The vista filter sits outside the DISTINCT subquery: the inner query lists every screen
		// the user may open, and the outer one keeps the requested view.
		sql = sql + "WHERE a.ptdm_vista = ?";
		
		
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			
			query.append(sql);
			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, usuario);			
			ps.setString(2, vista);			

			rs = ps.executeQuery();

			if (rs.next()) {
				respuesta = true;
			}

		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(null, ps, rs);
		}

		return respuesta;

	}


/**
 * Display name of the screen with this ptdm_vista, or "" when there is none. If several screens
 * share the view, which name comes first is not fixed.
 */
public String getNombreDeVista(String vista) throws SQLException {
	
	String respuesta = "";
	
	String sql = "select pa.ptdm_nombre ";
	sql = sql + "from sir_op_pantalla_administrativa pa ";
	sql = sql + "where pa.ptdm_vista = ? ";
	
	
	StringBuilder query = new StringBuilder();
	PreparedStatement ps = null;
	ResultSet rs = null;

	try {
		
		query.append(sql);
		ps = this.conexionBaseDatos.prepareStatement(query.toString());
		ps.setString(1, vista);			

		rs = ps.executeQuery();

		if (rs.next()) {
			respuesta = rs.getString("ptdm_nombre");
		}

	} catch (SQLException e) {
		throw e;

	} finally {
		cerrarConexion(null, ps, rs);
	}

	return respuesta;

}

	/**
	 * True when any temporary annotation of the matricula has a natureza flagged
	 * NTJR_HABILITADA_TIPO_PREDIO = 1. Closes with the no-argument cerrarConexion, like the
	 * linderos checks.
	 */
	public boolean habilitarEdicionTipoPredio(String matricula) throws SQLException {
		boolean respuesta = false;
		try {
			List lista = this.getIdNaturalezaJuridicaDeAnotacionesTMPTipoPredio(matricula);
			if (lista.size() > 0) {
				respuesta = true;
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			cerrarConexion();
		}
		return respuesta;
	}

	/**
	 * Returns one natureza per matching temporary annotation, so duplicates can appear.
	 */
	public List getIdNaturalezaJuridicaDeAnotacionesTMPTipoPredio(String matricula) throws SQLException {
		List respuesta = new ArrayList();
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			String sql = "SELECT S.ID_NATURALEZA_JURIDICA " + 
					 "FROM SIR_NE_NATURALEZA_JURIDICA NJ, SIR_NE_ANOTACION_TMP S " + 
					 "WHERE NJ.ID_NATURALEZA_JURIDICA = S.ID_NATURALEZA_JURIDICA AND " + 
					 "NJ.NTJR_HABILITADA_TIPO_PREDIO = 1 AND " + 
					 "S.ID_MATRICULA = ?";
			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());
			ps.setString(1, matricula);			

			rs = ps.executeQuery();

			while (rs.next()) {
				respuesta.add(rs.getString("ID_NATURALEZA_JURIDICA"));
			}
		} catch (SQLException e) {
			throw e;

		} finally {
			cerrarConexion(rs);
			cerrarConexion(ps);
		}

		return respuesta;
	}
	
	/**
	 * True when the solicitud has at least one acto of the given type. The return inside try still
	 * runs finally, so the result set and statement are closed either way.
	 */
	public boolean isActoInTurno(String idSolicitud, String idActo) throws SQLException {

		// *** Query y PS ***//
		StringBuilder query = new StringBuilder();
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {

			String sql = "select * "
					   + "from sir.sir_op_acto ac "
					   + "where ac.id_solicitud = ? and ac.id_tipo_acto = ?";

			query.append(sql);

			ps = this.conexionBaseDatos.prepareStatement(query.toString());

			ps.setString(1, idSolicitud);
			ps.setString(2, idActo);

			rs = ps.executeQuery();

			if (rs.next()) {
				return true;
			} else
				return false;

		} catch (SQLException e) {
			throw e;
		} finally {
			this.cerrarConexion(rs);
			this.cerrarConexion(ps);
		}

	}
}
