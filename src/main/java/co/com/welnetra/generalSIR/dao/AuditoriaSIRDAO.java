/*
 * Writes audit rows into tables of the AUDITORIA_SIR schema and keeps the AUD_DATOS_TERMINAL
 * session table, all through the conexionBaseDatos connection that the class inherits through
 * FabricaDAO. Each guardarAuditoria method takes a raw Map keyed by column name, builds one INSERT
 * whose first column comes from a schema sequence, binds the remaining values in column order,
 * runs it, and hands the statement to the inherited cerrarConexion in a finally block. Most
 * audited columns appear as a pair, X for one value and X_NEW for the other, and every audit row
 * ends with OPERACION and a block of session columns. The terminal methods insert, delete and read
 * AUD_DATOS_TERMINAL rows, and getDatosTerminal returns a map with the same keys that
 * setDatosTerminal reads. Only guardarAuditoriaFolio commits.
 */
package co.com.welnetra.generalSIR.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own. Every method works on the inherited conexionBaseDatos, so the inserts
 * and deletes issued here all join whatever transaction that connection has open. The commit in
 * guardarAuditoriaFolio covers all of them. Calls on one instance are therefore not independent:
 * their order decides what the next commit makes permanent.
 */
public class AuditoriaSIRDAO extends FabricaDAO {

	/**
	 * Inserts one row into AUD_SIR_NE_ANOTACION from parametros. The column list has 59 names.
	 * SEC_AUDITORIA_ANOTACION.NEXTVAL fills the first, ID_AUDITORIA_ANOTACION, so bind index n
	 * feeds column n+1. For example, ID_MATRICULA is column 3 and bind 2, and IP_TERMINAL is
	 * column 59 and bind 58. To add a column, add its name, one placeholder and one set call at
	 * the matching index; otherwise every later value shifts into the wrong column.
	 */
	public void guardarAuditoriaAnotacion(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		// A new builder is made on each call, so the SQL text is rebuilt and re-prepared on every
		// invocation; no statement is reused between calls.
		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_ANOTACION ");
			sb.append("(ID_AUDITORIA_ANOTACION,");
			sb.append("ID_ANOTACION,");
			sb.append("ID_MATRICULA,");
			sb.append("NTCN_COMENTARIO,");
			sb.append("NTCN_COMENTARIO_NEW,");
			sb.append("NTCN_FECHA_REGISTRO,");
			sb.append("NTCN_FECHA_REGISTRO_NEW,");
			sb.append("NTCN_VALOR,");
			sb.append("NTCN_VALOR_NEW,");
			sb.append("ID_DOCUMENTO,");
			sb.append("ID_DOCUMENTO_NEW,");
			sb.append("ID_NATURALEZA_JURIDICA,");
			sb.append("ID_NATURALEZA_JURIDICA_NEW,");
			sb.append("ID_TIPO_ANOTACION,");
			sb.append("ID_TIPO_ANOTACION_NEW,");
			sb.append("NTCN_FECHA_RADICACION,");
			sb.append("NTCN_FECHA_RADICACION_NEW,");
			sb.append("NTCN_RADICACION,");
			sb.append("NTCN_RADICACION_NEW,");
			sb.append("ID_ESTADO_AN,");
			sb.append("ID_ESTADO_AN_NEW,");
			sb.append("NTCN_ORDEN,");
			sb.append("NTCN_ORDEN_NEW,");
			sb.append("NTCN_ESPECIFICACION,");
			sb.append("NTCN_ESPECIFICACION_NEW,");
			sb.append("NTCN_FECHA_CREACION,");
			sb.append("NTCN_FECHA_CREACION_NEW,");
			sb.append("NTCN_LAST_ID_SALVEDAD,");
			sb.append("NTCN_LAST_ID_SALVEDAD_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("NTCN_LINK,");
			sb.append("NTCN_LINK_NEW,");
			sb.append("NTCN_ORDEN_LPAD,");
			sb.append("NTCN_ORDEN_LPAD_NEW,");
			sb.append("ID_USUARIO_TMP,");
			sb.append("ID_USUARIO_TMP_NEW,");
			sb.append("NTCN_ID_ANOTA_MODIFICADA,");
			sb.append("NTCN_ID_ANOTA_MODIFICADA_NEW,");
			sb.append("ID_DATOS_ANT_SISTEMA,");
			sb.append("ID_DATOS_ANT_SISTEMA_NEW,");
			sb.append("NTCN_USUARIO_ANT,");
			sb.append("NTCN_USUARIO_ANT_NEW,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("ID_NANOTACION,");
			sb.append("ID_NANOTACION_NEW,");
			sb.append("ID_NDOCUMENTO,");
			sb.append("ID_NDOCUMENTO_NEW,");
			sb.append("VERSION,");
			sb.append("VERSION_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			// The audit key is never read from parametros. The sequence supplies it inside the
			// INSERT itself, so the caller cannot choose or see the generated
			// ID_AUDITORIA_ANOTACION.
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_ANOTACION.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			// If preparing throws, ps is still null when the finally block runs, so cerrarConexion
			// receives a null statement on that path.
			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// Map keys are the column names spelled exactly. A missing key reads as null. A value
			// that is not a String throws ClassCastException here, before anything reaches the
			// database, and the finally block still runs.
			ps.setString(1, (String) parametros.get("ID_ANOTACION"));
			ps.setString(2, (String) parametros.get("ID_MATRICULA"));
			ps.setString(3, (String) parametros.get("NTCN_COMENTARIO"));
			ps.setString(4, (String) parametros.get("NTCN_COMENTARIO_NEW"));
			// Date columns accept any java.util.Date and rebuild it as a Timestamp from getTime(),
			// which keeps the full millisecond value. A Date holding 1000 ms becomes a Timestamp
			// of 1000 ms. A null entry is passed as a null Timestamp instead of reaching the cast.
			ps.setTimestamp(5, parametros.get("NTCN_FECHA_REGISTRO") != null ? new Timestamp(
					((Date) parametros.get("NTCN_FECHA_REGISTRO")).getTime())
					: null);
			ps.setTimestamp(6, parametros.get("NTCN_FECHA_REGISTRO_NEW") != null ? new Timestamp(
					((Date) parametros.get("NTCN_FECHA_REGISTRO_NEW")).getTime())
					: null);
			// The ternary only narrows the value to Double. An Integer or BigDecimal under
			// NTCN_VALOR or NTCN_VALOR_NEW throws ClassCastException, so callers must box these
			// amounts as Double.
			ps.setObject(7, parametros.get("NTCN_VALOR") != null ? (Double) parametros.get("NTCN_VALOR") : null);
			ps.setObject(8, parametros.get("NTCN_VALOR_NEW") != null ? (Double) parametros.get("NTCN_VALOR_NEW")
					: null);
			ps.setString(9, (String) parametros.get("ID_DOCUMENTO"));
			ps.setString(10, (String) parametros.get("ID_DOCUMENTO_NEW"));
			ps.setString(11, (String) parametros.get("ID_NATURALEZA_JURIDICA"));
			ps.setString(12, (String) parametros.get("ID_NATURALEZA_JURIDICA_NEW"));
			ps.setString(13, (String) parametros.get("ID_TIPO_ANOTACION"));
			ps.setString(14, (String) parametros.get("ID_TIPO_ANOTACION_NEW"));
			ps.setTimestamp(15,parametros.get("NTCN_FECHA_RADICACION") != null ? new Timestamp(
					((Date) parametros.get("NTCN_FECHA_RADICACION")).getTime())
					: null);
			ps.setTimestamp(16,parametros.get("NTCN_FECHA_RADICACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("NTCN_FECHA_RADICACION_NEW")).getTime())
					: null);
			// Radication, state, order and specification values travel as Strings here, even where
			// other methods bind a similarly named column without a cast.
			ps.setString(17, (String) parametros.get("NTCN_RADICACION"));
			ps.setString(18, (String) parametros.get("NTCN_RADICACION_NEW"));
			ps.setString(19, (String) parametros.get("ID_ESTADO_AN"));
			ps.setString(20, (String) parametros.get("ID_ESTADO_AN_NEW"));
			ps.setString(21, (String) parametros.get("NTCN_ORDEN"));
			ps.setString(22, (String) parametros.get("NTCN_ORDEN_NEW"));
			ps.setString(23, (String) parametros.get("NTCN_ESPECIFICACION"));
			ps.setString(24, (String) parametros.get("NTCN_ESPECIFICACION_NEW"));
			ps.setTimestamp(25,parametros.get("NTCN_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("NTCN_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(26,parametros.get("NTCN_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("NTCN_FECHA_CREACION_NEW")).getTime())
					: null);
			// The Long casts require whole-number identifiers to be boxed as Long. An Integer
			// holding 5 fails the cast; it is not widened.
			ps.setObject(27, parametros.get("NTCN_LAST_ID_SALVEDAD") != null ? (Long) parametros
					.get("NTCN_LAST_ID_SALVEDAD") : null);
			ps.setObject(28, parametros.get("NTCN_LAST_ID_SALVEDAD_NEW") != null ? (Long) parametros
					.get("NTCN_LAST_ID_SALVEDAD_NEW") : null);
			ps.setObject(29, parametros.get("ID_USUARIO") != null ? (Long) parametros.get("ID_USUARIO") : null);
			ps.setObject(30, parametros.get("ID_USUARIO_NEW") != null ? (Long) parametros.get("ID_USUARIO_NEW")
					: null);
			// NTCN_LINK and NTCN_LINK_NEW must be Boolean objects. setObject leaves the SQL type
			// that true or false becomes to the driver.
			ps.setObject(31, parametros.get("NTCN_LINK") != null ? (Boolean) parametros.get("NTCN_LINK") : null);
			ps.setObject(32, parametros.get("NTCN_LINK_NEW") != null ? (Boolean) parametros.get("NTCN_LINK_NEW")
					: null);
			ps.setString(33, (String) parametros.get("NTCN_ORDEN_LPAD"));
			ps.setString(34, (String) parametros.get("NTCN_ORDEN_LPAD_NEW"));
			ps.setObject(35,parametros.get("ID_USUARIO_TMP") != null ? (Long) parametros.get("ID_USUARIO_TMP") : null);
			ps.setObject(36,parametros.get("ID_USUARIO_TMP_NEW") != null ? (Long) parametros.get("ID_USUARIO_TMP_NEW")
					: null);
			ps.setString(37, (String) parametros.get("NTCN_ID_ANOTA_MODIFICADA"));
			ps.setString(38, (String) parametros.get("NTCN_ID_ANOTA_MODIFICADA_NEW"));
			ps.setString(39, (String) parametros.get("ID_DATOS_ANT_SISTEMA"));
			ps.setString(40, (String) parametros.get("ID_DATOS_ANT_SISTEMA_NEW"));
			ps.setString(41, (String) parametros.get("NTCN_USUARIO_ANT"));
			ps.setString(42, (String) parametros.get("NTCN_USUARIO_ANT_NEW"));
			ps.setString(43, (String) parametros.get("ID_CIRCULO"));
			ps.setString(44, (String) parametros.get("ID_CIRCULO_NEW"));
			ps.setString(45, (String) parametros.get("ID_NANOTACION"));
			ps.setString(46, (String) parametros.get("ID_NANOTACION_NEW"));
			ps.setString(47, (String) parametros.get("ID_NDOCUMENTO"));
			ps.setString(48, (String) parametros.get("ID_NDOCUMENTO_NEW"));
			// VERSION and VERSION_NEW also need Long values; anything else stored under those keys
			// fails the cast before the insert runs.
			ps.setObject(49, parametros.get("VERSION") != null ? (Long) parametros.get("VERSION") : null);
			ps.setObject(50, parametros.get("VERSION_NEW") != null ? (Long) parametros.get("VERSION_NEW") : null);
			// From here to the last bind is the session block that every audit insert in this
			// class shares, in the same order: OPERACION, USERNAME, OSUSER, TERMINAL, PROGRAM,
			// LOGON_TIME, INSTANCE_ID, IP_TERMINAL.
			ps.setString(51, (String) parametros.get("OPERACION"));
			ps.setString(52, (String) parametros.get("USERNAME"));
			ps.setString(53, (String) parametros.get("OSUSER"));
			ps.setString(54, (String) parametros.get("TERMINAL"));
			ps.setString(55, (String) parametros.get("PROGRAM"));
			// Unlike the other dates, LOGON_TIME is cast straight to Timestamp. The map must hold
			// a java.sql.Timestamp; a plain java.util.Date throws ClassCastException here, while
			// null is accepted.
			ps.setTimestamp(56, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(57, (String) parametros.get("INSTANCE_ID"));
			ps.setString(58, (String) parametros.get("IP_TERMINAL"));

			// The returned row count is discarded. Database errors such as a violated constraint
			// or a value too long for its column surface as SQLException.
			ps.executeUpdate();

		} catch (SQLException sqlE) {
			// The exception is rethrown unchanged, so callers see the driver's own SQLException;
			// the finally block runs before it propagates.
			throw sqlE;
		} finally {
			// Runs after success and after every exception, including a ClassCastException from a
			// bind; only the statement is passed, in the middle argument position.
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Inserts one row into AUD_SIR_NE_NATURALEZA_JURIDICA. It has 22 columns, with the first
	 * filled by SEC_AUDITORIA_NATURALEZA_JURID.NEXTVAL, so there are 21 binds.
	 * ID_NATURALEZA_JURIDICA appears once, as column 2 and bind 1. The name, group, creation date,
	 * domain, enablement flag and user each have an X and X_NEW pair.
	 */
	public void guardarAuditoriaNaturalezaJuridica(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			// No space separates the table name from the parenthesis that opens the column list.
			// The leading spaces in some later fragments are plain whitespace inside the SQL text.
			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_NATURALEZA_JURIDICA");
			sb.append("(ID_AUDITORIA_NATURALEZA_JURIDI,");
			sb.append("ID_NATURALEZA_JURIDICA,");
			sb.append("NTJR_NOMBRE,");
			sb.append("NTJR_NOMBRE_NEW,");
			sb.append("ID_GRUPO_NAT_JURIDICA,");
			sb.append("ID_GRUPO_NAT_JURIDICA_NEW,");
			sb.append(" NTJR_FECHA_CREACION,");
			sb.append("NTJR_FECHA_CREACION_NEW,");
			sb.append("ID_DOMINIO_NAT_JUR,");
			sb.append("ID_DOMINIO_NAT_JUR_NEW,");
			sb.append("NTJR_HABILITADA_CALIFICACI,");
			sb.append(" NTJR_HABILITADA_CALIFICACI_NEW,");
			sb.append(" ID_USUARIO,");
			sb.append(" ID_USUARIO_NEW,");
			sb.append(" OPERACION,");
			sb.append(" USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_NATURALEZA_JURID.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			// Parameters are bound only after preparing, and the indices must follow the column
			// order built above, not the order of the map.
			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_NATURALEZA_JURIDICA"));
			ps.setString(2, (String) parametros.get("NTJR_NOMBRE"));
			ps.setString(3, (String) parametros.get("NTJR_NOMBRE_NEW"));
			ps.setString(4, (String) parametros.get("ID_GRUPO_NAT_JURIDICA"));
			ps.setString(5, (String) parametros.get("ID_GRUPO_NAT_JURIDICA_NEW"));
			// Both creation dates accept any java.util.Date or null, through the same
			// getTime-to-Timestamp rebuild used across this class.
			ps.setTimestamp(6, parametros.get("NTJR_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("NTJR_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(7, parametros.get("NTJR_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("NTJR_FECHA_CREACION_NEW")).getTime())
					: null);
			// ID_DOMINIO_NAT_JUR must be a String, because of the cast.
			ps.setString(8, (String) parametros.get("ID_DOMINIO_NAT_JUR"));
			// From this bind to bind 13, values go through setObject without a cast.
			// ID_DOMINIO_NAT_JUR_NEW, the NTJR_HABILITADA_CALIFICACI pair and the ID_USUARIO pair
			// can therefore be any Java type the driver can map.
			ps.setObject(9, parametros.get("ID_DOMINIO_NAT_JUR_NEW"));
			ps.setObject(10, parametros.get("NTJR_HABILITADA_CALIFICACI"));
			ps.setObject(11, parametros.get("NTJR_HABILITADA_CALIFICACI_NEW"));
			ps.setObject(12, parametros.get("ID_USUARIO"));
			ps.setObject(13, parametros.get("ID_USUARIO_NEW"));
			// OPERACION is taken as given and stored as text; no value is checked against a fixed
			// set here.
			ps.setString(14, (String) parametros.get("OPERACION"));
			ps.setString(15, (String) parametros.get("USERNAME"));
			ps.setString(16, (String) parametros.get("OSUSER"));
			ps.setString(17, (String) parametros.get("TERMINAL"));
			ps.setString(18, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(19, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(20, (String) parametros.get("INSTANCE_ID"));
			ps.setString(21, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Inserts one row into AUD_SIR_NE_DOCUMENTO: 28 columns, with SEC_AUDITORIA_DOCUMENTO.NEXTVAL
	 * filling the key and 27 binds for the rest. ID_DOCUMENTO is unpaired. Each of the date,
	 * number, origin office, document type, creation date, comment, international-office, circle
	 * and ID_NDOCUMENTO columns has an X and X_NEW pair.
	 */
	public void guardarAuditoriaDocumento(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_DOCUMENTO");
			sb.append("(ID_AUDITORIA_DOCUMENTO,");
			sb.append("ID_DOCUMENTO,");
			sb.append("DCMN_FECHA,");
			sb.append("DCMN_FECHA_NEW,");
			sb.append("DCMN_NUMERO,");
			sb.append("DCMN_NUMERO_NEW,");
			sb.append("ID_OFICINA_ORIGEN,");
			sb.append("ID_OFICINA_ORIGEN_NEW,");
			sb.append("ID_TIPO_DOCUMENTO,");
			sb.append("ID_TIPO_DOCUMENTO_NEW,");
			sb.append("DCMN_FECHA_CREACION,");
			sb.append("DCMN_FECHA_CREACION_NEW,");
			sb.append("DCMN_COMENTARIO,");
			sb.append("DCMN_COMENTARIO_NEW,");
			sb.append("DCMN_OFICINA_INTERNACIONAL,");
			sb.append("DCMN_OFICINA_INTERNACIONAL_NEW,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("ID_NDOCUMENTO,");
			sb.append("ID_NDOCUMENTO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_DOCUMENTO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_DOCUMENTO"));
			// DCMN_FECHA and DCMN_FECHA_NEW take binds 2 and 3, which are columns 3 and 4 after
			// the sequence key. Each must be a java.util.Date or absent.
			ps.setTimestamp(2, parametros.get("DCMN_FECHA") != null ? new Timestamp(((Date) parametros
					.get("DCMN_FECHA")).getTime()) : null);
			ps.setTimestamp(3, parametros.get("DCMN_FECHA_NEW") != null ? new Timestamp(
					((Date) parametros.get("DCMN_FECHA_NEW")).getTime()) : null);
			ps.setString(4, (String) parametros.get("DCMN_NUMERO"));
			ps.setString(5, (String) parametros.get("DCMN_NUMERO_NEW"));
			ps.setString(6, (String) parametros.get("ID_OFICINA_ORIGEN"));
			ps.setString(7, (String) parametros.get("ID_OFICINA_ORIGEN_NEW"));
			ps.setString(8, (String) parametros.get("ID_TIPO_DOCUMENTO"));
			ps.setString(9, (String) parametros.get("ID_TIPO_DOCUMENTO_NEW"));
			ps.setTimestamp(10,parametros.get("DCMN_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("DCMN_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(11, parametros.get("DCMN_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("DCMN_FECHA_CREACION_NEW")).getTime())
					: null);
			// The comments are cast to String, so a null comment is fine but a non-String value
			// fails.
			ps.setString(12, (String) parametros.get("DCMN_COMENTARIO"));
			ps.setString(13, (String) parametros.get("DCMN_COMENTARIO_NEW"));
			// The international-office, ID_CIRCULO and ID_NDOCUMENTO pairs are passed uncast, so
			// the Java type in the map decides the SQL type. ID_CIRCULO is cast to String in
			// guardarAuditoriaAnotacion, but here a numeric value is accepted as well.
			ps.setObject(14, parametros.get("DCMN_OFICINA_INTERNACIONAL"));
			ps.setObject(15, parametros.get("DCMN_OFICINA_INTERNACIONAL_NEW"));
			ps.setObject(16, parametros.get("ID_CIRCULO"));
			ps.setObject(17, parametros.get("ID_CIRCULO_NEW"));
			ps.setObject(18, parametros.get("ID_NDOCUMENTO"));
			ps.setObject(19, parametros.get("ID_NDOCUMENTO_NEW"));
			ps.setString(20, (String) parametros.get("OPERACION"));
			ps.setString(21, (String) parametros.get("USERNAME"));
			ps.setString(22, (String) parametros.get("OSUSER"));
			ps.setString(23, (String) parametros.get("TERMINAL"));
			ps.setString(24, (String) parametros.get("PROGRAM"));
			// Like every audit insert here, this expects a java.sql.Timestamp under LOGON_TIME,
			// not any Date.
			ps.setTimestamp(25, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(26, (String) parametros.get("INSTANCE_ID"));
			ps.setString(27, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Inserts one row into AUD_CMN_REL_ROL_ESTACION: 15 columns, with the key drawn from a
	 * sequence and 14 binds. ROL_ID and ESTACION_ID identify the relation and appear once. ACTIVA
	 * and ID_USUARIO each have an X and X_NEW pair.
	 */
	public void guardarAuditoriarRelRolEstacion(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_CMN_REL_ROL_ESTACION");
			sb.append("(ID_AUDITORIA_CMN_REL_ROL_ESTAC,");
			sb.append("ROL_ID,");
			sb.append("ESTACION_ID,");
			sb.append("ACTIVA,");
			sb.append("ACTIVA_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_DOCUMENTO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// ROL_ID and ESTACION_ID must be Strings here, even though the ACTIVA and ID_USUARIO
			// values that follow are passed through setObject in whatever type the map holds.
			ps.setString(1, (String) parametros.get("ROL_ID"));
			ps.setString(2, (String) parametros.get("ESTACION_ID"));
			// ACTIVA and ACTIVA_NEW are uncast. A Boolean, a number or a String each reach the
			// driver as that type.
			ps.setObject(3, parametros.get("ACTIVA"));
			ps.setObject(4, parametros.get("ACTIVA_NEW"));
			ps.setObject(5, parametros.get("ID_USUARIO"));
			ps.setObject(6, parametros.get("ID_USUARIO_NEW"));
			ps.setString(7, (String) parametros.get("OPERACION"));
			ps.setString(8, (String) parametros.get("USERNAME"));
			ps.setString(9, (String) parametros.get("OSUSER"));
			ps.setString(10, (String) parametros.get("TERMINAL"));
			ps.setString(11, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(12, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(13, (String) parametros.get("INSTANCE_ID"));
			ps.setString(14, (String) parametros.get("IP_TERMINAL"));

			// Nothing here checks that the relation exists. The row is written from whatever the
			// map holds.
			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Inserts one row into AUD_CMN_REL_USU_ROL_EST: 14 columns, with the key drawn from a sequence
	 * and 13 binds. USUARIO_ID, ROL_ID and ESTACION_ID each appear once; only ID_USUARIO has an
	 * ID_USUARIO_NEW partner. USUARIO_ID and ID_USUARIO are different keys in the map and are
	 * bound in different ways.
	 */
	public void guardarAuditoriarRelUsuRolEstacion(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_CMN_REL_USU_ROL_EST ");
			sb.append("(ID_AUDITORIA_CMN_REL_USU_ROL_E,");
			sb.append("USUARIO_ID,");
			sb.append("ROL_ID,");
			sb.append("ESTACION_ID,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_CMN_REL_ROL_ESTA.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());
			
			// USUARIO_ID, ROL_ID and ESTACION_ID are cast to String. ID_USUARIO at bind 4 goes
			// through setObject in any type.
			ps.setString(1, (String) parametros.get("USUARIO_ID"));
			ps.setString(2, (String) parametros.get("ROL_ID"));
			ps.setString(3, (String) parametros.get("ESTACION_ID"));
			ps.setObject(4, parametros.get("ID_USUARIO"));
			ps.setObject(5, parametros.get("ID_USUARIO_NEW"));
			ps.setString(6, (String) parametros.get("OPERACION"));
			ps.setString(7, (String) parametros.get("USERNAME"));
			ps.setString(8, (String) parametros.get("OSUSER"));
			ps.setString(9, (String) parametros.get("TERMINAL"));
			ps.setString(10, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(11, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(12, (String) parametros.get("INSTANCE_ID"));
			ps.setString(13, (String) parametros.get("IP_TERMINAL"));
			
			// The insert runs before cerrarConexion; if a cast fails earlier, no row is written.
			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_COMPLEMENTACION: 18 columns, with
	 * SEC_AUDITORIA_COMPLEMENTACION.NEXTVAL filling the key and 17 binds. ID_COMPLEMENTACION is
	 * unpaired. Description, creation date, conflicting description and ID_NCOMPLEMENTACION each
	 * have an X and X_NEW pair.
	 */
	public void guardarAuditoriaComplementacion(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_COMPLEMENTACION ");
			sb.append("(ID_AUDITORIA_COMPLEMENTACION,");
			sb.append("ID_COMPLEMENTACION,");
			sb.append("CMPL_DESCRIPCION,");
			sb.append("CMPL_DESCRIPCION_NEW,");
			sb.append("CMPL_FECHA_CREACION,");
			sb.append("CMPL_FECHA_CREACION_NEW,");
			sb.append("CMPL_DESC_CONFLICTIVA,");
			sb.append("CMPL_DESC_CONFLICTIVA_NEW,");
			sb.append("ID_NCOMPLEMENTACION,");
			sb.append("ID_NCOMPLEMENTACION_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_COMPLEMENTACION.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_COMPLEMENTACION"));
			// Descriptions must be Strings. CMPL_DESC_CONFLICTIVA below is uncast, so it may be
			// text or another type the driver maps.
			ps.setString(2, (String) parametros.get("CMPL_DESCRIPCION"));
			ps.setString(3, (String) parametros.get("CMPL_DESCRIPCION_NEW"));
			ps.setTimestamp(4,parametros.get("CMPL_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("CMPL_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(5,parametros.get("CMPL_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("CMPL_FECHA_CREACION_NEW")).getTime())
					: null);
			// Binds 6 to 9 pass their values through untouched, so a null or missing key reaches
			// setObject as null.
			ps.setObject(6, parametros.get("CMPL_DESC_CONFLICTIVA"));
			ps.setObject(7, parametros.get("CMPL_DESC_CONFLICTIVA_NEW"));
			ps.setObject(8, parametros.get("ID_NCOMPLEMENTACION"));
			ps.setObject(9, parametros.get("ID_NCOMPLEMENTACION_NEW"));
			ps.setString(10, (String) parametros.get("OPERACION"));
			ps.setString(11, (String) parametros.get("USERNAME"));
			ps.setString(12, (String) parametros.get("OSUSER"));
			ps.setString(13, (String) parametros.get("TERMINAL"));
			ps.setString(14, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(15, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(16, (String) parametros.get("INSTANCE_ID"));
			ps.setString(17, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_REL_CANCELACION: 20 columns, with
	 * SEC_AUDITORIA_REL_CANCELACION.NEXTVAL filling the key and 19 binds. It links two
	 * annotations, ID_ANOTACION and ID_ANOTACION1, under a single ID_MATRICULA. The description,
	 * creation date and both ID_NANOTACION columns have X and X_NEW pairs.
	 */
	public void guardarAuditoriaRelCancelacion(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_REL_CANCELACION ");
			sb.append("(ID_AUDITORIA_REL_CANCELACION,");
			sb.append("ID_ANOTACION,");
			sb.append("ID_ANOTACION1,");
			sb.append("ID_MATRICULA,");
			sb.append("CNCL_DESCRIPCION,");
			sb.append("CNCL_DESCRIPCION_NEW,");
			sb.append("CNCL_FECHA_CREACION,");
			sb.append("CNCL_FECHA_CREACION_NEW,");
			sb.append("ID_NANOTACION,");
			sb.append("ID_NANOTACION_NEW,");
			sb.append("ID_NANOTACION1,");
			sb.append("ID_NANOTACION1_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_REL_CANCELACION.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// The two annotation keys go to binds 1 and 2 in that order. A caller that swaps them
			// has them recorded swapped, because nothing here checks which is which.
			ps.setString(1, (String) parametros.get("ID_ANOTACION"));
			ps.setString(2, (String) parametros.get("ID_ANOTACION1"));
			ps.setString(3, (String) parametros.get("ID_MATRICULA"));
			ps.setString(4, (String) parametros.get("CNCL_DESCRIPCION"));
			ps.setString(5, (String) parametros.get("CNCL_DESCRIPCION_NEW"));
			ps.setTimestamp(6,parametros.get("CNCL_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("CNCL_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(7,parametros.get("CNCL_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("CNCL_FECHA_CREACION_NEW")).getTime())
					: null);
			// ID_NANOTACION and ID_NANOTACION1 with their new values are uncast and occupy binds 8
			// to 11.
			ps.setObject(8, parametros.get("ID_NANOTACION"));
			ps.setObject(9, parametros.get("ID_NANOTACION_NEW"));
			ps.setObject(10, parametros.get("ID_NANOTACION1"));
			ps.setObject(11, parametros.get("ID_NANOTACION1_NEW"));
			ps.setString(12, (String) parametros.get("OPERACION"));
			ps.setString(13, (String) parametros.get("USERNAME"));
			ps.setString(14, (String) parametros.get("OSUSER"));
			ps.setString(15, (String) parametros.get("TERMINAL"));
			ps.setString(16, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(17, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(18, (String) parametros.get("INSTANCE_ID"));
			ps.setString(19, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_SALVEDAD_AN: 28 columns, with
	 * SEC_AUDITORIA_SALVEDAD_AN.NEXTVAL filling the key and 27 binds. ID_ANOTACION, ID_MATRICULA
	 * and ID_SALVEDAD_AN each appear once. The remaining audited fields have X and X_NEW pairs.
	 */
	public void guardarAuditoriaSalvedadAn(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_SALVEDAD_AN ");
			sb.append("(ID_AUDITORIA_SALVEDAD_AN,");
			sb.append("ID_ANOTACION,");
			sb.append("ID_MATRICULA,");
			sb.append("ID_SALVEDAD_AN,");
			sb.append("SLAN_DESCRIPCION,");
			sb.append("SLAN_DESCRIPCION_NEW,");
			sb.append("SLAN_FECHA_CREACION,");
			sb.append("SLAN_FECHA_CREACION_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("ID_USUARIO_TMP,");
			sb.append("ID_USUARIO_TMP_NEW,");
			sb.append("SLAN_RADICACION,");
			sb.append("SLAN_RADICACION_NEW,");
			sb.append("SLAN_USUARIO_ANT,");
			sb.append("SLAN_USUARIO_ANT_NEW,");
			sb.append("ID_NANOTACION,");
			sb.append("ID_NANOTACION_NEW,");
			sb.append("ID_NSALVEDAD_AN,");
			sb.append("ID_NSALVEDAD_AN_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_SALVEDAD_AN.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// The three identifying keys must be Strings, bound in the order annotation,
			// matricula, salvedad.
			ps.setString(1, (String) parametros.get("ID_ANOTACION"));
			ps.setString(2, (String) parametros.get("ID_MATRICULA"));
			ps.setString(3, (String) parametros.get("ID_SALVEDAD_AN"));
			ps.setString(4, (String) parametros.get("SLAN_DESCRIPCION"));
			ps.setString(5, (String) parametros.get("SLAN_DESCRIPCION_NEW"));
			// Binds 6 and 7 are the creation dates and take any java.util.Date or null.
			ps.setTimestamp(6,parametros.get("SLAN_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("SLAN_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(7,parametros.get("SLAN_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("SLAN_FECHA_CREACION_NEW")).getTime())
					: null);
			// Binds 8 to 19 cover the twelve values from ID_USUARIO through ID_NSALVEDAD_AN_NEW,
			// all uncast. SLAN_RADICACION may therefore be a number or text, while NTCN_RADICACION
			// in guardarAuditoriaAnotacion must be a String.
			ps.setObject(8, parametros.get("ID_USUARIO"));
			ps.setObject(9, parametros.get("ID_USUARIO_NEW"));
			ps.setObject(10, parametros.get("ID_USUARIO_TMP"));
			ps.setObject(11, parametros.get("ID_USUARIO_TMP_NEW"));
			ps.setObject(12, parametros.get("SLAN_RADICACION"));
			ps.setObject(13, parametros.get("SLAN_RADICACION_NEW"));
			ps.setObject(14, parametros.get("SLAN_USUARIO_ANT"));
			ps.setObject(15, parametros.get("SLAN_USUARIO_ANT_NEW"));
			ps.setObject(16, parametros.get("ID_NANOTACION"));
			ps.setObject(17, parametros.get("ID_NANOTACION_NEW"));
			ps.setObject(18, parametros.get("ID_NSALVEDAD_AN"));
			ps.setObject(19, parametros.get("ID_NSALVEDAD_AN_NEW"));
			ps.setString(20, (String) parametros.get("OPERACION"));
			ps.setString(21, (String) parametros.get("USERNAME"));
			ps.setString(22, (String) parametros.get("OSUSER"));
			ps.setString(23, (String) parametros.get("TERMINAL"));
			ps.setString(24, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(25, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(26, (String) parametros.get("INSTANCE_ID"));
			ps.setString(27, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_SALVEDAD_FO: 25 columns, with
	 * SEC_AUDITORIA_SALVEDAD_FO.NEXTVAL filling the key and 24 binds. The map keys follow the
	 * column names exactly. The descriptions use the SLFO_ prefix, while the creation date,
	 * radication and previous-user keys use SFLO_. A key spelled with the other prefix reads as
	 * null.
	 */
	public void guardarAuditoriaSalvedadFolio(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_SALVEDAD_FO ");
			sb.append("(ID_AUDITORIA_SALVEDAD_FO,");
			sb.append("ID_MATRICULA,");
			sb.append("ID_SALVEDAD_FO,");
			sb.append("SLFO_DESCRIPCION,");
			sb.append("SLFO_DESCRIPCION_NEW,");
			sb.append("SFLO_FECHA_CREACION,");
			sb.append("SFLO_FECHA_CREACION_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("ID_USUARIO_TMP,");
			sb.append("ID_USUARIO_TMP_NEW,");
			sb.append("SFLO_RADICACION,");
			sb.append("SFLO_RADICACION_NEW,");
			sb.append("SFLO_USUARIO_ANT,");
			sb.append("SFLO_USUARIO_ANT_NEW,");
			sb.append("ID_NSALVEDAD_FO,");
			sb.append("ID_NSALVEDAD_FO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_SALVEDAD_FO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// ID_MATRICULA and ID_SALVEDAD_FO identify the salvedad and appear once. Both are cast
			// to String.
			ps.setString(1, (String) parametros.get("ID_MATRICULA"));
			ps.setString(2, (String) parametros.get("ID_SALVEDAD_FO"));
			ps.setString(3, (String) parametros.get("SLFO_DESCRIPCION"));
			ps.setString(4, (String) parametros.get("SLFO_DESCRIPCION_NEW"));
			// SFLO_FECHA_CREACION, not SLFO_FECHA_CREACION, is the key read here.
			ps.setTimestamp(5,parametros.get("SFLO_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("SFLO_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(6,parametros.get("SFLO_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("SFLO_FECHA_CREACION_NEW")).getTime())
					: null);
			// Binds 7 to 16 pass the user, temporary user, radication, previous user and
			// ID_NSALVEDAD_FO pairs uncast.
			ps.setObject(7, parametros.get("ID_USUARIO"));
			ps.setObject(8, parametros.get("ID_USUARIO_NEW"));
			ps.setObject(9, parametros.get("ID_USUARIO_TMP"));
			ps.setObject(10, parametros.get("ID_USUARIO_TMP_NEW"));
			ps.setObject(11, parametros.get("SFLO_RADICACION"));
			ps.setObject(12, parametros.get("SFLO_RADICACION_NEW"));
			ps.setObject(13, parametros.get("SFLO_USUARIO_ANT"));
			ps.setObject(14, parametros.get("SFLO_USUARIO_ANT_NEW"));
			ps.setObject(15, parametros.get("ID_NSALVEDAD_FO"));
			ps.setObject(16, parametros.get("ID_NSALVEDAD_FO_NEW"));
			ps.setString(17, (String) parametros.get("OPERACION"));
			ps.setString(18, (String) parametros.get("USERNAME"));
			ps.setString(19, (String) parametros.get("OSUSER"));
			ps.setString(20, (String) parametros.get("TERMINAL"));
			ps.setString(21, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(22, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(23, (String) parametros.get("INSTANCE_ID"));
			ps.setString(24, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_REL_BLOQUEO_FOLIO: 21 columns, with
	 * SEC_AUDITORIA_REL_BLOQUE_FOLIO.NEXTVAL filling the key and 20 binds. ID_LLAVE and
	 * ID_MATRICULA appear once. The lock, unlock and creation dates, the workflow id and the
	 * comment each have an X and X_NEW pair.
	 */
	public void guardarAuditoriaRelBloqueoFolio(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_REL_BLOQUEO_FOLIO ");
			sb.append("(ID_AUDITORIA_REL_BLOQUEO_FOLIO,");
			sb.append("ID_LLAVE,");
			sb.append("ID_MATRICULA,");
			sb.append("BLFL_FECHA_BLOQUEO,");
			sb.append("BLFL_FECHA_BLOQUEO_NEW,");
			sb.append("BLFL_FECHA_DESBLOQUEO,");
			sb.append("BLFL_FECHA_DESBLOQUEO_NEW,");
			sb.append("BLFL_FECHA_CREACION,");
			sb.append("BLFL_FECHA_CREACION_NEW,");
			sb.append("BLFL_ID_WORKFLOW,");
			sb.append("BLFL_ID_WORKFLOW_NEW,");
			sb.append("BLFL_COMENTARIO,");
			sb.append("BLFL_COMENTARIO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_REL_BLOQUE_FOLIO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_LLAVE"));
			ps.setString(2, (String) parametros.get("ID_MATRICULA"));
			// Binds 3 to 8 are six dates in the order lock, unlock, creation, each as X then
			// X_NEW. A null unlock date is passed as a null Timestamp, not an error.
			ps.setTimestamp(3,parametros.get("BLFL_FECHA_BLOQUEO") != null ? new Timestamp(
					((Date) parametros.get("BLFL_FECHA_BLOQUEO")).getTime())
					: null);
			ps.setTimestamp(4,parametros.get("BLFL_FECHA_BLOQUEO_NEW") != null ? new Timestamp(
					((Date) parametros.get("BLFL_FECHA_BLOQUEO_NEW")).getTime())
					: null);
			ps.setTimestamp(5,parametros.get("BLFL_FECHA_DESBLOQUEO") != null ? new Timestamp(
					((Date) parametros.get("BLFL_FECHA_DESBLOQUEO")).getTime())
					: null);
			ps.setTimestamp(6,parametros.get("BLFL_FECHA_DESBLOQUEO_NEW") != null ? new Timestamp(
					((Date) parametros.get("BLFL_FECHA_DESBLOQUEO_NEW")).getTime())
					: null);
			ps.setTimestamp(7,parametros.get("BLFL_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("BLFL_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(8,parametros.get("BLFL_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("BLFL_FECHA_CREACION_NEW")).getTime())
					: null);
			// The workflow id and comment must be Strings.
			ps.setString(9, (String) parametros.get("BLFL_ID_WORKFLOW"));
			ps.setString(10, (String) parametros.get("BLFL_ID_WORKFLOW_NEW"));
			ps.setString(11, (String) parametros.get("BLFL_COMENTARIO"));
			ps.setString(12, (String) parametros.get("BLFL_COMENTARIO_NEW"));
			ps.setString(13, (String) parametros.get("OPERACION"));
			ps.setString(14, (String) parametros.get("USERNAME"));
			ps.setString(15, (String) parametros.get("OSUSER"));
			ps.setString(16, (String) parametros.get("TERMINAL"));
			ps.setString(17, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(18, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(19, (String) parametros.get("INSTANCE_ID"));
			ps.setString(20, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_REL_USUARIO_CIRCULO: 15 columns, with
	 * SEC_AUDITORIA_REL_USUA_CIRCULO.NEXTVAL filling the key and 14 binds. It has no unpaired
	 * identifying column. ID_CIRCULO, ID_USUARIO and the creation date all come as X and X_NEW
	 * pairs, so one row can record both sides of a change to either end of the relation.
	 */
	public void guardarAuditoriaRelUsuaCirculo(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_REL_USUARIO_CIRCULO ");
			sb.append("(ID_AUDITORIA_REL_USUAR_CIRCULO,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("SRCR_FECHA_CREACION,");
			sb.append("SRCR_FECHA_CREACION_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_REL_USUA_CIRCULO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// ID_CIRCULO values must be Strings. The ID_USUARIO pair that follows goes through
			// setObject in any type.
			ps.setString(1, (String) parametros.get("ID_CIRCULO"));
			ps.setString(2, (String) parametros.get("ID_CIRCULO_NEW"));
			ps.setObject(3, parametros.get("ID_USUARIO"));
			ps.setObject(4, parametros.get("ID_USUARIO_NEW"));
			ps.setTimestamp(5,parametros.get("SRCR_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("SRCR_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(6,parametros.get("SRCR_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("SRCR_FECHA_CREACION_NEW")).getTime())
					: null);
			ps.setString(7, (String) parametros.get("OPERACION"));
			ps.setString(8, (String) parametros.get("USERNAME"));
			ps.setString(9, (String) parametros.get("OSUSER"));
			ps.setString(10, (String) parametros.get("TERMINAL"));
			ps.setString(11, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(12, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(13, (String) parametros.get("INSTANCE_ID"));
			ps.setString(14, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_FOLIO_DERIVADO: 27 columns, with
	 * SEC_AUDITORIA_FOLIO_DERIVADO.NEXTVAL filling the key and 26 binds. It ties two annotations
	 * and two matriculas, stored as ID_ANOTACION with ID_ANOTACION1 and ID_MATRICULA with
	 * ID_MATRICULA1, each appearing once. The creation date, percentage, area, lot, description
	 * and both ID_NANOTACION columns have X and X_NEW pairs.
	 */
	public void guardarAuditoriaFolioDerivado(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_FOLIO_DERIVADO ");
			sb.append("(ID_AUDITORIA_FOLIO_DERIVADO,");
			sb.append("ID_ANOTACION,");
			sb.append("ID_ANOTACION1,");
			sb.append("ID_MATRICULA,");
			sb.append("ID_MATRICULA1,");
			sb.append("FLDR_FECHA_CREACION,");
			sb.append("FLDR_FECHA_CREACION_NEW,");
			sb.append("FLDR_PORCENTAJE,");
			sb.append("FLDR_PORCENTAJE_NEW,");
			sb.append("FLDR_AREA,");
			sb.append("FLDR_AREA_NEW,");
			sb.append("FLDR_LOTE,");
			sb.append("FLDR_LOTE_NEW,");
			sb.append("FLDR_DESCRIPCION,");
			sb.append("FLDR_DESCRIPCION_NEW,");
			sb.append("ID_NANOTACION,");
			sb.append("ID_NANOTACION_NEW,");
			sb.append("ID_NANOTACION1,");
			sb.append("ID_NANOTACION1_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_FOLIO_DERIVADO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// The four identifying keys go to binds 1 to 4 in the order annotation, second
			// annotation, matricula, second matricula, which differs from the order used in
			// guardarAuditoriaRelCancelacion.
			ps.setString(1, (String) parametros.get("ID_ANOTACION"));
			ps.setString(2, (String) parametros.get("ID_ANOTACION1"));
			ps.setString(3, (String) parametros.get("ID_MATRICULA"));
			ps.setString(4, (String) parametros.get("ID_MATRICULA1"));
			ps.setTimestamp(5,parametros.get("FLDR_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("FLDR_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(6,parametros.get("FLDR_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("FLDR_FECHA_CREACION_NEW")).getTime())
					: null);
			// The percentage, area and lot are cast to String. A Double such as 50.0 under
			// FLDR_PORCENTAJE throws ClassCastException, so these must arrive as text, for example
			// "50".
			ps.setString(7, (String) parametros.get("FLDR_PORCENTAJE"));
			ps.setString(8, (String) parametros.get("FLDR_PORCENTAJE_NEW"));
			ps.setString(9, (String) parametros.get("FLDR_AREA"));
			ps.setString(10, (String) parametros.get("FLDR_AREA_NEW"));
			ps.setString(11, (String) parametros.get("FLDR_LOTE"));
			ps.setString(12, (String) parametros.get("FLDR_LOTE_NEW"));
			ps.setString(13, (String) parametros.get("FLDR_DESCRIPCION"));
			ps.setString(14, (String) parametros.get("FLDR_DESCRIPCION_NEW"));
			// The two ID_NANOTACION pairs are uncast and fill binds 15 to 18.
			ps.setObject(15, parametros.get("ID_NANOTACION"));
			ps.setObject(16, parametros.get("ID_NANOTACION_NEW"));
			ps.setObject(17, parametros.get("ID_NANOTACION1"));
			ps.setObject(18, parametros.get("ID_NANOTACION1_NEW"));
			ps.setString(19, (String) parametros.get("OPERACION"));
			ps.setString(20, (String) parametros.get("USERNAME"));
			ps.setString(21, (String) parametros.get("OSUSER"));
			ps.setString(22, (String) parametros.get("TERMINAL"));
			ps.setString(23, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(24, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(25, (String) parametros.get("INSTANCE_ID"));
			ps.setString(26, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Inserts one row into AUD_SIR_OP_MINUTA: 40 columns, with SEC_AUDITORIA_MINUTA.NEXTVAL
	 * filling the key and 39 binds. ID_MINUTA appears once. Sixteen audited fields follow as X and
	 * X_NEW pairs, occupying binds 2 to 31, and then the session block fills binds 32 to 39.
	 */
	public void guardarAuditoriaMinuta(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_OP_MINUTA ");
			sb.append("(ID_AUDITORIA_MINUTA,");
			sb.append("ID_MINUTA,");
			sb.append("MNTA_VALOR,");
			sb.append("MNTA_VALOR_NEW,");
			sb.append("ID_ACCION_NOTARIAL,");
			sb.append("ID_ACCION_NOTARIAL_NEW,");
			sb.append("ID_CATEGORIA,");
			sb.append("ID_CATEGORIA_NEW,");
			sb.append("ID_OFICINA_ORIGEN,");
			sb.append("ID_OFICINA_ORIGEN_NEW,");
			sb.append("MNTA_FECHA_CREACION,");
			sb.append("MNTA_FECHA_CREACION_NEW,");
			sb.append("MNTA_ESTADO,");
			sb.append("MNTA_ESTADO_NEW,");
			sb.append("MNTA_UNIDADES,");
			sb.append("MNTA_UNIDADES_NEW,");
			sb.append("ID_REPARTO_NOTARIAL,");
			sb.append("ID_REPARTO_NOTARIAL_NEW,");
			sb.append("MNTA_COMENTARIO,");
			sb.append("MNTA_COMENTARIO_NEW,");
			sb.append("MNTA_NUM_FOLIOS,");
			sb.append("MNTA_NUM_FOLIOS_NEW,");
			sb.append("MNTA_NORMAL,");
			sb.append(" MNTA_NORMAL_NEW,");
			sb.append("ID_CIRCULO_NOTARIAL,");
			sb.append("ID_CIRCULO_NOTARIAL_NEW,");
			sb.append("MNTA_NUM_MODIFICACIONES,");
			sb.append("MNTA_NUM_MODIFICACIONES_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("MNTA_FECHA_ANUL,");
			sb.append("MNTA_FECHA_ANUL_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_MINUTA.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_MINUTA"));
			// MNTA_VALOR is uncast, so any numeric type is accepted here, whereas
			// guardarAuditoriaAnotacion requires its amount to be a Double.
			ps.setObject(2, parametros.get("MNTA_VALOR"));
			ps.setObject(3, parametros.get("MNTA_VALOR_NEW"));
			ps.setString(4, (String) parametros.get("ID_ACCION_NOTARIAL"));
			ps.setString(5, (String) parametros.get("ID_ACCION_NOTARIAL_NEW"));
			ps.setString(6, (String) parametros.get("ID_CATEGORIA"));
			ps.setString(7, (String) parametros.get("ID_CATEGORIA_NEW"));
			ps.setString(8, (String) parametros.get("ID_OFICINA_ORIGEN"));
			ps.setString(9, (String) parametros.get("ID_OFICINA_ORIGEN_NEW"));
			ps.setTimestamp(10,parametros.get("MNTA_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("MNTA_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(11,parametros.get("MNTA_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("MNTA_FECHA_CREACION_NEW")).getTime())
					: null);
			// State, units, folio count, the normal flag, modification count and the user pair are
			// all uncast; only the action, category, office, distribution, comment and notarial
			// circle values need String casts.
			ps.setObject(12, parametros.get("MNTA_ESTADO"));
			ps.setObject(13, parametros.get("MNTA_ESTADO_NEW"));
			ps.setObject(14, parametros.get("MNTA_UNIDADES"));
			ps.setObject(15, parametros.get("MNTA_UNIDADES_NEW"));
			ps.setString(16, (String) parametros.get("ID_REPARTO_NOTARIAL"));
			ps.setString(17, (String) parametros.get("ID_REPARTO_NOTARIAL_NEW"));
			ps.setString(18, (String) parametros.get("MNTA_COMENTARIO"));
			ps.setString(19, (String) parametros.get("MNTA_COMENTARIO_NEW"));
			ps.setObject(20, parametros.get("MNTA_NUM_FOLIOS"));
			ps.setObject(21, parametros.get("MNTA_NUM_FOLIOS_NEW"));
			ps.setObject(22, parametros.get("MNTA_NORMAL"));
			ps.setObject(23, parametros.get("MNTA_NORMAL_NEW"));
			ps.setString(24, (String) parametros.get("ID_CIRCULO_NOTARIAL"));
			ps.setString(25, (String) parametros.get("ID_CIRCULO_NOTARIAL_NEW"));
			ps.setObject(26, parametros.get("MNTA_NUM_MODIFICACIONES"));
			ps.setObject(27, parametros.get("MNTA_NUM_MODIFICACIONES_NEW"));
			ps.setObject(28, parametros.get("ID_USUARIO"));
			ps.setObject(29, parametros.get("ID_USUARIO_NEW"));
			// The annulment dates take the same Date-or-null treatment as the creation dates at
			// binds 10 and 11.
			ps.setTimestamp(30,parametros.get("MNTA_FECHA_ANUL") != null ? new Timestamp(
					((Date) parametros.get("MNTA_FECHA_ANUL")).getTime())
					: null);
			ps.setTimestamp(31,parametros.get("MNTA_FECHA_ANUL_NEW") != null ? new Timestamp(
					((Date) parametros.get("MNTA_FECHA_ANUL_NEW")).getTime())
					: null);
			ps.setString(32, (String) parametros.get("OPERACION"));
			ps.setString(33, (String) parametros.get("USERNAME"));
			ps.setString(34, (String) parametros.get("OSUSER"));
			ps.setString(35, (String) parametros.get("TERMINAL"));
			ps.setString(36, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(37, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(38, (String) parametros.get("INSTANCE_ID"));
			ps.setString(39, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Inserts one row into AUD_SIR_NE_DIRECCION: 33 columns, with SEC_AUDITORIA_DIRECCION.NEXTVAL
	 * filling the key and 32 binds. ID_DIRECCION and ID_MATRICULA appear once. Specification, both
	 * axes, both axis values, creation date, user, temporary user, previous user, circle and
	 * ID_NDIRECCION each have an X and X_NEW pair.
	 */
	public void guardarAuditoriaDireccion(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_DIRECCION ");
			sb.append("(ID_AUDITORIA_DIRECCION,");
			sb.append("ID_DIRECCION,");
			sb.append("ID_MATRICULA,");
			sb.append("DRCC_ESPECIFICACION,");
			sb.append("DRCC_ESPECIFICACION_NEW,");
			sb.append("ID_EJE,");
			sb.append(" ID_EJE_NEW,");
			sb.append("ID_EJE1,");
			sb.append("ID_EJE1_NEW,");
			sb.append("DRCC_VALOR_EJE,");
			sb.append("DRCC_VALOR_EJE_NEW,");
			sb.append("DRCC_VALOR_EJE1,");
			sb.append("DRCC_VALOR_EJE1_NEW,");
			sb.append("DRCC_FECHA_CREACION,");
			sb.append("DRCC_FECHA_CREACION_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("ID_USUARIO_TMP,");
			sb.append("ID_USUARIO_TMP_NEW,");
			sb.append("DRCC_USUARIO_ANT,");
			sb.append("DRCC_USUARIO_ANT_NEW,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("ID_NDIRECCION,");
			sb.append("ID_NDIRECCION_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_DIRECCION.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_DIRECCION"));
			ps.setString(2, (String) parametros.get("ID_MATRICULA"));
			ps.setString(3, (String) parametros.get("DRCC_ESPECIFICACION"));
			ps.setString(4, (String) parametros.get("DRCC_ESPECIFICACION_NEW"));
			// ID_EJE and ID_EJE1 are two separate axes, each with its own value pair at binds 9 to
			// 12. All eight of these values must be Strings.
			ps.setString(5, (String) parametros.get("ID_EJE"));
			ps.setString(6, (String) parametros.get("ID_EJE_NEW"));
			ps.setString(7, (String) parametros.get("ID_EJE1"));
			ps.setString(8, (String) parametros.get("ID_EJE1_NEW"));
			ps.setString(9, (String) parametros.get("DRCC_VALOR_EJE"));
			ps.setString(10, (String) parametros.get("DRCC_VALOR_EJE_NEW"));
			ps.setString(11, (String) parametros.get("DRCC_VALOR_EJE1"));
			ps.setString(12, (String) parametros.get("DRCC_VALOR_EJE1_NEW"));
			// DRCC_FECHA_CREACION and its new value are read with a String cast and bound with
			// setString, unlike the creation dates in the other methods. The map must carry them
			// as text; a Date here throws ClassCastException.
			ps.setString(13, (String) parametros.get("DRCC_FECHA_CREACION"));
			ps.setString(14, (String) parametros.get("DRCC_FECHA_CREACION_NEW"));
			// Binds 15 to 18, the two user pairs, are uncast. DRCC_USUARIO_ANT and the circle pair
			// after them are cast to String.
			ps.setObject(15, parametros.get("ID_USUARIO"));
			ps.setObject(16, parametros.get("ID_USUARIO_NEW"));
			ps.setObject(17, parametros.get("ID_USUARIO_TMP"));
			ps.setObject(18, parametros.get("ID_USUARIO_TMP_NEW"));
			ps.setString(19, (String) parametros.get("DRCC_USUARIO_ANT"));
			ps.setString(20, (String) parametros.get("DRCC_USUARIO_ANT_NEW"));
			ps.setString(21, (String) parametros.get("ID_CIRCULO"));
			ps.setString(22, (String) parametros.get("ID_CIRCULO_NEW"));
			ps.setObject(23, parametros.get("ID_NDIRECCION"));
			ps.setObject(24, parametros.get("ID_NDIRECCION_NEW"));
			ps.setString(25, (String) parametros.get("OPERACION"));
			ps.setString(26, (String) parametros.get("USERNAME"));
			ps.setString(27, (String) parametros.get("OSUSER"));
			ps.setString(28, (String) parametros.get("TERMINAL"));
			ps.setString(29, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(30, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(31, (String) parametros.get("INSTANCE_ID"));
			ps.setString(32, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_CIUDADANO: 30 columns, with SEC_AUDITORIA_CIUDADANO.NEXTVAL
	 * filling the key and 29 binds. ID_CIUDADANO appears once. Document, name, document type, both
	 * surnames, phone, creation date, requester flag, circle and ID_NCIUDADANO each have an X and
	 * X_NEW pair.
	 */
	public void guardarAuditoriaCiudadano(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_CIUDADANO ");
			sb.append("(ID_AUDITORIA_CIUDADANO,");
			sb.append("ID_CIUDADANO,");
			sb.append("CDDN_DOCUMENTO,");
			sb.append("CDDN_DOCUMENTO_NEW,");
			sb.append("CDDN_NOMBRE,");
			sb.append("CDDN_NOMBRE_NEW,");
			sb.append("CDDN_TIPO_DOCUMENTO,");
			sb.append("CDDN_TIPO_DOCUMENTO_NEW,");
			sb.append("CDDN_APELLIDO1,");
			sb.append("CDDN_APELLIDO1_NEW,");
			sb.append("CDDN_APELLIDO2,");
			sb.append("CDDN_APELLIDO2_NEW,");
			sb.append("CDDN_TELEFONO,");
			sb.append("CDDN_TELEFONO_NEW,");
			sb.append("CDDN_FECHA_CREACION,");
			sb.append("CDDN_FECHA_CREACION_NEW,");
			sb.append("CDDN_SOLICITANTE,");
			sb.append("CDDN_SOLICITANTE_NEW,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("ID_NCIUDADANO,");
			sb.append("ID_NCIUDADANO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_CIUDADANO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_CIUDADANO"));
			// Binds 2 to 13 are six text pairs in the order document, name, document type, first
			// surname, second surname, phone; each value must be a String or absent.
			ps.setString(2, (String) parametros.get("CDDN_DOCUMENTO"));
			ps.setString(3, (String) parametros.get("CDDN_DOCUMENTO_NEW"));
			ps.setString(4, (String) parametros.get("CDDN_NOMBRE"));
			ps.setString(5, (String) parametros.get("CDDN_NOMBRE_NEW"));
			ps.setString(6, (String) parametros.get("CDDN_TIPO_DOCUMENTO"));
			ps.setString(7, (String) parametros.get("CDDN_TIPO_DOCUMENTO_NEW"));
			ps.setString(8, (String) parametros.get("CDDN_APELLIDO1"));
			ps.setString(9, (String) parametros.get("CDDN_APELLIDO1_NEW"));
			ps.setString(10, (String) parametros.get("CDDN_APELLIDO2"));
			ps.setString(11, (String) parametros.get("CDDN_APELLIDO2_NEW"));
			ps.setString(12, (String) parametros.get("CDDN_TELEFONO"));
			ps.setString(13, (String) parametros.get("CDDN_TELEFONO_NEW"));
			ps.setTimestamp(14,parametros.get("CDDN_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("CDDN_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(15,parametros.get("CDDN_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("CDDN_FECHA_CREACION_NEW")).getTime())
					: null);
			// CDDN_SOLICITANTE and ID_CIRCULO are uncast, but ID_NCIUDADANO just after must be a
			// String.
			ps.setObject(16, parametros.get("CDDN_SOLICITANTE"));
			ps.setObject(17, parametros.get("CDDN_SOLICITANTE_NEW"));
			ps.setObject(18, parametros.get("ID_CIRCULO"));
			ps.setObject(19, parametros.get("ID_CIRCULO_NEW"));
			ps.setString(20, (String) parametros.get("ID_NCIUDADANO"));
			ps.setString(21, (String) parametros.get("ID_NCIUDADANO_NEW"));
			ps.setString(22, (String) parametros.get("OPERACION"));
			ps.setString(23, (String) parametros.get("USERNAME"));
			ps.setString(24, (String) parametros.get("OSUSER"));
			ps.setString(25, (String) parametros.get("TERMINAL"));
			ps.setString(26, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(27, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(28, (String) parametros.get("INSTANCE_ID"));
			ps.setString(29, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_ANOTACION_CIUDADANO: 28 columns, with
	 * SEC_AUDITORIA_ANOTA_CIUDADANO.NEXTVAL filling the key and 27 binds. ID_ANOTACION,
	 * ID_CIUDADANO and ID_MATRICULA appear once. The description, owner flag, person role,
	 * creation date, percentage, circle, ID_NANOTACION and ID_NCIUDADANO each have an X and X_NEW
	 * pair.
	 */
	public void guardarAuditoriaCiudadanoAnotacion(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_ANOTACION_CIUDADANO ");
			sb.append("(ID_AUDITORIA_ANOTA_CIUDADANO,");
			sb.append("ID_ANOTACION,");
			sb.append("ID_CIUDADANO,");
			sb.append("ID_MATRICULA,");
			sb.append(" NTCD_DESCRIPCION,");
			sb.append("NTCD_DESCRIPCION_NEW,");
			sb.append("NTCD_PROPIETARIO,");
			sb.append("NTCD_PROPIETARIO_NEW,");
			sb.append("NTCD_ROL_PERSONA,");
			sb.append("NTCD_ROL_PERSONA_NEW,");
			sb.append("NTCD_FECHA_CREACION,");
			sb.append("NTCD_FECHA_CREACION_NEW,");
			sb.append("NTCD_PORCENTAJE,");
			sb.append("NTCD_PORCENTAJE_NEW,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("ID_NANOTACION,");
			sb.append("ID_NANOTACION_NEW,");
			sb.append("ID_NCIUDADANO,");
			sb.append("ID_NCIUDADANO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_ANOTA_CIUDADANO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_ANOTACION"));
			ps.setString(2, (String) parametros.get("ID_CIUDADANO"));
			ps.setString(3, (String) parametros.get("ID_MATRICULA"));
			ps.setString(4, (String) parametros.get("NTCD_DESCRIPCION"));
			ps.setString(5, (String) parametros.get("NTCD_DESCRIPCION_NEW"));
			// NTCD_PROPIETARIO and its new value are the only uncast binds in this method; every
			// other non-date value must be a String.
			ps.setObject(6, parametros.get("NTCD_PROPIETARIO"));
			ps.setObject(7, parametros.get("NTCD_PROPIETARIO_NEW"));
			ps.setString(8, (String) parametros.get("NTCD_ROL_PERSONA"));
			ps.setString(9, (String) parametros.get("NTCD_ROL_PERSONA_NEW"));
			ps.setTimestamp(10,parametros.get("NTCD_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("NTCD_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(11,parametros.get("NTCD_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("NTCD_FECHA_CREACION_NEW")).getTime())
					: null);
			// Here the percentage, circle and ID_NANOTACION values are cast to String, while
			// guardarAuditoriaRelCancelacion and guardarAuditoriaFolioDerivado accept
			// ID_NANOTACION in any type. A caller reusing one map for several of these methods
			// must store values that satisfy every cast they meet.
			ps.setString(12, (String) parametros.get("NTCD_PORCENTAJE"));
			ps.setString(13, (String) parametros.get("NTCD_PORCENTAJE_NEW"));
			ps.setString(14, (String) parametros.get("ID_CIRCULO"));
			ps.setString(15, (String) parametros.get("ID_CIRCULO_NEW"));
			ps.setString(16, (String) parametros.get("ID_NANOTACION"));
			ps.setString(17, (String) parametros.get("ID_NANOTACION_NEW"));
			ps.setString(18, (String) parametros.get("ID_NCIUDADANO"));
			ps.setString(19, (String) parametros.get("ID_NCIUDADANO_NEW"));
			ps.setString(20, (String) parametros.get("OPERACION"));
			ps.setString(21, (String) parametros.get("USERNAME"));
			ps.setString(22, (String) parametros.get("OSUSER"));
			ps.setString(23, (String) parametros.get("TERMINAL"));
			ps.setString(24, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(25, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(26, (String) parametros.get("INSTANCE_ID"));
			ps.setString(27, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_OP_SOLICITUD_FOLIO: 29 columns, with
	 * SEC_AUDITORIA_SOLICITUD_FOLIO.NEXTVAL filling the key and 28 binds. ID_MATRICULA and
	 * ID_SOLICITUD appear once. Creation date, oficio, user, marked flag,
	 * created-by-previous-system flag, previous user, search id, state and circle each have an X
	 * and X_NEW pair.
	 */
	public void guardarAuditoriaSolicitudFolio(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_OP_SOLICITUD_FOLIO ");
			sb.append("(ID_AUDITORIA_SOLICITUD_FOLIO,");
			sb.append("ID_MATRICULA,");
			sb.append("ID_SOLICITUD,");
			sb.append("SLFL_FECHA_CREACION,");
			sb.append("SLFL_FECHA_CREACION_NEW,");
			sb.append("SLFL_OFICIO,");
			sb.append("SLFL_OFICIO_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("SLFL_MARCADO,");
			sb.append("SLFL_MARCADO_NEW,");
			sb.append("SLFL_CREADO_ANT_SISTEMA,");
			sb.append("SLFL_CREADO_ANT_SISTEMA_NEW,");
			sb.append("SLFL_USUARIO_ANT,");
			sb.append("SLFL_USUARIO_ANT_NEW,");
			sb.append("SLFL_ID_BUSQUEDA_CN,");
			sb.append("SLFL_ID_BUSQUEDA_CN_NEW,");
			sb.append("SLFL_ESTADO,");
			sb.append("SLFL_ESTADO_NEW,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES (AUDITORIA_SIR.SEC_AUDITORIA_SOLICITUD_FOLIO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_MATRICULA"));
			ps.setString(2, (String) parametros.get("ID_SOLICITUD"));
			ps.setTimestamp(3,parametros.get("SLFL_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("SLFL_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(4,parametros.get("SLFL_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("SLFL_FECHA_CREACION_NEW")).getTime())
					: null);
			// SLFL_OFICIO must be a String. The user, marked, previous-system and previous-user
			// pairs at binds 7 to 14 are uncast.
			ps.setString(5, (String) parametros.get("SLFL_OFICIO"));
			ps.setString(6, (String) parametros.get("SLFL_OFICIO_NEW"));
			ps.setObject(7, parametros.get("ID_USUARIO"));
			ps.setObject(8, parametros.get("ID_USUARIO_NEW"));
			ps.setObject(9, parametros.get("SLFL_MARCADO"));
			ps.setObject(10, parametros.get("SLFL_MARCADO_NEW"));
			ps.setObject(11, parametros.get("SLFL_CREADO_ANT_SISTEMA"));
			ps.setObject(12, parametros.get("SLFL_CREADO_ANT_SISTEMA_NEW"));
			ps.setObject(13, parametros.get("SLFL_USUARIO_ANT"));
			ps.setObject(14, parametros.get("SLFL_USUARIO_ANT_NEW"));
			// The search id is cast to String. The state pair after it is uncast, and the circle
			// pair at binds 19 and 20 goes back to String casts.
			ps.setString(15, (String) parametros.get("SLFL_ID_BUSQUEDA_CN"));
			ps.setString(16, (String) parametros.get("SLFL_ID_BUSQUEDA_CN_NEW"));
			ps.setObject(17, parametros.get("SLFL_ESTADO"));
			ps.setObject(18, parametros.get("SLFL_ESTADO_NEW"));
			ps.setString(19, (String) parametros.get("ID_CIRCULO"));
			ps.setString(20, (String) parametros.get("ID_CIRCULO_NEW"));
			ps.setString(21, (String) parametros.get("OPERACION"));
			ps.setString(22, (String) parametros.get("USERNAME"));
			ps.setString(23, (String) parametros.get("OSUSER"));
			ps.setString(24, (String) parametros.get("TERMINAL"));
			ps.setString(25, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(26, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(27, (String) parametros.get("INSTANCE_ID"));
			ps.setString(28, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}
	
	/**
	 * Inserts one row into AUD_SIR_NE_FOLIO, the widest table here: 78 columns, with
	 * SEC_AUDITORIA_FOLIO.NEXTVAL filling the key and 77 binds. Only ID_MATRICULA appears once;
	 * every other audited field, including the _TMP variants, is an X and X_NEW pair. For example,
	 * ID_NDOCUMENTO_TMP_NEW is bind 69 and column 70, and OPERACION starts the session block at
	 * bind 70. Unlike the other audit methods, this one also commits.
	 */
	public void guardarAuditoriaFolio(Map parametros) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR.AUD_SIR_NE_FOLIO ");
			sb.append("(ID_AUDITORIA_FOLIO,");
			sb.append("ID_MATRICULA,");
			sb.append("FLIO_COD_CATASTRAL,");
			sb.append("FLIO_COD_CATASTRAL_NEW,");
			sb.append("ID_ESTADO,");
			sb.append("ID_ESTADO_NEW,");
			sb.append("ID_TIPO_PREDIO,");
			sb.append("ID_TIPO_PREDIO_NEW,");
			sb.append("ID_ZONA_REGISTRAL,");
			sb.append(" ID_ZONA_REGISTRAL_NEW,");
			sb.append("ID_COMPLEMENTACION,");
			sb.append(" ID_COMPLEMENTACION_NEW,");
			sb.append(" FLIO_FECHA_APERTURA,");
			sb.append(" FLIO_FECHA_APERTURA_NEW,");
			sb.append(" FLIO_DEFINITIVO,");
			sb.append(" FLIO_DEFINITIVO_NEW,");
			sb.append("FLIO_LINDERO,");
			sb.append("FLIO_LINDERO_NEW,");
			sb.append("FLIO_LAST_ID_ANOTACION,");
			sb.append("FLIO_LAST_ID_ANOTACION_NEW,");
			sb.append("FLIO_LAST_ID_DIRECCION,");
			sb.append("FLIO_LAST_ID_DIRECCION_NEW,");
			sb.append("FLIO_LAST_ID_SALVEDAD,");
			sb.append("FLIO_LAST_ID_SALVEDAD_NEW,");
			sb.append("FLIO_FECHA_CREACION,");
			sb.append("FLIO_FECHA_CREACION_NEW,");
			sb.append("FLIO_COD_CATASTRAL_ANT,");
			sb.append("FLIO_COD_CATASTRAL_ANT_NEW,");
			sb.append("ID_DOCUMENTO,");
			sb.append("ID_DOCUMENTO_NEW,");
			sb.append("FLIO_RADICACION,");
			sb.append(" FLIO_RADICACION_NEW,");
			sb.append("FLIO_USUARIO_GRAB,");
			sb.append(" FLIO_USUARIO_GRAB_NEW,");
			sb.append("FLIO_LAST_ID_ANOTACION_TMP,");
			sb.append(" FLIO_LAST_ID_ANOTACION_TMP_NEW,");
			sb.append(" FLIO_LAST_ID_DIRECCION_TMP,");
			sb.append(" FLIO_LAST_ID_DIRECCION_TMP_NEW,");
			sb.append("FLIO_LAST_ID_SALVEDAD_TMP,");
			sb.append(" FLIO_LAST_ID_SALVEDAD_TMP_NEW,");
			sb.append("ID_COMPLEMENTACION_TMP,");
			sb.append(" ID_COMPLEMENTACION_TMP_NEW,");
			sb.append(" FLIO_INCONSISTENTE,");
			sb.append("FLIO_INCONSISTENTE_NEW,");
			sb.append("ID_USUARIO,");
			sb.append("ID_USUARIO_NEW,");
			sb.append("FLIO_COMENTARIO,");
			sb.append("FLIO_COMENTARIO_NEW,");
			sb.append("FLIO_ORDEN_LPAD,");
			sb.append(" FLIO_ORDEN_LPAD_NEW,");
			sb.append("FLIO_LAST_ID_ESTADO_HISTO,");
			sb.append("FLIO_LAST_ID_ESTADO_HISTO_NEW,");
			sb.append("ID_DOCUMENTO_TMP,");
			sb.append("ID_DOCUMENTO_TMP_NEW,");
			sb.append("FLIO_NOMBRE_LOTE,");
			sb.append("FLIO_NOMBRE_LOTE_NEW,");
			sb.append("FLIO_USUARIO_ANT,");
			sb.append("FLIO_USUARIO_ANT_NEW,");
			sb.append("FLIO_DIRECTO,");
			sb.append("FLIO_DIRECTO_NEW,");
			sb.append("ID_CIRCULO,");
			sb.append("ID_CIRCULO_NEW,");
			sb.append("ID_NCOMPLEMENTACION,");
			sb.append("ID_NCOMPLEMENTACION_NEW,");
			sb.append("ID_NCOMPLEMENTACION_TMP,");
			sb.append("ID_NCOMPLEMENTACION_TMP_NEW,");
			sb.append("ID_NDOCUMENTO,");
			sb.append("ID_NDOCUMENTO_NEW,");
			sb.append("ID_NDOCUMENTO_TMP,");
			sb.append("ID_NDOCUMENTO_TMP_NEW,");
			sb.append("OPERACION,");
			sb.append("USERNAME,");
			sb.append("OSUSER,");
			sb.append("TERMINAL,");
			sb.append("PROGRAM,");
			sb.append("LOGON_TIME,");
			sb.append("INSTANCE_ID,");
			sb.append("IP_TERMINAL)");
			sb.append("VALUES(AUDITORIA_SIR.SEC_AUDITORIA_FOLIO.NEXTVAL,");
			sb.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) parametros.get("ID_MATRICULA"));
			// The cadastral code pair is uncast, while the state, property type, registry zone and
			// complementation pairs after it must be Strings.
			ps.setObject(2, parametros.get("FLIO_COD_CATASTRAL"));
			ps.setObject(3, parametros.get("FLIO_COD_CATASTRAL_NEW"));
			ps.setString(4, (String) parametros.get("ID_ESTADO"));
			ps.setString(5, (String) parametros.get("ID_ESTADO_NEW"));
			ps.setString(6, (String) parametros.get("ID_TIPO_PREDIO"));
			ps.setString(7, (String) parametros.get("ID_TIPO_PREDIO_NEW"));
			ps.setString(8, (String) parametros.get("ID_ZONA_REGISTRAL"));
			ps.setString(9, (String) parametros.get("ID_ZONA_REGISTRAL_NEW"));
			ps.setString(10, (String) parametros.get("ID_COMPLEMENTACION"));
			ps.setString(11, (String) parametros.get("ID_COMPLEMENTACION_NEW"));
			// Opening and creation dates at binds 12, 13, 24 and 25 take any java.util.Date or
			// null.
			ps.setTimestamp(12,parametros.get("FLIO_FECHA_APERTURA") != null ? new Timestamp(
					((Date) parametros.get("FLIO_FECHA_APERTURA")).getTime())
					: null);
			ps.setTimestamp(13,parametros.get("FLIO_FECHA_APERTURA_NEW") != null ? new Timestamp(
					((Date) parametros.get("FLIO_FECHA_APERTURA_NEW")).getTime())
					: null);
			// Binds 14 to 23 cover the definitive flag, boundary and the three last-id pairs. All
			// are uncast.
			ps.setObject(14, parametros.get("FLIO_DEFINITIVO"));
			ps.setObject(15, parametros.get("FLIO_DEFINITIVO_NEW"));
			ps.setObject(16, parametros.get("FLIO_LINDERO"));
			ps.setObject(17, parametros.get("FLIO_LINDERO_NEW"));
			ps.setObject(18, parametros.get("FLIO_LAST_ID_ANOTACION"));
			ps.setObject(19, parametros.get("FLIO_LAST_ID_ANOTACION_NEW"));
			ps.setObject(20, parametros.get("FLIO_LAST_ID_DIRECCION"));
			ps.setObject(21, parametros.get("FLIO_LAST_ID_DIRECCION_NEW"));
			ps.setObject(22, parametros.get("FLIO_LAST_ID_SALVEDAD"));
			ps.setObject(23, parametros.get("FLIO_LAST_ID_SALVEDAD_NEW"));
			ps.setTimestamp(24,parametros.get("FLIO_FECHA_CREACION") != null ? new Timestamp(
					((Date) parametros.get("FLIO_FECHA_CREACION")).getTime())
					: null);
			ps.setTimestamp(25,parametros.get("FLIO_FECHA_CREACION_NEW") != null ? new Timestamp(
					((Date) parametros.get("FLIO_FECHA_CREACION_NEW")).getTime())
					: null);
			ps.setObject(26, parametros.get("FLIO_COD_CATASTRAL_ANT"));
			ps.setObject(27, parametros.get("FLIO_COD_CATASTRAL_ANT_NEW"));
			ps.setString(28, (String) parametros.get("ID_DOCUMENTO"));
			ps.setString(29, (String) parametros.get("ID_DOCUMENTO_NEW"));
			ps.setString(30, (String) parametros.get("FLIO_RADICACION"));
			ps.setString(31, (String) parametros.get("FLIO_RADICACION_NEW"));
			ps.setString(32, (String) parametros.get("FLIO_USUARIO_GRAB"));
			ps.setString(33, (String) parametros.get("FLIO_USUARIO_GRAB_NEW"));
			// The three _TMP last-id pairs at binds 34 to 39 are uncast, and the
			// ID_COMPLEMENTACION_TMP pair after them is cast to String.
			ps.setObject(34, parametros.get("FLIO_LAST_ID_ANOTACION_TMP"));
			ps.setObject(35, parametros.get("FLIO_LAST_ID_ANOTACION_TMP_NEW"));
			ps.setObject(36, parametros.get("FLIO_LAST_ID_DIRECCION_TMP"));
			ps.setObject(37, parametros.get("FLIO_LAST_ID_DIRECCION_TMP_NEW"));
			ps.setObject(38, parametros.get("FLIO_LAST_ID_SALVEDAD_TMP"));
			ps.setObject(39, parametros.get("FLIO_LAST_ID_SALVEDAD_TMP_NEW"));
			ps.setString(40, (String) parametros.get("ID_COMPLEMENTACION_TMP"));
			ps.setString(41, (String) parametros
					.get("ID_COMPLEMENTACION_TMP_NEW"));
			ps.setObject(42, parametros.get("FLIO_INCONSISTENTE"));
			ps.setObject(43, parametros.get("FLIO_INCONSISTENTE_NEW"));
			ps.setObject(44, parametros.get("ID_USUARIO"));
			ps.setObject(45, parametros.get("ID_USUARIO_NEW"));
			ps.setString(46, (String) parametros.get("FLIO_COMENTARIO"));
			ps.setString(47, (String) parametros.get("FLIO_COMENTARIO_NEW"));
			ps.setString(48, (String) parametros.get("FLIO_ORDEN_LPAD"));
			ps.setString(49, (String) parametros.get("FLIO_ORDEN_LPAD_NEW"));
			ps.setObject(50, parametros.get("FLIO_LAST_ID_ESTADO_HISTO"));
			// Bind 51 is the new value of the last state-history id, uncast like its partner at
			// bind 50.
			ps
					.setObject(51, parametros
							.get("FLIO_LAST_ID_ESTADO_HISTO_NEW"));
			ps.setString(52, (String) parametros.get("ID_DOCUMENTO_TMP"));
			ps.setString(53, (String) parametros.get("ID_DOCUMENTO_TMP_NEW"));
			ps.setString(54, (String) parametros.get("FLIO_NOMBRE_LOTE"));
			ps.setString(55, (String) parametros.get("FLIO_NOMBRE_LOTE_NEW"));
			ps.setString(56, (String) parametros.get("FLIO_USUARIO_ANT"));
			ps.setString(57, (String) parametros.get("FLIO_USUARIO_ANT_NEW"));
			// Binds 58 to 69 are mostly uncast numbers; only the ID_CIRCULO pair at 60 and 61
			// requires Strings.
			ps.setObject(58, parametros.get("FLIO_DIRECTO"));
			ps.setObject(59, parametros.get("FLIO_DIRECTO_NEW"));
			ps.setString(60, (String) parametros.get("ID_CIRCULO"));
			ps.setString(61, (String) parametros.get("ID_CIRCULO_NEW"));
			ps.setObject(62, parametros.get("ID_NCOMPLEMENTACION"));
			ps.setObject(63, parametros.get("ID_NCOMPLEMENTACION_NEW"));
			ps.setObject(64, parametros.get("ID_NCOMPLEMENTACION_TMP"));
			ps
					.setObject(65, parametros
							.get("ID_NCOMPLEMENTACION_TMP_NEW"));
			ps.setObject(66, parametros.get("ID_NDOCUMENTO"));
			ps.setObject(67, parametros.get("ID_NDOCUMENTO_NEW"));
			ps.setObject(68, parametros.get("ID_NDOCUMENTO_TMP"));
			ps.setObject(69, parametros.get("ID_NDOCUMENTO_TMP_NEW"));
			ps.setString(70, (String) parametros.get("OPERACION"));
			ps.setString(71, (String) parametros.get("USERNAME"));
			ps.setString(72, (String) parametros.get("OSUSER"));
			ps.setString(73, (String) parametros.get("TERMINAL"));
			ps.setString(74, (String) parametros.get("PROGRAM"));
			ps.setTimestamp(75, (Timestamp) parametros.get("LOGON_TIME"));
			ps.setString(76, (String) parametros.get("INSTANCE_ID"));
			ps.setString(77, (String) parametros.get("IP_TERMINAL"));

			ps.executeUpdate();

			// Commits the shared connection right after the folio row is written. This also makes
			// permanent any other statement already run on conexionBaseDatos in the same
			// transaction, such as audit rows inserted earlier by the other methods here. If
			// executeUpdate throws, the commit is skipped and those changes stay pending.
			conexionBaseDatos.commit();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}

	}

	/**
	 * Deletes every AUD_DATOS_TERMINAL row whose ID_TURNO equals idTurno. It is the counterpart to
	 * the turno-keyed rows that setDatosTerminal and setDatosTerminalPerfiles insert. When no row
	 * matches, the delete is not an error, and the count of deleted rows is discarded.
	 */
	public void deleteDatosTerminal(String idTurno) throws SQLException {
		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			// The DELETE omits FROM, a form the target database must accept. The literal pieces
			// concatenate into one fixed statement, and idTurno is bound as a parameter, not
			// placed in the text.
			sb.append("DELETE AUDITORIA_SIR." + "AUD_DATOS_TERMINAL WHERE " + "ID_TURNO = ?");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// A null idTurno is passed as the parameter; under SQL comparison rules, ID_TURNO =
			// NULL matches no row.
			ps.setString(1, idTurno);

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}
	}
	
	/**
	 * Deletes the AUD_DATOS_TERMINAL rows whose ESTACION_ID and ROL_ID both match, whatever user
	 * they belong to. The parameters come station first, then role, matching the placeholder
	 * order. A caller who passes (rolId, estacionId) gets no error, only a filter on the wrong
	 * columns.
	 */
	public void deleteDatosTerminalRolEstacion(String estacionId,String rolId) throws SQLException {
		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("DELETE AUDITORIA_SIR." + "AUD_DATOS_TERMINAL WHERE " + "ESTACION_ID = ? AND ROL_ID =?");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// estacionId fills the first placeholder because ESTACION_ID comes first in the WHERE
			// clause.
			ps.setString(1, estacionId);
			ps.setString(2, rolId);

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}
	}

	/**
	 * Deletes the AUD_DATOS_TERMINAL rows for one user in one role across every station.
	 * USUARIO_ID and ROL_ID both have to match, and the arguments bind in that order.
	 */
	public void deleteDatosTerminalUsuarioRol(String usuarioId,String rolId) throws SQLException {
		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("DELETE AUDITORIA_SIR." + "AUD_DATOS_TERMINAL WHERE " + "USUARIO_ID = ? AND ROL_ID = ?");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, usuarioId);
			ps.setString(2, rolId);

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}
	}
	
	/**
	 * The narrowest of the delete variants. It removes only rows where USUARIO_ID, ROL_ID and
	 * ESTACION_ID all match, binding the three arguments in the order they are declared.
	 */
	public void deleteDatosTerminalusuarioRolEstacion(String usuarioId,String rolId,String estacionId) throws SQLException {
		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			// No space precedes the last placeholder, ESTACION_ID=?. SQL treats it the same as the
			// spaced comparisons before it.
			sb.append("DELETE AUDITORIA_SIR." + "AUD_DATOS_TERMINAL WHERE " + "USUARIO_ID = ? AND ROL_ID = ? AND ESTACION_ID=?");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, usuarioId);
			ps.setString(2, rolId);
			ps.setString(3, estacionId);

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}
	}
	
	/**
	 * Records a session in AUD_DATOS_TERMINAL. It maps the camelCase keys idTurno, user, host,
	 * address and logonTime to ID_TURNO, USERNAME, TERMINAL, IP_TERMINAL and LOGON_TIME, and
	 * leaves ROL_ID, ESTACION_ID and USUARIO_ID out of the column list. Nothing checks for an
	 * existing row with the same turno first, so repeated calls insert repeated rows unless the
	 * table rejects them.
	 */
	public void setDatosTerminal(Map infoTerminal) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			// Unlike the audit inserts, this table has no sequence key in the column list, so all
			// five columns are bound from the map.
			sb.append("INSERT INTO AUDITORIA_SIR."
					+ "AUD_DATOS_TERMINAL(ID_TURNO,USERNAME,TERMINAL,IP_TERMINAL,LOGON_TIME) VALUES(?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) infoTerminal.get("idTurno"));

			ps.setString(2, (String) infoTerminal.get("user"));

			ps.setString(3, (String) infoTerminal.get("host"));

			// Whatever is stored under address goes into IP_TERMINAL. getDatosTerminal later joins
			// that column to SIR.sir_op_impresion.id_sesion, so the value must equal an id_sesion
			// there for the row to be read back.
			ps.setString(4, (String) infoTerminal.get("address"));

			// Here logonTime may be any java.util.Date, rebuilt as a Timestamp, while the audit
			// inserts require LOGON_TIME to already be a Timestamp.
			ps.setTimestamp(5,infoTerminal.get("logonTime") != null ? new Timestamp(
					((Date) infoTerminal.get("logonTime")).getTime())
					: null);

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}
	}
	
	/**
	 * Records a session like setDatosTerminal, but also fills ROL_ID, ESTACION_ID and USUARIO_ID
	 * from rolId, estacionId and usuarioId. Those three columns are what
	 * deleteDatosTerminalRolEstacion, deleteDatosTerminalUsuarioRol and
	 * deleteDatosTerminalusuarioRolEstacion filter on, so rows written by setDatosTerminal give
	 * those deletes no values to match.
	 */
	public void setDatosTerminalPerfiles(Map infoTerminal) throws SQLException {

		PreparedStatement ps = null;

		StringBuilder sb = new StringBuilder();

		try {

			sb.append("INSERT INTO AUDITORIA_SIR."
					+ "AUD_DATOS_TERMINAL(ID_TURNO,USERNAME,TERMINAL,IP_TERMINAL,LOGON_TIME,ROL_ID,ESTACION_ID,USUARIO_ID) VALUES(?,?,?,?,?,?,?,?)");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			ps.setString(1, (String) infoTerminal.get("idTurno"));

			ps.setString(2, (String) infoTerminal.get("user"));

			ps.setString(3, (String) infoTerminal.get("host"));

			ps.setString(4, (String) infoTerminal.get("address"));

			ps.setTimestamp(5,infoTerminal.get("logonTime") != null ? new Timestamp(
					((Date) infoTerminal.get("logonTime")).getTime())
					: null);
			
			// rolId, estacionId and usuarioId are read as Strings. A missing key passes null,
			// which the equality filters in the delete methods then cannot match.
			ps.setString(6, (String) infoTerminal.get("rolId"));
			
			ps.setString(7, (String) infoTerminal.get("estacionId"));
			
			ps.setString(8, (String) infoTerminal.get("usuarioId"));

			ps.executeUpdate();

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			cerrarConexion(null, ps, null);
		}
	}

	/**
	 * Reads the session stored for a turno and returns it with the same keys setDatosTerminal
	 * reads: idTurno, user, host, logonTime and address. The map is created before the query, so a
	 * turno with no matching row yields an empty map rather than null. A failing query throws
	 * instead of returning anything.
	 */
	public Map getDatosTerminal(String turno) throws SQLException {
		Map resultado = new HashMap();
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuilder sb = new StringBuilder();

		try {
			// The inner join keeps only rows whose stored IP_TERMINAL equals an id_sesion in
			// SIR.sir_op_impresion. The address returned is that row's mprs_ip, not the stored
			// value, so a round trip through setDatosTerminal and this method gives back a
			// different address.
			sb.append("SELECT " + "ID_TURNO,USERNAME,TERMINAL,LOGON_TIME,"
					+ "imp.mprs_ip AS \"IP_TERMINAL\" FROM AUDITORIA_SIR.aud_datos_terminal dt "
					+ "join SIR.sir_op_impresion imp on dt.ip_terminal = imp.id_sesion "
					+ "WHERE dt.id_turno = ?");

			ps = conexionBaseDatos.prepareStatement(sb.toString());

			// turno is bound against dt.id_turno only; no role, station or user filter is applied,
			// so rows from both insert methods qualify.
			ps.setString(1, turno);

			rs = ps.executeQuery();

			// Each row overwrites the same five keys, so when several rows share the turno or one
			// session joins several impresion rows, the last row read wins. Without an ORDER BY,
			// which row that is depends on the database.
			while (rs.next()) {

				resultado.put("idTurno", rs.getString("ID_TURNO"));
				resultado.put("user", rs.getString("USERNAME"));
				resultado.put("host", rs.getString("TERMINAL"));
				// logonTime comes back as a java.sql.Timestamp, which setDatosTerminal accepts
				// because Timestamp extends java.util.Date.
				resultado.put("logonTime", rs.getTimestamp("LOGON_TIME"));
				resultado.put("address", rs.getString("IP_TERMINAL"));

			}

		} catch (SQLException sqlE) {
			throw sqlE;
		} finally {
			// Uses the single-argument cerrarConexion with the statement only; the result set is
			// not passed to it.
			cerrarConexion(ps);
		}
		// Returned only when the query completes. A SQLException from executeQuery or the row
		// reads propagates instead, after the finally block.
		return resultado;
	}

}
