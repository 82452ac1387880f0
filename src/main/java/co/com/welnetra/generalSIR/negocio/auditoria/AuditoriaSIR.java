/*
 * Builds audit rows for changes to registry entities and hands them to AuditoriaSIRDAO, which also
 * stores and deletes terminal data per turn. Each guardarAuditoria method takes a new object, an
 * old object or both, reads the terminal data of idTurno from the DAO, and closes the connection
 * and returns when there is none. Otherwise setMapFrom rebuilds the shared atributos map by
 * reflection, choosing a per-entity handler by runtime class name; the handler writes column-named
 * keys and usually counts the properties that differ. The caller then adds the operation and
 * terminal keys and saves, in most methods only when the count is positive or the operation is a
 * delete. A SQLException from the save, close or terminal-data calls is logged and rethrown as
 * GeneralSIRException, while failures while building the map are only logged.
 */
package co.com.welnetra.generalSIR.negocio.auditoria;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.AuditoriaSIRDAO;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Records audit entries for SIR operations by reading the terminal data of a turn
 * and storing the collected attributes.
 */
public class AuditoriaSIR {
	
	/**
	 * Columnas con sus valores para guardar en el LOG de auditoria. setMapFrom replaces the map on
	 * each call, so a call keeps no keys of an earlier one; the methods then add the fixed keys of
	 * the operation and the terminal.
	 */
	private Map atributos = new HashMap();
	/**
	 * Audits an anotación change for the turn idTurno and saves it through the DAO's
	 * guardarAuditoriaAnotacion when at least one change is counted. Calls on the same instance
	 * must not overlap, because every audit method rebuilds and fills the one shared atributos
	 * field.
	 */
	public void guardarAuditoriaAnotacion(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    // A new DAO is created for each call, and cerrarConexion is called on it on each path
		    // that does not save.
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    // cambios stays 0 if the first block throws before setMapFrom returns, so the second
		    // block then closes the connection instead of saving.
		    int cambios = 0;
		    try {
		      // Terminal data is checked before any reflection work, so a turn without it returns
		      // at once and setMapFrom is not called.
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        // The handler is picked by the runtime class of the objects, not by this method.
		        // With nuevo alone no handler increments its count, so an INSERT leaves cambios at
		        // 0 and this method does not save it.
		        cambios = setMapFrom(nuevo, anterior);
		        // The operation follows only from which arguments are null. Two null arguments
		        // never get this far, because setMapFrom has already thrown NullPointerException
		        // while reading the class name.
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // Handlers count nothing when only anterior is given, the ciudadano handler
		          // aside, so the delete is forced to one change so that it is saved.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        // The terminal values are read under the keys user, host, logonTime and address. A
		        // key absent from datosTerminal gives null, since Map.get returns null for a
		        // missing mapping.
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        // OSUSER is written explicitly as null so that the key is present in the map
		        // handed to the DAO.
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        // No terminal data for the turn: the connection is closed and the return skips the
		        // save step entirely.
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      // Any failure here, including reflection errors thrown inside setMapFrom, is logged
		      // and not rethrown. Execution then falls through to the save step with the cambios
		      // value reached so far.
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // Only a positive count saves; otherwise the connection is closed. An UPDATE whose
		      // compared properties are all equal therefore leaves no audit row.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaAnotacion(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      // Only the message is carried into GeneralSIRException; the full SQLException with
		      // its stack goes to the log call just before.
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a ciudadano change with the same flow as the anotación method and saves through
		   * the DAO's guardarAuditoriaCiudadano. Terminal data is checked first, so setMapFrom
		   * runs only when the turn has it.
		   */
		  public void guardarAuditoriaCiudadano(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    // Each call works on its own DAO instance; the paths that do not save call
		    // cerrarConexion on it.
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        // setMapFromCiudadano already adds one when only anterior is given and its
		        // idCiudadano is non-null. With both objects the count is the number of differing
		        // fields, the identifier excluded.
		        cambios = setMapFrom(nuevo, anterior);
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // The delete is still set to exactly one change, replacing whatever the handler
		          // returned.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // A positive count saves the row. In this method cerrarConexion is called only on
		      // the other branch.
		      if (cambios > 0) {
		        sirdao.guardarAuditoriaCiudadano(atributos);
		      } else {
		        sirdao.cerrarConexion();
		      }
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      // A SQLException from saving or closing becomes GeneralSIRException here, unlike
		      // failures in the first block, which are only logged.
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a naturaleza jurídica change in the same order as the ciudadano method and
		   * saves through guardarAuditoriaNaturalezaJuridica.
		   */
		  public void guardarAuditoriaNaturalezaJuridica(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        // For NaturalezaJuridicaEnhanced the identifier is written without being counted,
		        // so cambios reflects only the name, group, calificación flag, domain and user
		        // properties.
		        cambios = setMapFrom(nuevo, anterior);
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // Forced count for the delete, since the naturaleza handler returns 0 unless
		          // both objects are given.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // The row reaches guardarAuditoriaNaturalezaJuridica only with a positive count;
		      // otherwise the connection is closed.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaNaturalezaJuridica(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a dirección change with the same terminal-first flow and saves through
		   * guardarAuditoriaDireccion.
		   */
		  public void guardarAuditoriaDireccion(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        // setMapFromDireccion compares the specification, both axes by id, both axis
		        // values, the círculo and the creating users. ID_DIRECCION and ID_MATRICULA are
		        // written but never counted.
		        cambios = setMapFrom(nuevo, anterior);
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // Forced to one so that a removed dirección is saved although the handler
		          // counted nothing.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // Exactly one of the two DAO calls runs, chosen by the count.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaDireccion(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits the creation of a solicitud-folio link. The object is always treated as new,
		   * OPERACION is always INSERT, and the row is saved without any change count.
		   */
		  public void guardarAuditoriaSolicitudFolio(Object solicitudFolio, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
		      // The object is passed as the new value, so the handler writes the _NEW keys
		      // together with ID_MATRICULA, ID_SOLICITUD and ID_USUARIO_NEW. The map is built
		      // before the terminal lookup, and the int result is ignored because this handler
		      // returns nothing.
		      setMapFrom(solicitudFolio, null);
		      // If setMapFrom threw, this lookup is skipped and the exception is logged by the
		      // catch below.
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        // There is no branch on the arguments: this path records an INSERT whenever
		        // terminal data exists.
		        atributos.put("OPERACION", "INSERT");
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // This save runs whenever the first block did not return, including after a logged
		      // exception. In that case atributos is the empty map setMapFrom created, or a partly
		      // filled one.
		      sirdao.guardarAuditoriaSolicitudFolio(atributos);
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits an anotación-ciudadano link and saves through the DAO's
		   * guardarAuditoriaCiudadanoAnotacion. Unlike the methods above, the map is built before
		   * the terminal lookup.
		   */
		  public void guardarAuditoriaAnotacionCiudadano(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // Reflection runs first, so an exception here also skips the terminal lookup;
		      // cambios then stays 0 and the connection is closed later.
		      cambios = setMapFrom(nuevo, anterior);
		      // The lookup can still find nothing after the map was built; that work is then
		      // discarded and the connection closed.
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // The delete is forced to one change, since setMapFromAnotacionCiudadano counts
		          // only when both objects are present.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // With both objects, only differing description, propietario, participación, rol or
		      // círculo values make this positive; the link ids are never counted.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaCiudadanoAnotacion(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a complementación change: the map is built first, then terminal data is read,
		   * then the row is saved through guardarAuditoriaComplementacion.
		   */
		  public void guardarAuditoriaComplementacion(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // setMapFromComplementacion counts only the two description texts; the identifier is
		      // stored without comparison.
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // The delete is forced to count, because the complementación handler returns 0
		          // with a single object.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // An update that leaves both descriptions equal closes the connection here instead
		      // of saving.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaComplementacion(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a salvedad on a folio. As on the solicitud path, the handler returns no count,
		   * and the row is saved whenever terminal data is found, whatever the operation.
		   */
		  public void guardarAuditoriaSalvedadFo(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
		      // The return value is discarded: the salvedad handlers are void, so setMapFrom
		      // yields 0 for them.
		      setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          // No forced count is needed here, because no count is checked before the save.
		          atributos.put("OPERACION", "DELETE");
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // The row is saved unconditionally through guardarAuditoriaSalvedadFolio. An UPDATE
		      // with equal values still produces a row, with the compared keys set to null by the
		      // handler.
		      sirdao.guardarAuditoriaSalvedadFolio(atributos);
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Same flow as guardarAuditoriaSalvedadFo, written through guardarAuditoriaSalvedadAn.
		   */
		  public void guardarAuditoriaSalvedadAn(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    // A new DAO per call; in this method it is closed only when terminal data is missing.
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
		      // SalvedadAnotacionEnhanced objects reach setMapFromSalvedadAnotacion, which writes
		      // SLAN keys and the salvedad id under ID_SALVEDAD_AN.
		      setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // The row is stored even if the first block logged an exception, because no count or
		      // flag is checked first.
		      sirdao.guardarAuditoriaSalvedadAn(atributos);
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  
		  /**
		   * Audits a cancelación relation and saves through guardarAuditoriaRelCancelacion when
		   * the count is positive or the operation is a delete.
		   */
		  public void guardarAuditoriaRelCancelacion(Object nuevo, Object anterior, String idTurno)
			throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // For CancelacionEnhanced only the description is compared. The two anotación ids
		      // and the matrícula are stored without counting, so an update that changes only
		      // those ids is not saved.
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // Forced to one so that a removed cancelación is always stored once terminal
		          // data exists.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // The save depends on the description count or on the forced delete value.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaRelCancelacion(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a minuta and saves through guardarAuditoriaMinuta. Objects of both the plain
		   * Minuta class and MinutaEnhanced reach the minuta handler.
		   */
		  public void guardarAuditoriaMinuta(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // setMapFromMinuta counts every compared property except ID_MINUTA, which is stored
		      // without comparison.
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // Forced count so that deleting a minuta is recorded even though the handler
		          // counted nothing.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // An UPDATE of a minuta whose compared properties all match is not saved.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaMinuta(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a folio block relation; note that the DAO method called is spelled
		   * guardarAuditoriaRelBloqueoFolio.
		   */
		  public void guardarAuditoriaRelBloqueofolio(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // For BloqueoFolioEnhanced the block date, unblock date and workflow id are
		      // compared; ID_LLAVE and ID_MATRICULA never add to the count.
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // Forced count for a removed block, since the handler counts only update
		          // differences.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // Only a positive count reaches the DAO save; the other branch closes the
		      // connection.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaRelBloqueoFolio(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits a derived-folio relation, saving through guardarAuditoriaFolioDerivado when
		   * something changed or on a delete.
		   */
		  public void guardarAuditoriaFolioDerivado(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    int cambios = 0;
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
		      // FolioDerivadoEnhanced counts porcentaje, area, descripcion and lote; the anotación
		      // and matrícula ids are stored uncounted.
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // A delete is forced to one change so that it is saved.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // Without a difference in the four compared values, an update is closed without a
		      // row.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaFolioDerivado(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Audits the removal of a solicitud-folio link. OPERACION is fixed to DELETE, and the
		   * row goes through the same DAO method the insert path uses, so that key is what tells
		   * the two apart.
		   */
		  public void guardarAuditoriaSolicitudFolioEliminar(Object solicitudFolio, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // solicitudFolio is passed as the previous value so setMapFrom sees a removal.
		      cambios = setMapFrom(null, solicitudFolio);
		      // The map is built before this lookup; if terminal data is missing, the map is
		      // discarded and nothing is stored.
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        // The operation is fixed, not inferred from which arguments are null.
		        atributos.put("OPERACION", "DELETE");
		        // As on every other delete path, a delete is always recorded.
		        cambios = 1;
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		    } 
		    try {
		      // cambios is 1 once the first block completes. It is 0 only if setMapFrom or the
		      // lookup threw, since the SolicitudFolio handler returns no count, and then the
		      // connection is closed instead.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaSolicitudFolio(atributos); 
		      else
		        sirdao.cerrarConexion();
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }


    /**
     * Guarda un historico de las operaciones que se hacen con los folios.
     * @param nuevo
     * @param anterior
     * @param idTurno
     * @throws GeneralSIRException
     */
    public void guardarAuditoriaFolio(Object nuevo, Object anterior, String idTurno) throws GeneralSIRException {

        // Each call builds its own DAO; the connection is closed here whenever nothing is saved.
        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
        // cambios keeps the folio handler's count unless the delete branch forces it to one.
        int cambios = 0;
        
        try {
            // For FolioEnhanced the handler reduces state, property type, complementación,
            // document, zone and creating user to ids and compares the folio's own columns.
            // ID_MATRICULA is the only entry it does not count.
            cambios = setMapFrom(nuevo, anterior);

            // The lookup comes after the map is built, so a reflection error skips it and leaves
            // cambios at 0.
            Map datosTerminal = sirdao.getDatosTerminal(idTurno);

            // A null or empty map means no terminal data for the turn, and nothing is recorded.
            if((datosTerminal == null) || (datosTerminal.isEmpty())){
                sirdao.cerrarConexion();
                return;
            }

            // nuevo holds the new state and anterior the previous one: only new
            // is INSERT, only previous is DELETE, both is UPDATE.
            if ((nuevo != null) && (anterior == null)) {
                atributos.put("OPERACION", "INSERT");
            } else if ((nuevo == null) && (anterior != null)) {
                atributos.put("OPERACION", "DELETE");
                // A delete forces one change, because setMapFromFolio counts only when both folios
                // are given.
                cambios = 1;
            } else {
                atributos.put("OPERACION", "UPDATE");
            }

            // The seven fixed keys are written for every recorded operation; none of the handlers
            // uses these names, so nothing from the handler is overwritten.
            atributos.put("USERNAME", datosTerminal.get("user"));
            atributos.put("OSUSER", null);
            atributos.put("TERMINAL", datosTerminal.get("host"));
            atributos.put("PROGRAM", "SIR");
            atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
            atributos.put("INSTANCE_ID", "SNRSIR");
            atributos.put("IP_TERMINAL", datosTerminal.get("address"));
        } catch (Exception ex) {
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            if(cambios > 0){
                // The row is saved through guardarAuditoriaFolio; this method calls cerrarConexion
                // only on the other branch.
                sirdao.guardarAuditoriaFolio(atributos);
            } else {
                sirdao.cerrarConexion();
            }
        } catch (SQLException ex) {
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
            throw new GeneralSIRException(ex.getMessage());
        }
    }

    
    /**
     * Guarda un historico de las operaciones que se hacen con los documentos.
     * @param nuevo
     * @param anterior
     * @param idTurno
     * @throws GeneralSIRException
     */
    public void guardarAuditoriaDocumento(Object nuevo, Object anterior, String idTurno) throws GeneralSIRException {

        // A new DAO per call, as in the folio method.
        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
        int cambios = 0;
        
        try {
            // For DocumentoEnhanced the handler compares date, number, origin office, document
            // type, comment, international office and círculo; ID_DOCUMENTO is stored uncounted.
            cambios = setMapFrom(nuevo, anterior);

            // Read after the map is built; a failure here is logged and leaves the handler's count
            // in cambios.
            Map datosTerminal = sirdao.getDatosTerminal(idTurno);

            // Without terminal data for the turn, the connection is closed and no row is written.
            if((datosTerminal == null) || (datosTerminal.isEmpty())){
                sirdao.cerrarConexion();
                return;
            }

            // Two non-null arguments count as UPDATE even when no property differs; the count then
            // decides whether anything is saved.
            if ((nuevo != null) && (anterior == null)) {
                atributos.put("OPERACION", "INSERT");
            } else if ((nuevo == null) && (anterior != null)) {
                atributos.put("OPERACION", "DELETE");
                // Forced so that a removed documento is saved.
                cambios = 1;
            } else {
                atributos.put("OPERACION", "UPDATE");
            }

            atributos.put("USERNAME", datosTerminal.get("user"));
            atributos.put("OSUSER", null);
            atributos.put("TERMINAL", datosTerminal.get("host"));
            atributos.put("PROGRAM", "SIR");
            atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
            atributos.put("INSTANCE_ID", "SNRSIR");
            atributos.put("IP_TERMINAL", datosTerminal.get("address"));
        } catch (Exception ex) {
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            if(cambios > 0){
                // The row goes to guardarAuditoriaDocumento only with a positive count.
                sirdao.guardarAuditoriaDocumento(atributos);
            } else {
                sirdao.cerrarConexion();
            }
        } catch (SQLException ex) {
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
            throw new GeneralSIRException(ex.getMessage());
        }
    }

    /**
     * Guarda los datos del terminal.
     * @param infoTerminal
     * @throws GeneralSIRException
     */
    public void guardarDatosTerminal(Map infoTerminal) throws GeneralSIRException {

        // A new DAO instance is used for each call.
        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();

        try {
            // The path is chosen only by how many keys the map holds: exactly five go to
            // setDatosTerminal, any other count, zero included, to setDatosTerminalPerfiles.
            // Example: a map of five entries takes the first call; adding a sixth switches it to
            // the second. A null map throws NullPointerException, which this catch does not
            // handle.
            if(infoTerminal.keySet().size() == 5){
                sirdao.setDatosTerminal(infoTerminal);
            } else {
                sirdao.setDatosTerminalPerfiles(infoTerminal);
            }
            
        } catch (SQLException ex) {
            // The SQLException is logged and its message rethrown as GeneralSIRException.
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
            throw new GeneralSIRException(ex.getMessage());
        }
    }


    /**
     * Borra los datos del terminal asociados al turno.
     * @param idTurno
     * @throws GeneralSIRException
     */
    public void borrarDatosTerminal(String idTurno) throws GeneralSIRException {

        // A new DAO per call; the delete is keyed only by the turn id.
        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();

        try {
            // Removes the terminal data stored for this turn; a SQLException becomes
            // GeneralSIRException.
            sirdao.deleteDatosTerminal(idTurno);
        } catch (SQLException ex) {
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
            throw new GeneralSIRException(ex.getMessage());
        }
    }


    /**
     * Borra los datos del terminal segun la estacion, el rol y el usuario.
     * @param estacionId
     * @param rolId
     * @param usuarioId
     * @throws GeneralSIRException
     */
    public void borrarDatosTerminal(String estacionId, String rolId, String usuarioId) throws GeneralSIRException {

        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();

        try {
            // The DAO call depends on which arguments are non-null; rolId is required in each of
            // the three handled cases.
            if((estacionId != null) && (rolId != null) && (usuarioId != null)){
                // This DAO call takes usuario, rol and estación, the reverse of this method's
                // parameter order.
                sirdao.deleteDatosTerminalusuarioRolEstacion(usuarioId, rolId, estacionId);
            } else if((estacionId != null) && (rolId != null) && (usuarioId == null)) {
                // Estación and rol given without usuario deletes by those two, passed estación
                // first.
                sirdao.deleteDatosTerminalRolEstacion(estacionId, rolId);
            } else if((estacionId == null) && (rolId != null) && (usuarioId != null)) {
                // Usuario and rol without estación. Any other combination, such as a null rolId or
                // a single argument, deletes nothing and throws nothing.
                sirdao.deleteDatosTerminalUsuarioRol(usuarioId, rolId);
            }
        } catch (SQLException ex) {
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
            throw new GeneralSIRException(ex.getMessage());
        }
    }

    /**
     * Le coloca como llave a los nombres de los atributos del bean el nombre de la propiedad y como valor el valor de la propiedad.
     * @param objeto bean o objeto desde el cual se quiere tomar los parametros
     * @param objeto2 bean o objeto con los valores anteriores
     * @return devuelve un valor mayor que cero si se debe guardar el registro de auditoria.
     */
    private int setMapFrom( Object objeto, Object objeto2 ) throws Exception {

        // Collects every public method, inherited ones included, whose name begins with set or
        // add; each is later paired with a getter by getGetterMethod.
        List setters = new ArrayList();
        // The map is replaced before anything below can throw, so a failed call leaves an empty
        // map rather than keys from an earlier call.
        this.atributos = new HashMap();

        Method[] methods = null;

        // The class name of objeto decides the handler, falling back to objeto2's; two null
        // arguments throw NullPointerException here.
        String clase = ((objeto != null) ? objeto.getClass().getName() : objeto2.getClass().getName());

        if( objeto != null ){
            // getMethods returns only public members, so protected or package-private setters are
            // never audited.
            methods = objeto.getClass().getMethods();
        } else if ( objeto2 != null ){
            methods = objeto2.getClass().getMethods();
        }

        // Each matching method is kept in declaration order as returned by reflection; the
        // handlers iterate this list once.
        for ( int i = 0; i < methods.length; i++ ) {
            // An add prefix is also three letters, so the handlers' substring(3) strips it the
            // same way: addAnotacion yields ANOTACION.
            if ( methods[i].getName().startsWith( "set" ) || methods[i].getName().startsWith( "add" ) ) {
                setters.add( methods[i] );
            }
        }

        // Dispatch compares the exact runtime class name, so a subclass or proxy of one of these
        // types matches no branch and the method returns 0 with an empty map.
        if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.SolicitudFolioEnhanced")) {

            // The handlers for SolicitudFolio, SalvedadFolio and SalvedadAnotacion do not return a
            // value, so for them this method gives 0. Their guardarAuditoria methods save without a
            // count, or force it to 1 on a DELETE.
            setMapFromSolicitudFolio ( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.AnotacionEnhanced")) {

            // Handlers that count return directly; their result becomes cambios in the calling
            // audit method.
            return setMapFromAnotacion ( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.NaturalezaJuridicaEnhanced")) {

            return setMapFromNaturaleza ( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.DireccionEnhanced")) {

            return setMapFromDireccion (objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.CiudadanoEnhanced")) {

            return setMapFromCiudadano(objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.AnotacionCiudadanoEnhanced")) {

            return setMapFromAnotacionCiudadano (objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.FolioEnhanced")) {

            return setMapFromFolio(objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.ComplementacionEnhanced")) {

            return setMapFromComplementacion(objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.SalvedadFolioEnhanced")) {

            setMapFromSalvedadFolio ( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.SalvedadAnotacionEnhanced")) {

            setMapFromSalvedadAnotacion ( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.CancelacionEnhanced")) {

            return setMapFromCancelacion( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.FolioDerivadoEnhanced")) {

            return setMapFromFolioDerivado( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.DocumentoEnhanced")) {

            return setMapFromDocumento(objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.BloqueoFolioEnhanced")) {

            return setMapFromBloqueoFolio(objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.Minuta")
                || clase.equals("gov.sir.core.negocio.modelo.jdogenie.MinutaEnhanced")) {

            // This is the one branch that accepts two class names, the plain Minuta and
            // MinutaEnhanced.
            return setMapFromMinuta( objeto, objeto2, setters );
        }

        // Reached for the three handlers that return nothing and for any class not listed. Callers
        // that gate on the count then save only when they force it, as on a delete.
        return 0;
    }

    /* Llena el mapa de atributos de auditoria con las propiedades de SolicitudFolio */
    private void setMapFromSolicitudFolio(Object solicitudFolio, Object solicitudFolio2, List setters) throws Exception {
        Method method;
        Iterator i = setters.iterator();
        String atributo;
        // Each setter drives one pass. Properties are matched by setter name, so a getter without
        // a matching set or add method is never read.
        while( i.hasNext() ) {
            method = (Method) i.next();

            Method getter = null;
            Object value = null;
            Object value2 = null;


            // The getter is resolved on solicitudFolio when present, otherwise on solicitudFolio2;
            // setters without a matching getter are skipped.
            getter = (solicitudFolio != null) ? getGetterMethod( solicitudFolio, method ) : getGetterMethod( solicitudFolio2, method );

            if ( getter == null ) {
                continue;
            }

            // value reads the new object when there is one, else the old one; value2 is the old
            // object's value or null. With only the old object, both hold the same value.
            value = (solicitudFolio == null ) ? getter.invoke( solicitudFolio2, new Object[0] ) : getter.invoke( solicitudFolio, new Object[0] );
            value2 = (solicitudFolio2 != null ) ? getter.invoke( solicitudFolio2, new Object[0] ) : null;

            // List values are never recorded, nor a property that is null in both objects. One
            // that the new object clears is recorded with its previous value.
            if ( value instanceof List ) {
                continue;
            } else if( value == null && value2 == null ){
                continue;
            } else if ( (value != null ? value : value2).getClass().getName().equals( "gov.sir.core.negocio.modelo.jdogenie.UsuarioEnhanced" ) ) {

                // For a UsuarioEnhanced value only its getIdUsuario result is stored, and the
                // getter is looked up on the class of the first non-null value.
                Method getId = (value != null ? value : value2).getClass().getMethod("getIdUsuario", new Class[0]);

            	// Insert writes the id to ID_USUARIO_NEW and delete writes it to ID_USUARIO. With
            	// both objects each side goes to its own key, a null side as null, and nothing is
            	// compared.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    Object idUsuario = getId.invoke(value, new Object[0]);
                    atributos.put("ID_USUARIO_NEW", idUsuario);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null) ){
                    Object idUsuario = getId.invoke(value2, new Object[0]);
                    atributos.put("ID_USUARIO" , idUsuario);

            	} else {
                    Object idUsuario = (value == null) ? null : getId.invoke(value, new Object[0]);
                    atributos.put("ID_USUARIO_NEW", idUsuario);
                    idUsuario = (value2 == null) ? null : getId.invoke(value2, new Object[0]);
                    atributos.put("ID_USUARIO", idUsuario);
                }
            }

            // This check also runs for a UsuarioEnhanced property, since that branch does not
            // continue; the class test simply fails for it.
            if( (value != null ? value : value2).getClass().getName().equals( "gov.sir.core.negocio.modelo.jdogenie.SolicitudRegistroEnhanced" )){
//              Solicitud_id
                Method getId = (value != null ? value : value2).getClass().getMethod("getIdSolicitud", new Class[0]);

            	// All three cases use the single key ID_SOLICITUD; with both objects the new
            	// side's id wins, and a null new value writes null.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    Object idSolicitud = getId.invoke(value, new Object[0]);
                    atributos.put("ID_SOLICITUD", idSolicitud);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    Object idSolicitud = getId.invoke(value2, new Object[0]);
                    atributos.put("ID_SOLICITUD", idSolicitud);

            	} else {
                    Object idSolicitud = (value == null) ? null : getId.invoke(value, new Object[0]);
                    atributos.put("ID_SOLICITUD", idSolicitud);
                }
            }

            // The attribute name is the setter name without its three-letter prefix, upper-cased:
            // setIdMatricula gives IDMATRICULA, which equals "idMatricula".toUpperCase().
            atributo = method.getName().substring( 3, method.getName().length() ).toUpperCase();

            // Only seven properties go further. All others stop here, including the user and
            // solicitud properties whose ids were already stored above.
            if( !atributo.equals("idMatricula".toUpperCase())
                    && !atributo.equals("oficio".toUpperCase())
                    && !atributo.equals("marcado".toUpperCase())
                    && !atributo.equals("estado".toUpperCase())
                    && !atributo.equals("recienCreadoAntiguoSistema".toUpperCase())
                    && !atributo.equals("idBusquedaConsulta".toUpperCase())
                    && !atributo.equals("circulo".toUpperCase()) ){

            	continue;
            }

            //Folio_id
            if(atributo.equals("idMatricula".toUpperCase())){
            	
            	// ID_MATRICULA has no _NEW pair: insert and update take the new value, delete the
            	// old one.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    atributos.put("ID_MATRICULA", value);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    atributos.put("ID_MATRICULA", value2);

            	} else {
                    atributos.put("ID_MATRICULA", value);
                }
                
            }
            //Oficio
            else if(atributo.equals("oficio".toUpperCase())){
            	
            	// Unlike the other handlers, this one writes values without comparison, so an
            	// update records both sides even when they are equal.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    atributos.put("SLFL_OFICIO_NEW", value);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    atributos.put("SLFL_OFICIO", value2);

            	} else {
                    atributos.put("SLFL_OFICIO_NEW", value);
                    atributos.put("SLFL_OFICIO", value2);
                }
            }
            //Marcado
            else if(atributo.equals("marcado".toUpperCase())){
            	
        	    // The marcado flag follows the same uncompared pattern under SLFL_MARCADO keys.
        	    if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    atributos.put("SLFL_MARCADO_NEW", value);

                } else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    atributos.put("SLFL_MARCADO", value2);

                } else {
                    atributos.put("SLFL_MARCADO_NEW", value);
                    atributos.put("SLFL_MARCADO", value2);
                }
            }
            //Estado
            else if(atributo.equals("estado".toUpperCase())){
            	
            	// Estado is copied as returned by its getter, not reduced to an id.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    atributos.put("SLFL_ESTADO_NEW", value);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    atributos.put("SLFL_ESTADO", value2);

            	} else {
                    atributos.put("SLFL_ESTADO_NEW", value);
                    atributos.put("SLFL_ESTADO", value2);
                }
            }
            //Recien Creado Antiguo Sistema
            else if(atributo.equals("recienCreadoAntiguoSistema".toUpperCase())){
            	
            	// Both objects write the new and old values of recienCreadoAntiguoSistema side by
            	// side.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    atributos.put("SLFL_CREADO_ANT_SISTEMA_NEW", value);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    atributos.put("SLFL_CREADO_ANT_SISTEMA", value2);

            	} else {
                    atributos.put("SLFL_CREADO_ANT_SISTEMA_NEW", value);
                    atributos.put("SLFL_CREADO_ANT_SISTEMA", value2);
                }
            }
            //ID Busqueda Consulta
            else if(atributo.equals("idBusquedaConsulta".toUpperCase())){
            	
            	// idBusquedaConsulta is written under the SLFL_ID_BUSQUEDA_CN keys as spelled
            	// here.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    atributos.put("SLFL_ID_BUSQUEDA_CN_NEW", value);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    atributos.put("SLFL_ID_BUSQUEDA_CN", value2);

            	} else {
                    atributos.put("SLFL_ID_BUSQUEDA_CN_NEW", value);
                    atributos.put("SLFL_ID_BUSQUEDA_CN", value2);
                }
            }
            //ID Circulo
            else if(atributo.equals("circulo".toUpperCase())){
            	
            	// The círculo value is copied as returned by its getter, with no id lookup.
            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    atributos.put("ID_CIRCULO_NEW", value);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    atributos.put("ID_CIRCULO", value2);

            	} else {
                    atributos.put("ID_CIRCULO_NEW", value);
                    atributos.put("ID_CIRCULO", value2);
                }
            }
        }
    }

	/**
	 * Audits an anotación. For each setter with a getter, it reads the value from nuevo, or from
	 * anterior when nuevo is null, and from anterior, reduces nested objects to their ids, and
	 * writes column keys. Only the branch with both objects compares and counts; insert and delete
	 * write one side and count nothing. Returns the number of differing properties.
	 */
	private int setMapFromAnotacion(Object nuevo,
			Object anterior, List setters) throws Exception {

		Method setter;
		Object propiedadActual, propiedadActual2;
		Method getterActual;
		int count = 0;
		Iterator i = setters.iterator();

		while (i.hasNext()) {
			setter = (Method) i.next();

			// The getter is looked up on nuevo's class when present and then also invoked on
			// anterior; with both objects given, they must share that class, or invoke throws
			// IllegalArgumentException.
			if (nuevo != null) {
				getterActual = getGetterMethod(nuevo, setter);
			} else {
				getterActual = getGetterMethod(anterior, setter);
			}

			if (getterActual == null)
				continue;

			// With nuevo null, propiedadActual is read from anterior, so on a delete both
			// variables hold the same old value.
			if (nuevo == null)
				propiedadActual = getterActual.invoke(anterior);
			else
				propiedadActual = getterActual.invoke(nuevo);
			// An attribute is skipped when the first object's value is a List, or when it is null
			// in both objects. A value cleared in the first object is still compared.
			if (anterior != null) {
				propiedadActual2 = getterActual.invoke(anterior);
			} else {
				propiedadActual2 = null;
			}

			// If getter returns an object list, none of this will be
			// conditionally executed
			if (!(propiedadActual instanceof List) && (propiedadActual != null || propiedadActual2 != null)) {
				// take the setter method name to get the attribute name
				// IE: setDocumento -> DOCUMENTO
				String atributo = setter.getName().substring(3,setter.getName().length()).toUpperCase();

				// handling for different cases where the setter is not the
				// identifier but a object from which that id is needed

				if (atributo.equals("usuarioCreacion".toUpperCase())) {
					// Only the user's id is stored, not the object. A class without a public
					// getIdUsuario makes getMethod throw, which ends the whole handler and is
					// logged by the calling audit method.
					Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdUsuario",
									new Class[] {});

					// Insert puts the new id into ID_USUARIO_NEW only, and delete puts the old id
					// into ID_USUARIO only; neither branch counts.
					if (nuevo != null && anterior == null) {
						Object idUsuario = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_USUARIO_NEW", idUsuario);
					} else if (nuevo == null && anterior != null) {
						Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_USUARIO", idUsuario);
					} else {
						// The nested getter was looked up on the class of the first non-null value.
						// A null value reads as a null id; otherwise it must be an instance of
						// that class, or Method.invoke throws.
						Object idUsuario = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});

						// Example: ids 7 and 9 write 7 to ID_USUARIO_NEW and 9 to ID_USUARIO and
						// add one; ids 7 and 7 write null to both and add nothing.
						if (!comparar(idUsuario, idUsuario2)) {
							atributos.put("ID_USUARIO_NEW", idUsuario);
							atributos.put("ID_USUARIO", idUsuario2);
							count++;
						} else {
							atributos.put("ID_USUARIO_NEW", null);
							atributos.put("ID_USUARIO", null);
						}
					}
				}
				// Same id handling for the temporary creating user, under ID_USUARIO_TMP keys.
				if (atributo.equals("usuarioCreacionTMP".toUpperCase())) {
					Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdUsuario",
									new Class[] {});

					if (nuevo != null && anterior == null) {
						Object idUsuario = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_USUARIO_TMP_NEW", idUsuario);
					} else if (nuevo == null && anterior != null) {
						Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_USUARIO_TMP", idUsuario);
					} else {
						Object idUsuario = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(idUsuario, idUsuario2)) {
							atributos.put("ID_USUARIO_TMP_NEW", idUsuario);
							atributos.put("ID_USUARIO_TMP", idUsuario2);
							count++;
						} else {
							atributos.put("ID_USUARIO_TMP_NEW", null);
							atributos.put("ID_USUARIO_TMP", null);
						}
					}

				}
				// A documento is reduced to getIdDocumento, so two document objects with the same
				// id count as unchanged even if their other fields differ.
				if (atributo.equals("documento".toUpperCase())) {
					Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdDocumento",
									new Class[] {});

					if (nuevo != null && anterior == null) {
						Object id = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_DOCUMENTO_NEW", id);
					} else if (nuevo == null && anterior != null) {
						Object id = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_DOCUMENTO", id);
					} else {
						Object id = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						Object id2 = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(id, id2)) {
							atributos.put("ID_DOCUMENTO_NEW", id);
							atributos.put("ID_DOCUMENTO", id2);
							count++;
						} else {
							atributos.put("ID_DOCUMENTO_NEW", null);
							atributos.put("ID_DOCUMENTO", null);
						}
					}
				}
				// Naturaleza jurídica is keyed by both id and version, read through two getters
				// found on the same class.
				if (atributo.equals("naturalezaJuridica".toUpperCase())) {
					Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod(
							"getIdNaturalezaJuridica", new Class[] {});
					// getVersion must also be public on that class, or getMethod throws before any
					// key for this property is written.
					Method getVersion = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod(
							"getVersion", new Class[] {});

					if (nuevo != null && anterior == null) {
						Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual,
								new Object[] {});
						atributos.put("ID_NATURALEZA_JURIDICA_NEW", id);
						Object version = (propiedadActual == null) ? null : getVersion.invoke(propiedadActual,
								new Object[] {});
						atributos.put("VERSION_NEW", version);
					} else if (nuevo == null && anterior != null) {
						Object id = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_NATURALEZA_JURIDICA", id);
						// On a delete nuevo is null, so propiedadActual was read from anterior as
						// well, and this stores the old version.
						Object version = (propiedadActual == null) ? null : getVersion.invoke(propiedadActual,
								new Object[] {});
						atributos.put("VERSION", version);
					} else {

						Object id = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						Object id2 = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});
						Object version = (propiedadActual == null) ? null : getVersion.invoke(propiedadActual,
								new Object[] {});
						Object version2 = (propiedadActual2 == null) ? null : getVersion.invoke(propiedadActual2,
								new Object[] {});

						// Both id and version must match for the four keys to be nulled; a change
						// in either writes all four and counts one. Example: id 12 with versions 1
						// and 2 counts one.
						if (comparar(id, id2) && comparar(version, version2)) {
							atributos.put("ID_NATURALEZA_JURIDICA_NEW", null);
							atributos.put("ID_NATURALEZA_JURIDICA", null);
							atributos.put("VERSION_NEW", null);
							atributos.put("VERSION", null);
						} else {
							atributos.put("ID_NATURALEZA_JURIDICA_NEW", id);
							atributos.put("ID_NATURALEZA_JURIDICA", id2);
							atributos.put("VERSION_NEW", version);
							atributos.put("VERSION", version2);
							count++;
						}
					}
				}
				// The anotación type is stored by getIdTipoAnotacion under ID_TIPO_ANOTACION keys.
				if (atributo.equals("tipoAnotacion".toUpperCase())) {
					Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod(
							"getIdTipoAnotacion", new Class[] {});

					if (nuevo != null && anterior == null) {
						Object id = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_TIPO_ANOTACION_NEW", id);
					} else if (nuevo == null && anterior != null) {
						Object id = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_TIPO_ANOTACION", id);
					} else {
						Object id = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						Object id2 = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(id, id2)) {
							atributos.put("ID_TIPO_ANOTACION_NEW", id);
							atributos.put("ID_TIPO_ANOTACION", id2);
							count++;
						} else {
							atributos.put("ID_TIPO_ANOTACION_NEW", null);
							atributos.put("ID_TIPO_ANOTACION", null);
						}
					}
				}
				// Estado is reduced to getIdEstadoAn and stored under ID_ESTADO_AN keys.
				if (atributo.equals("estado".toUpperCase())) {
					Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdEstadoAn",
									new Class[] {});

					if (nuevo != null && anterior == null) {
						Object id = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_ESTADO_AN_NEW", id);
					} else if (nuevo == null && anterior != null) {
						Object id = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_ESTADO_AN", id);
					} else {
						Object id = (propiedadActual == null) ? null : getId.invoke(
								propiedadActual, new Object[] {});
						Object id2 = (propiedadActual2 == null) ? null : getId.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(id, id2)) {
							atributos.put("ID_ESTADO_AN_NEW", id);
							atributos.put("ID_ESTADO_AN", id2);
							count++;
						} else {
							atributos.put("ID_ESTADO_AN_NEW", null);
							atributos.put("ID_ESTADO_AN", null);
						}
					}
				}
				// ID_ANOTACION has no _NEW pair: insert and update store the new value, delete the
				// old one, and it is never counted.
				if (atributo.equals("idAnotacion".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("ID_ANOTACION", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("ID_ANOTACION", propiedadActual2);
					} else {
						atributos.put("ID_ANOTACION", propiedadActual);
					}
				}
				// ID_MATRICULA follows the same uncounted rule as ID_ANOTACION.
				if (atributo.equals("idMatricula".toUpperCase())) {
					if (nuevo != null && anterior == null) {
						atributos.put("ID_MATRICULA", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("ID_MATRICULA", propiedadActual2);
					} else {
						atributos.put("ID_MATRICULA", propiedadActual);
					}
				}
				// usual cases of comparison
				if (atributo.equals("comentario".toUpperCase())) {

					// From here on, plain values are copied as they are: insert writes the _NEW
					// key, delete the plain key, and update writes both and counts one when
					// comparar finds them different, or writes both as null when equal.
					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_COMENTARIO_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_COMENTARIO", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_COMENTARIO_NEW", propiedadActual);
							atributos.put("NTCN_COMENTARIO", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_COMENTARIO_NEW", null);
							atributos.put("NTCN_COMENTARIO", null);
						}
					}
				}
				// The fecha property maps to NTCN_FECHA_REGISTRO keys, not to a column named after
				// fecha.
				if (atributo.equals("fecha".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_FECHA_REGISTRO_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_FECHA_REGISTRO", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_FECHA_REGISTRO_NEW", propiedadActual);
							atributos.put("NTCN_FECHA_REGISTRO", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_FECHA_REGISTRO_NEW", null);
							atributos.put("NTCN_FECHA_REGISTRO", null);
						}
					}
				}
				// Valor values are compared with equals through comparar, so their class decides
				// what counts as equal.
				if (atributo.equals("valor".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_VALOR_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_VALOR", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_VALOR_NEW", propiedadActual);
							atributos.put("NTCN_VALOR", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_VALOR_NEW", null);
							atributos.put("NTCN_VALOR", null);
						}
					}
				}
				// fechaRadicacion maps to NTCN_FECHA_RADICACION keys.
				if (atributo.equals("fechaRadicacion".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_FECHA_RADICACION_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_FECHA_RADICACION", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_FECHA_RADICACION_NEW", propiedadActual);
							atributos.put("NTCN_FECHA_RADICACION", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_FECHA_RADICACION_NEW", null);
							atributos.put("NTCN_FECHA_RADICACION", null);
						}
					}
				}
				// numRadicacion maps to NTCN_RADICACION keys, without the num part.
				if (atributo.equals("numRadicacion".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_RADICACION_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_RADICACION", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_RADICACION_NEW", propiedadActual);
							atributos.put("NTCN_RADICACION", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_RADICACION_NEW", null);
							atributos.put("NTCN_RADICACION", null);
						}
					}
				}
				// Orden is compared as returned by its getter.
				if (atributo.equals("orden".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_ORDEN_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_ORDEN", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ORDEN_NEW", propiedadActual);
							atributos.put("NTCN_ORDEN", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ORDEN_NEW", null);
							atributos.put("NTCN_ORDEN", null);
						}
					}
				}
				// especificacion maps to NTCN_ESPECIFICACION keys.
				if (atributo.equals("especificacion".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_ESPECIFICACION_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_ESPECIFICACION", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ESPECIFICACION_NEW", propiedadActual);
							atributos.put("NTCN_ESPECIFICACION", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ESPECIFICACION_NEW", null);
							atributos.put("NTCN_ESPECIFICACION", null);
						}
					}
				}
				// lastIdSalvedad is compared as a plain value, not through a nested getter.
				if (atributo.equals("lastIdSalvedad".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_LAST_ID_SALVEDAD_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_LAST_ID_SALVEDAD", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_LAST_ID_SALVEDAD_NEW", propiedadActual);
							atributos.put("NTCN_LAST_ID_SALVEDAD", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_LAST_ID_SALVEDAD_NEW", null);
							atributos.put("NTCN_LAST_ID_SALVEDAD", null);
						}
					}
				}
				// setOrdenLPAD upper-cases to ORDENLPAD, matching "ordenLPAD".toUpperCase(), and
				// maps to NTCN_ORDEN_LPAD keys.
				if (atributo.equals("ordenLPAD".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_ORDEN_LPAD_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_ORDEN_LPAD", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ORDEN_LPAD_NEW", propiedadActual);
							atributos.put("NTCN_ORDEN_LPAD", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ORDEN_LPAD_NEW", null);
							atributos.put("NTCN_ORDEN_LPAD", null);
						}
					}
				}
				// idAnotacionModificada is stored under the NTCN_ID_ANOTA_MODIFICADA keys as
				// spelled here.
				if (atributo.equals("idAnotacionModificada".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_ID_ANOTA_MODIFICADA_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_ID_ANOTA_MODIFICADA", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ID_ANOTA_MODIFICADA_NEW", propiedadActual);
							atributos.put("NTCN_ID_ANOTA_MODIFICADA", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ID_ANOTA_MODIFICADA_NEW", null);
							atributos.put("NTCN_ID_ANOTA_MODIFICADA", null);
						}
					}
				}
				// The círculo is stored as returned by its getter, not reduced to an id by
				// reflection.
				if (atributo.equals("circulo".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("ID_CIRCULO_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("ID_CIRCULO", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("ID_CIRCULO_NEW", propiedadActual);
							atributos.put("ID_CIRCULO", propiedadActual2);
							count++;
						} else {
							atributos.put("ID_CIRCULO_NEW", null);
							atributos.put("ID_CIRCULO", null);
						}
					}
				}
				// Link values are compared and stored the same way as the other plain values.
				if (atributo.equals("link".toUpperCase())) {

					if (nuevo != null && anterior == null) {
						atributos.put("NTCN_LINK_NEW", propiedadActual);
					} else if (nuevo == null && anterior != null) {
						atributos.put("NTCN_LINK", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_LINK_NEW", propiedadActual);
							atributos.put("NTCN_LINK", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_LINK_NEW", null);
							atributos.put("NTCN_LINK", null);
						}
					}
				}

			}
		}
		// Only differing pairs in update calls add to this, so insert and delete return 0 from
		// this handler.
		return count;
	}


	/**
	 * Sets the map from naturaleza.
	 *
	 * @param nuevo
	 *            objeto nuevo, puede ser null
	 * @param anterior
	 *            objeto anterior, puede ser null
	 * @param setters
	 *            the setters
	 * @return the int
	 * @throws Exception
	 *             the exception
	 */
	private int setMapFromNaturaleza(Object nuevo, Object anterior, List setters) throws Exception {
		// Values from nuevo go to the *_NEW keys and values from anterior to the
		// plain keys. With only one object given, just that object's key is written. With both, a
		// differing pair fills both keys and adds one to the count, while an equal pair writes
		// null to both. The result is the
		// number of differing attributes, which is always zero unless both objects are given.
		int count = 0;
		// The loop keeps the read-and-filter steps of the anotación handler but uses an else-if
		// chain, so each setter reaches at most one branch.
		for (final Iterator i = setters.iterator(); i.hasNext();) {
			final Method setter = (Method) i.next();

			final Method getterActual = nuevo != null ? getGetterMethod(nuevo, setter)
					: getGetterMethod(anterior, setter);
			if (getterActual == null) {
				continue;
			}

			// On a delete both values come from anterior, since nuevo is null.
			final Object propiedadActual = nuevo == null ? getterActual.invoke(anterior)
					: getterActual.invoke(nuevo);
			final Object propiedadActual2 = anterior != null ? getterActual.invoke(anterior) : null;
			// A List value on the first given object, or a null on both, skips the attribute, so
			// no key is written for it in that pass.
			if (propiedadActual instanceof List || propiedadActual == null && propiedadActual2 == null) {
				continue;
			}

			// setNombre gives NOMBRE, which selects the NTJR_NOMBRE keys.
			final String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();
			// The identifier is never compared: insert and update store the new id and delete the
			// old one, all under the same key.
			if (atributo.equals("idNaturalezaJuridica".toUpperCase())) {
				if (nuevo != null && anterior == null) {
					atributos.put("ID_NATURALEZA_JURIDICA", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_NATURALEZA_JURIDICA", propiedadActual2);
				} else {
					atributos.put("ID_NATURALEZA_JURIDICA", propiedadActual);
				}
			} else if (atributo.equals("nombre".toUpperCase())) {
				// Insert and delete write a single side of the name; only the update branch can
				// add to count.
				if (nuevo != null && anterior == null) {
					atributos.put("NTJR_NOMBRE_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("NTJR_NOMBRE", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTJR_NOMBRE_NEW", propiedadActual);
						atributos.put("NTJR_NOMBRE", propiedadActual2);
						count++;
					} else {
						atributos.put("NTJR_NOMBRE_NEW", null);
						atributos.put("NTJR_NOMBRE", null);
					}
				}
			} else if (atributo.equals("grupoNaturalezaJuridica".toUpperCase())) {
				// The nested id getter is looked up on the first non-null value and reused on the
				// other, so both values must declare getIdGrupoNatJuridica. A null nested value
				// reads as a null id.
				final Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdGrupoNatJuridica");
				if (nuevo != null && anterior == null) {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					atributos.put("ID_GRUPO_NAT_JURIDICA_NEW", id);
				} else if (nuevo == null && anterior != null) {
					final Object id = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					atributos.put("ID_GRUPO_NAT_JURIDICA", id);
				} else {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					final Object id2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					if (!comparar(id, id2)) {
						atributos.put("ID_GRUPO_NAT_JURIDICA_NEW", id);
						atributos.put("ID_GRUPO_NAT_JURIDICA", id2);
						count++;
					} else {
						atributos.put("ID_GRUPO_NAT_JURIDICA_NEW", null);
						atributos.put("ID_GRUPO_NAT_JURIDICA", null);
					}
				}
			} else if (atributo.equals("habilitadoCalificacion".toUpperCase())) {
				// habilitadoCalificacion is stored under the NTJR_HABILITADA_CALIFICACI keys as
				// spelled here.
				if (nuevo != null && anterior == null) {
					atributos.put("NTJR_HABILITADA_CALIFICACI_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("NTJR_HABILITADA_CALIFICACI", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTJR_HABILITADA_CALIFICACI_NEW", propiedadActual);
						atributos.put("NTJR_HABILITADA_CALIFICACI", propiedadActual2);
						count++;
					} else {
						atributos.put("NTJR_HABILITADA_CALIFICACI_NEW", null);
						atributos.put("NTJR_HABILITADA_CALIFICACI", null);
					}
				}
			} else if (atributo.equals("dominioNaturalezaJuridica".toUpperCase())) {
				// The domain is reduced to getIdDominioNatJur, resolved the same way as the group
				// id.
				final Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdDominioNatJur");
				if (nuevo != null && anterior == null) {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					atributos.put("ID_DOMINIO_NAT_JUR_NEW", id);
				} else if (nuevo == null && anterior != null) {
					final Object id = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					atributos.put("ID_DOMINIO_NAT_JUR", id);
				} else {

					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					final Object id2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					if (!comparar(id, id2)) {
						atributos.put("ID_DOMINIO_NAT_JUR_NEW", id);
						atributos.put("ID_DOMINIO_NAT_JUR", id2);
						count++;
					} else {
						atributos.put("ID_DOMINIO_NAT_JUR_NEW", null);
						atributos.put("ID_DOMINIO_NAT_JUR", null);
					}
				}
			} else if (atributo.equals("usuario".toUpperCase())) {
				// For this type the property is usuario, not usuarioCreacion, and it is stored as
				// its getIdUsuario result.
				final Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdUsuario");
				if (nuevo != null && anterior == null) {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					atributos.put("ID_USUARIO_NEW", id);
				} else if (nuevo == null && anterior != null) {
					final Object id = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					atributos.put("ID_USUARIO", id);
				} else {

					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					final Object id2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					if (!comparar(id, id2)) {
						atributos.put("ID_USUARIO_NEW", id);
						atributos.put("ID_USUARIO", id2);
						count++;
					} else {
						atributos.put("ID_USUARIO_NEW", null);
						atributos.put("ID_USUARIO", null);
					}
				}
			}
		}
		// Counts update differences only; the identifier never adds to it.
		return count;
	}

	/**
	 * Sets the map from direccion.
	 *
	 * @param nuevo
	 *            objeto nuevo, puede ser null
	 * @param anterior
	 *            objeto anterior, puede ser null
	 * @param setters
	 *            the setters
	 * @return the int
	 * @throws Exception
	 *             the exception
	 */
	private int setMapFromDireccion(Object nuevo, Object anterior, List setters) throws Exception {
		// Counts differing properties of two direcciones; the count stays 0 unless both objects
		// are given.
		int count = 0;
		for (final Iterator i = setters.iterator(); i.hasNext();) {
			final Method setter = (Method) i.next();

			final Method getterActual = nuevo != null ? getGetterMethod(nuevo, setter)
					: getGetterMethod(anterior, setter);
			if (getterActual == null) {
				continue;
			}

			// On a delete both values come from anterior; with both objects, the getter found on
			// nuevo's class reads each one.
			final Object propiedadActual = nuevo == null ? getterActual.invoke(anterior)
					: getterActual.invoke(nuevo);
			final Object propiedadActual2 = anterior != null ? getterActual.invoke(anterior) : null;
			// A List value on the first object, or a null on both sides, writes nothing for that
			// property.
			if (propiedadActual instanceof List || propiedadActual == null && propiedadActual2 == null) {
				continue;
			}

			final String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();
			
			// ID_DIRECCION is an identifier: insert and update store the new value, delete the old
			// one, and it is never counted.
			if (atributo.equals("idDireccion".toUpperCase())) {
				if (nuevo != null && anterior == null) {
					atributos.put("ID_DIRECCION", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_DIRECCION", propiedadActual2);
				} else {
					atributos.put("ID_DIRECCION", propiedadActual);
				}
			} else if (atributo.equals("idMatricula".toUpperCase())) {
				// ID_MATRICULA follows the same uncounted rule.
				if (nuevo != null && anterior == null) {
					atributos.put("ID_MATRICULA", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_MATRICULA", propiedadActual2);
				} else {
					atributos.put("ID_MATRICULA", propiedadActual);
				}
			} else if (atributo.equals("especificacion".toUpperCase())) {
				// Written as a flat else-if chain rather than nested, with the same three outcomes
				// as the other properties.
				if (nuevo != null && anterior == null) {
					atributos.put("DRCC_ESPECIFICACION_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("DRCC_ESPECIFICACION", propiedadActual2);
				} else if (!comparar(propiedadActual, propiedadActual2)) {
					atributos.put("DRCC_ESPECIFICACION_NEW", propiedadActual);
					atributos.put("DRCC_ESPECIFICACION", propiedadActual2);
					count++;
				} else {
					atributos.put("DRCC_ESPECIFICACION_NEW", null);
					atributos.put("DRCC_ESPECIFICACION", null);
				}
			} else if (atributo.equals("eje".toUpperCase())) {
				// Axis objects are compared only by getIdEje, so two axis objects with equal ids
				// count as unchanged.
				final Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdEje");
				if (nuevo != null && anterior == null) {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					atributos.put("ID_EJE_NEW", id);
				} else if (nuevo == null && anterior != null) {
					final Object id = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					atributos.put("ID_EJE", id);
				}

				else {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					final Object id2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					if (!comparar(id, id2)) {
						atributos.put("ID_EJE_NEW", id);
						atributos.put("ID_EJE", id2);
						count++;
					} else {
						atributos.put("ID_EJE_NEW", null);
						atributos.put("ID_EJE", null);
					}
				}
			} else if (atributo.equals("eje1".toUpperCase())) {
				// eje1 uses the same getIdEje getter as eje, under ID_EJE1 keys.
				final Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdEje");
				if (nuevo != null && anterior == null) {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					atributos.put("ID_EJE1_NEW", id);
				} else if (nuevo == null && anterior != null) {
					final Object id = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					atributos.put("ID_EJE1", id);
				}

				else {
					final Object id = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					final Object id2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					if (!comparar(id, id2)) {
						atributos.put("ID_EJE1_NEW", id);
						atributos.put("ID_EJE1", id2);
						count++;
					} else {
						atributos.put("ID_EJE1_NEW", null);
						atributos.put("ID_EJE1", null);
					}
				}
			} else if (atributo.equals("valorEje".toUpperCase())) {
				// The axis values themselves are compared as plain values under DRCC_VALOR_EJE
				// keys.
				if (nuevo != null && anterior == null) {
					atributos.put("DRCC_VALOR_EJE_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("DRCC_VALOR_EJE", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("DRCC_VALOR_EJE_NEW", propiedadActual);
						atributos.put("DRCC_VALOR_EJE", propiedadActual2);
						count++;
					} else {
						atributos.put("DRCC_VALOR_EJE_NEW", null);
						atributos.put("DRCC_VALOR_EJE", null);
					}
				}
			} else if (atributo.equals("valorEje1".toUpperCase())) {
				// valorEje1 pairs with eje1 and is stored under DRCC_VALOR_EJE1 keys.
				if (nuevo != null && anterior == null) {
					atributos.put("DRCC_VALOR_EJE1_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("DRCC_VALOR_EJE1", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("DRCC_VALOR_EJE1_NEW", propiedadActual);
						atributos.put("DRCC_VALOR_EJE1", propiedadActual2);
						count++;
					} else {
						atributos.put("DRCC_VALOR_EJE1_NEW", null);
						atributos.put("DRCC_VALOR_EJE1", null);
					}
				}
			} else if (atributo.equals("circulo".toUpperCase())) {
				// The círculo is stored as returned by its getter, with no id lookup.
				if (nuevo != null && anterior == null) {
					atributos.put("ID_CIRCULO_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_CIRCULO", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("ID_CIRCULO_NEW", propiedadActual);
						atributos.put("ID_CIRCULO", propiedadActual2);
						count++;
					} else {
						atributos.put("ID_CIRCULO_NEW", null);
						atributos.put("ID_CIRCULO", null);
					}
				}
			} else if (atributo.equals("circulo".toUpperCase())) {
				if (nuevo != null && anterior == null) {
					atributos.put("ID_CIRCULO_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_CIRCULO", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("ID_CIRCULO_NEW", propiedadActual);
						atributos.put("ID_CIRCULO", propiedadActual2);
						count++;
					} else {
						atributos.put("ID_CIRCULO_NEW", null);
						atributos.put("ID_CIRCULO", null);
					}
				}
			} else if (atributo.equals("usuarioCreacion".toUpperCase())) {
				// The creating user is reduced to getIdUsuario; an example pair of ids 3 and 4
				// writes both keys and adds one.
				final Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdUsuario");
				if (nuevo != null && anterior == null) {
					final Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					atributos.put("ID_USUARIO_NEW", idUsuario);
				} else if (nuevo == null && anterior != null) {
					final Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					atributos.put("ID_USUARIO", idUsuario);
				} else {
					final Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					final Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					if (!comparar(idUsuario, idUsuario2)) {
						atributos.put("ID_USUARIO_NEW", idUsuario);
						atributos.put("ID_USUARIO", idUsuario2);
						count++;
					} else {
						atributos.put("ID_USUARIO_NEW", null);
						atributos.put("ID_USUARIO", null);
					}
				}
			} else if (atributo.equals("usuarioCreacionTMP".toUpperCase())) {
				// The temporary creating user uses the same getter under ID_USUARIO_TMP keys.
				final Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdUsuario");
				if (nuevo != null && anterior == null) {
					final Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					atributos.put("ID_USUARIO_TMP_NEW", idUsuario);
				} else if (nuevo == null && anterior != null) {
					final Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					atributos.put("ID_USUARIO_TMP", idUsuario);
				} else {
					final Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
					final Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
					if (!comparar(idUsuario, idUsuario2)) {
						atributos.put("ID_USUARIO_TMP_NEW", idUsuario);
						atributos.put("ID_USUARIO_TMP", idUsuario2);
						count++;
					} else {
						atributos.put("ID_USUARIO_TMP_NEW", null);
						atributos.put("ID_USUARIO_TMP", null);
					}
				}
			}
		}

		// Only update differences are counted; identifiers never are.
		return count;
	}

	/**
	 * Sets the map from anotacion ciudadano.
	 *
	 * @param nuevo
	 *            objeto nuevo, puede ser null
	 * @param anterior
	 *            objeto anterior, puede ser null
	 * @param setters
	 *            the setters
	 * @return the int
	 * @throws Exception
	 *             the exception
	 */
	private int setMapFromAnotacionCiudadano(Object nuevo, Object anterior, List setters)
			throws Exception {
		// Counts differing link properties; only the branch with both objects increments it.
		int count = 0;
		for (final Iterator i = setters.iterator(); i.hasNext();) {
			final Method setter = (Method) i.next();

			final Method getterActual = nuevo != null ? getGetterMethod(nuevo, setter)
					: getGetterMethod(anterior, setter);
			if (getterActual == null) {
				continue;
			}

			// On a delete both values come from anterior, so propiedadActual2 equals
			// propiedadActual there.
			final Object propiedadActual = nuevo == null ? getterActual.invoke(anterior)
					: getterActual.invoke(nuevo);
			final Object propiedadActual2 = anterior != null ? getterActual.invoke(anterior) : null;
			if (propiedadActual instanceof List || propiedadActual == null && propiedadActual2 == null) {
				continue;
			}

			final String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();

			// Link ids are stored without comparison; with both objects the anotación id comes
			// from nuevo.
			if (atributo.equals("idAnotacion".toUpperCase())) {
				if (nuevo != null && anterior == null) {
					atributos.put("ID_ANOTACION", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_ANOTACION", propiedadActual2);
				} else {
					atributos.put("ID_ANOTACION", propiedadActual);
				}
			} else if (atributo.equals("idCiudadano".toUpperCase())) {
				// With both objects the ciudadano id is taken from anterior, while the anotación
				// and matrícula ids come from nuevo.
				if (nuevo != null && anterior == null) {
					atributos.put("ID_CIUDADANO", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_CIUDADANO", propiedadActual2);
				} else {
					atributos.put("ID_CIUDADANO", propiedadActual2);
				}
			} else if (atributo.equals("idMatricula".toUpperCase())) {
				if (nuevo != null && anterior == null) {
					atributos.put("ID_MATRICULA", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_MATRICULA", propiedadActual2);
				} else {
					atributos.put("ID_MATRICULA", propiedadActual);
				}
			} else if (atributo.equals("descripcion".toUpperCase())) {
				// Description changes are compared and counted under NTCD_DESCRIPCION keys.
				if (nuevo != null && anterior == null) {
					atributos.put("NTCD_DESCRIPCION_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("NTCD_DESCRIPCION", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_DESCRIPCION_NEW", propiedadActual);
						atributos.put("NTCD_DESCRIPCION", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_DESCRIPCION_NEW", null);
						atributos.put("NTCD_DESCRIPCION", null);
					}
				}
			} else if (atributo.equals("marcaPropietario".toUpperCase())) {
				// marcaPropietario maps to NTCD_PROPIETARIO keys.
				if (nuevo != null && anterior == null) {
					atributos.put("NTCD_PROPIETARIO_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("NTCD_PROPIETARIO", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_PROPIETARIO_NEW", propiedadActual);
						atributos.put("NTCD_PROPIETARIO", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_PROPIETARIO_NEW", null);
						atributos.put("NTCD_PROPIETARIO", null);
					}
				}
			} else if (atributo.equals("participacion".toUpperCase())) {
				// participacion maps to NTCD_PORCENTAJE keys.
				if (nuevo != null && anterior == null) {
					atributos.put("NTCD_PORCENTAJE_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("NTCD_PORCENTAJE", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_PORCENTAJE_NEW", propiedadActual);
						atributos.put("NTCD_PORCENTAJE", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_PORCENTAJE_NEW", null);
						atributos.put("NTCD_PORCENTAJE", null);
					}
				}
			} else if (atributo.equals("rolPersona".toUpperCase())) {
				// The person's role is compared as returned by its getter.
				if (nuevo != null && anterior == null) {
					atributos.put("NTCD_ROL_PERSONA_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("NTCD_ROL_PERSONA", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_ROL_PERSONA_NEW", propiedadActual);
						atributos.put("NTCD_ROL_PERSONA", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_ROL_PERSONA_NEW", null);
						atributos.put("NTCD_ROL_PERSONA", null);
					}
				}
			} else if (atributo.equals("circulo".toUpperCase())) {
				// The círculo of the link is compared and counted like the other plain values.
				if (nuevo != null && anterior == null) {
					atributos.put("ID_CIRCULO_NEW", propiedadActual);
				} else if (nuevo == null && anterior != null) {
					atributos.put("ID_CIRCULO", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("ID_CIRCULO_NEW", propiedadActual);
						atributos.put("ID_CIRCULO", propiedadActual2);
						count++;
					} else {
						atributos.put("ID_CIRCULO_NEW", null);
						atributos.put("ID_CIRCULO", null);
					}
				}
			}
		}

		// Returns 0 for insert and delete; link ids never contribute.
		return count;
	}


    /**
     * Audits a ciudadano. It writes CDDN column keys and counts differing fields when both objects
     * are given, and also adds one for a delete whose idCiudadano is non-null. Each property block
     * ends with continue, so a setter is handled by at most one block.
     */
    private int setMapFromCiudadano(Object nuevo, Object anterior,
                                    List setMethodList) throws Exception {
        // retorno counts differing fields in updates plus one for a delete with an idCiudadano.
        int retorno = 0;
        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();
            // The getter is resolved on nuevo when present, so both objects must share its
            // declaring class.
            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }
            // On a delete both reads use anterior.
            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;

            // Nothing is written for List values or for a field null in both beans, so whatever
            // atributos already held under that field's keys stays in place.
            if ((propiedadActual instanceof List) || propiedadActual == null && propiedadAnterior == null) {
                continue;
            }
            // property name taken from the setter name without its "set" prefix
            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();
            if (sCampo.equals("idCiudadano".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("ID_CIUDADANO", propiedadActual);
                    // Insert stores the new id and moves on to the next setter without counting.
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("ID_CIUDADANO", propiedadAnterior);
                    // A delete adds one here, so unlike the other handlers this one returns a
                    // positive count for a delete whose idCiudadano is set.
                    retorno = retorno + 1;
                } else {
                    // With both objects the new id is stored and nothing is counted.
                    atributos.put("ID_CIUDADANO", propiedadActual);
                }
                continue;
            }
            if (sCampo.equals("documento".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_DOCUMENTO_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_DOCUMENTO", propiedadAnterior);
                    continue;
                }
                // Example: documento "100" before and "200" after writes CDDN_DOCUMENTO as "100"
                // and CDDN_DOCUMENTO_NEW as "200" and adds one.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_DOCUMENTO_NEW", propiedadActual);
                    atributos.put("CDDN_DOCUMENTO", propiedadAnterior);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_DOCUMENTO", null);
                    atributos.put("CDDN_DOCUMENTO_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("nombre".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_NOMBRE_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_NOMBRE", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    // A differing name writes both sides and adds one.
                    atributos.put("CDDN_NOMBRE", propiedadAnterior);
                    atributos.put("CDDN_NOMBRE_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    // Here equal names are written as their actual values rather than null, but
                    // still not counted.
                    atributos.put("CDDN_NOMBRE", propiedadAnterior);
                    atributos.put("CDDN_NOMBRE_NEW", propiedadActual);
                }
                continue;
            }
            // tipoDoc maps to CDDN_TIPO_DOCUMENTO keys.
            if (sCampo.equals("tipoDoc".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_TIPO_DOCUMENTO_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_TIPO_DOCUMENTO", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_TIPO_DOCUMENTO", propiedadAnterior);
                    atributos.put("CDDN_TIPO_DOCUMENTO_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_TIPO_DOCUMENTO", null);
                    atributos.put("CDDN_TIPO_DOCUMENTO_NEW", null);
                }
                continue;
            }
            // The first surname is compared and counted under CDDN_APELLIDO1 keys.
            if (sCampo.equals("apellido1".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_APELLIDO1_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_APELLIDO1", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_APELLIDO1", propiedadAnterior);
                    atributos.put("CDDN_APELLIDO1_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_APELLIDO1", null);
                    atributos.put("CDDN_APELLIDO1_NEW", null);
                }
                continue;
            }
            // The second surname follows the same pattern under CDDN_APELLIDO2 keys.
            if (sCampo.equals("apellido2".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_APELLIDO2_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_APELLIDO2", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_APELLIDO2", propiedadAnterior);
                    atributos.put("CDDN_APELLIDO2_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_APELLIDO2", null);
                    atributos.put("CDDN_APELLIDO2_NEW", null);
                }
                continue;
            }
            // Telephone changes are counted under CDDN_TELEFONO keys.
            if (sCampo.equals("telefono".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_TELEFONO_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_TELEFONO", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_TELEFONO", propiedadAnterior);
                    atributos.put("CDDN_TELEFONO_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_TELEFONO", null);
                    atributos.put("CDDN_TELEFONO_NEW", null);
                }
                continue;
            }
            // The solicitante value is compared as returned by its getter.
            if (sCampo.equals("solicitante".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_SOLICITANTE", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_SOLICITANTE", propiedadAnterior);
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_SOLICITANTE", null);
                    atributos.put("CDDN_SOLICITANTE_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("solicitante".toUpperCase())) {
                if (nuevo != null && anterior == null) {
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && anterior != null) {
                    atributos.put("CDDN_SOLICITANTE", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_SOLICITANTE", propiedadAnterior);
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_SOLICITANTE", null);
                    atributos.put("CDDN_SOLICITANTE_NEW", null);
                }
            }
        }
        // The delete of a ciudadano with an id gives 1 here before the caller forces the same
        // value.
        return retorno;
    }

    /**
     * Audits a complementación, comparing its two descriptions and storing its id uncounted.
     * Returns the number of differing descriptions, which is 0 unless both objects are given.
     */
    private int setMapFromComplementacion(Object nuevo, Object anterior,
                                          List setMethodList) throws Exception {
        int retorno = 0;

        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();

            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }

            // On a delete both values come from anterior, since nuevo is null.
            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null && propiedadAnterior == null)) {
                continue;
            }

            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();

            // With both objects the identifier comes from anterior; it is never compared.
            if (sCampo.equals("idComplementacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_COMPLEMENTACION", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_COMPLEMENTACION", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_COMPLEMENTACION", propiedadAnterior);
                continue;
            }


            // The complementacion text maps to CMPL_DESCRIPCION keys.
            if (sCampo.equals("complementacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("CMPL_DESCRIPCION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("CMPL_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                // Example: texts "A" and "B" write CMPL_DESCRIPCION_NEW "A" and CMPL_DESCRIPCION
                // "B" and add one; equal texts null both keys.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CMPL_DESCRIPCION_NEW", propiedadActual);
                    atributos.put("CMPL_DESCRIPCION", propiedadAnterior);
                    retorno++;


                } else {
                    atributos.put("CMPL_DESCRIPCION_NEW", null);
                    atributos.put("CMPL_DESCRIPCION", null);
                }
                continue;
            }

            // The conflicting description maps to CMPL_DESC_CONFLICTIVA keys and is counted the
            // same way.
            if (sCampo.equals("complementacionConflictiva".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("CMPL_DESC_CONFLICTIVA_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("CMPL_DESC_CONFLICTIVA", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CMPL_DESC_CONFLICTIVA_NEW", propiedadActual);
                    atributos.put("CMPL_DESC_CONFLICTIVA", propiedadAnterior);
                    retorno++;
                } else {
                    atributos.put("CMPL_DESC_CONFLICTIVA_NEW", null);
                    atributos.put("CMPL_DESC_CONFLICTIVA", null);
                }
            }
        }
        // At most 2, one for each description.
        return retorno;
    }

    /**
     * Audits a salvedad on a folio. It writes matrícula and salvedad ids uncompared, compares
     * description, creation date, radicación and users, and keeps no count: a difference is
     * visible only in the keys written.
     */
    private void setMapFromSalvedadFolio(Object nuevo, Object anterior,
                                         List setMethodList) throws Exception {
        // sActual and sAnterior are declared outside the loop, but every branch assigns them
        // before reading, so no value carries over between properties.
        Object sActual;
        Object sAnterior = null;
        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();

            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }

            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null && propiedadAnterior == null)) {
                continue;
            }

            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();

            // With both objects the matrícula comes from anterior.
            if (sCampo.equals("idMatricula".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_MATRICULA", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_MATRICULA", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_MATRICULA", propiedadAnterior);
                continue;
            }

            // The salvedad id is stored under ID_SALVEDAD_FO, again taking anterior's value when
            // both exist.
            if (sCampo.equals("idSalvedad".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_SALVEDAD_FO", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_SALVEDAD_FO", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_SALVEDAD_FO", propiedadAnterior);
                continue;
            }
            // The description uses SLFO keys, while the date and radicación below use SFLO keys,
            // as spelled here.
            if (sCampo.equals("descripcion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLFO_DESCRIPCION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLFO_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                // A difference writes both keys and moves on; there is no counter in this handler.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLFO_DESCRIPCION_NEW", propiedadActual);
                    atributos.put("SLFO_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLFO_DESCRIPCION_NEW", null);
                atributos.put("SLFO_DESCRIPCION", null);
                continue;
            }
            // Creation dates are compared with comparar, that is with equals on the date objects.
            if (sCampo.equals("fechaCreacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SFLO_FECHA_CREACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SFLO_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SFLO_FECHA_CREACION_NEW", propiedadActual);
                    atributos.put("SFLO_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SFLO_FECHA_CREACION_NEW", null);
                atributos.put("SFLO_FECHA_CREACION", null);
                continue;
            }
            // numRadicacion maps to SFLO_RADICACION keys.
            if (sCampo.equals("numRadicacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SFLO_RADICACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SFLO_RADICACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SFLO_RADICACION_NEW", propiedadActual);
                    atributos.put("SFLO_RADICACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SFLO_RADICACION_NEW", null);
                atributos.put("SFLO_RADICACION", null);
                continue;
            }
            if (sCampo.equals("usuarioCreacion".toUpperCase())) {
                // The user is reduced to getIdUsuario, looked up on the class of the first
                // non-null value.
                Method getter = (propiedadActual != null ? propiedadActual : propiedadAnterior).getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    // propiedadActual is never null here because a property null in both beans was
                    // skipped above, so the getter is always invoked on it.
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO", sAnterior);
                    continue;
                }
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                if (!comparar(sActual, sAnterior)) {
                    atributos.put("ID_USUARIO_NEW", sActual);
                    atributos.put("ID_USUARIO", sAnterior);
                    continue;
                }
                atributos.put("ID_USUARIO_NEW", null);
                atributos.put("ID_USUARIO", null);
                continue;
            }
            // The temporary creating user follows the same steps under ID_USUARIO_TMP keys.
            if (sCampo.equals("usuarioCreacionTMP".toUpperCase())) {
                Method getter = (propiedadActual != null ? propiedadActual : propiedadAnterior).getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO_TMP", sAnterior);
                    continue;
                }
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                if (!comparar(sActual, sAnterior)) {
                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    atributos.put("ID_USUARIO_TMP", sAnterior);
                    continue;
                }
                atributos.put("ID_USUARIO_TMP_NEW", null);
                atributos.put("ID_USUARIO_TMP", null);
            }
        }
    }

    /**
     * Same walk for an anotación salvedad, with SLAN-prefixed value keys and the salvedad id under
     * ID_SALVEDAD_AN.
     */
    private void setMapFromSalvedadAnotacion(Object nuevo, Object anterior,
                                             List setMethodList) throws Exception {
        // As in the folio variant, these holders are always assigned before use in each branch.
        Object sActual;
        Object sAnterior = null;
        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();

            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }

            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null && propiedadAnterior == null)) {
                continue;
            }

            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();

            // With both objects the anotación id comes from anterior and is not compared.
            if (sCampo.equals("idAnotacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_ANOTACION", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_ANOTACION", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_ANOTACION", propiedadAnterior);
                continue;
            }
            // ID_MATRICULA is stored the same way, anterior's value winning when both exist.
            if (sCampo.equals("idMatricula".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_MATRICULA", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_MATRICULA", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_MATRICULA", propiedadAnterior);
                continue;
            }
            // The salvedad id is stored under ID_SALVEDAD_AN, uncompared.
            if (sCampo.equals("idSalvedad".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_SALVEDAD_AN", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_SALVEDAD_AN", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_SALVEDAD_AN", propiedadAnterior);
                continue;
            }
            // The description uses SLAN keys; equal values null both.
            if (sCampo.equals("descripcion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLAN_DESCRIPCION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLAN_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                // A difference writes both sides; with no counter, the caller saves regardless.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLAN_DESCRIPCION_NEW", propiedadActual);
                    atributos.put("SLAN_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLAN_DESCRIPCION_NEW", null);
                atributos.put("SLAN_DESCRIPCION", null);
                continue;
            }
            // Creation dates are compared through comparar under SLAN_FECHA_CREACION keys.
            if (sCampo.equals("fechaCreacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLAN_FECHA_CREACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLAN_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLAN_FECHA_CREACION_NEW", propiedadActual);
                    atributos.put("SLAN_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLAN_FECHA_CREACION_NEW", null);
                atributos.put("SLAN_FECHA_CREACION", null);
                continue;
            }
            // numRadicacion maps to SLAN_RADICACION keys.
            if (sCampo.equals("numRadicacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLAN_RADICACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLAN_RADICACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLAN_RADICACION_NEW", propiedadActual);
                    atributos.put("SLAN_RADICACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLAN_RADICACION_NEW", null);
                atributos.put("SLAN_RADICACION", null);
                continue;
            }
            if (sCampo.equals("usuarioCreacion".toUpperCase())) {
                // The lookup runs before the null checks and uses the class of the current value,
                // or of the previous one when the current is null.
                Method getter = (propiedadActual != null ? propiedadActual : propiedadAnterior).getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO", sAnterior);
                    continue;
                }
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                if (!comparar(sActual, sAnterior)) {
                    atributos.put("ID_USUARIO_NEW", sActual);
                    atributos.put("ID_USUARIO", sAnterior);
                    continue;
                }
                atributos.put("ID_USUARIO_NEW", null);
                atributos.put("ID_USUARIO", null);
                continue;
            }
            if (sCampo.equals("usuarioCreacionTMP".toUpperCase())) {
                // The temporary creating user is reduced to getIdUsuario under ID_USUARIO_TMP
                // keys.
                Method getter = (propiedadActual != null ? propiedadActual : propiedadAnterior).getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO_TMP", sAnterior);
                    continue;
                }
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnterior = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                if (!comparar(sActual, sAnterior)) {
                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    atributos.put("ID_USUARIO_TMP", sAnterior);
                    continue;
                }
                atributos.put("ID_USUARIO_TMP_NEW", null);
                atributos.put("ID_USUARIO_TMP", null);
            }
        }
    }


	/**
     * Funcion para CANCELACION.
     * Compara nuevo con anterior para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param nuevo objeto nuevo, puede ser null
     * @param anterior objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromCancelacion(final Object nuevo, final Object anterior,
            final List setters) throws Exception {
        // Only the update case, where both objects are non-null, increments this count. An insert
        // or a delete returns 0 even though it writes entries. All entries go into the map that
        // setMapFrom has just created, and a later put of the same key overwrites the earlier value.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            // The getter is resolved on whichever object is present, preferring the new one, and
            // is then also invoked on anterior. When both are given, anterior must be an instance of
            // the getter's declaring class, or invoke throws IllegalArgumentException.
            final Method getterActual = (nuevo != null) ? getGetterMethod(nuevo, setter)
                                                  : getGetterMethod(anterior, setter);
            if (getterActual == null)
                continue;

            // When nuevo is null this reads the old object, so the null and List filter below
            // applies to the old value. If both objects are null and a getter was found, invoke
            // gets a null receiver and throws NullPointerException.
            final Object propiedadActual = (nuevo == null) ? getterActual.invoke(anterior)
                                                     : getterActual.invoke(nuevo);
            // Null when there is no old object. When nuevo is null this equals propiedadActual,
            // since both read anterior.
            final Object propiedadActual2 = (anterior != null) ? getterActual.invoke(anterior)
                                                       : null;
            // A List value, or a property null in both objects, is skipped. A property whose new
            // value is null while the old one is set is written and counted as a change.
            if ((propiedadActual instanceof List) || (propiedadActual == null && propiedadActual2 == null)) {
            } else {
                // The setter name without its prefix, upper-cased, selects the column keys.
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                // ID_ANOTACION takes the new value on insert and the old value on delete and on
                // update, and is never counted.
                if (atributo.equals("idAnotacion".toUpperCase())) {
                   	if (nuevo != null && anterior == null)
                		atributos.put("ID_ANOTACION",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_ANOTACION",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION", propiedadActual2);
                } else if (atributo.equals("idAnotacion1".toUpperCase())) {
                 	// ID_ANOTACION1 follows the same rule.
                 	if (nuevo != null && anterior == null)
                		atributos.put("ID_ANOTACION1",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_ANOTACION1",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION1", propiedadActual2);
                } else if (atributo.equals("idMatricula".toUpperCase())) {
                 	// ID_MATRICULA follows the same rule, the old value winning when both objects
                 	// exist.
                 	if (nuevo != null && anterior == null)
                		atributos.put("ID_MATRICULA",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_MATRICULA",propiedadActual2);
                	else
                		atributos.put("ID_MATRICULA", propiedadActual2);
                } else if (atributo.equals("descripcion".toUpperCase())) {
                 	// The description is the only compared property of a cancelación, under
                 	// CNCL_DESCRIPCION keys.
                 	if (nuevo != null && anterior == null)
                		atributos.put("CNCL_DESCRIPCION_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("CNCL_DESCRIPCION",propiedadActual2);
                	else {
                		// Example: "x" and "y" write both keys and return 1; equal texts null both
                		// and return 0.
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("CNCL_DESCRIPCION_NEW", propiedadActual);
	                       	atributos.put("CNCL_DESCRIPCION", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("CNCL_DESCRIPCION_NEW", null);
	                       	atributos.put("CNCL_DESCRIPCION", null);
	                	}
                	}
                }
            }
        }

        // At most 1, since only the description is counted.
        return count;
    }

	/**
     * Funcion para FolioDerivado.
     * Compara nuevo con anterior para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param nuevo objeto nuevo, puede ser null
     * @param anterior objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromFolioDerivado(final Object nuevo, final Object anterior,
            final List setters) throws Exception {
        // Counts differing porcentaje, area, descripcion and lote values in updates.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            // The getter found on nuevo's class is also used on anterior, so both must share that
            // class.
            final Method getterActual = (nuevo != null) ? getGetterMethod(nuevo, setter)
                                                  : getGetterMethod(anterior, setter);
            if (getterActual == null)
                continue;

            final Object propiedadActual = (nuevo == null) ? getterActual.invoke(anterior)
                                                     : getterActual.invoke(nuevo);
            final Object propiedadActual2 = (anterior != null) ? getterActual.invoke(anterior)
                                                       : null;
            // The empty then-branch is how this handler skips a List or doubly-null value; all the
            // work happens in the else.
            if ((propiedadActual instanceof List) || (propiedadActual == null && propiedadActual2 == null)) {
            } else {
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                // The anotación id takes the old value when both objects exist and is never
                // counted.
                if (atributo.equals("idAnotacion".toUpperCase())) {
                   	if (nuevo != null && anterior == null)
                		atributos.put("ID_ANOTACION",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_ANOTACION",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION", propiedadActual2);
                } else if (atributo.equals("idAnotacion1".toUpperCase())) {
                 	// ID_ANOTACION1 is stored like ID_ANOTACION.
                 	if (nuevo != null && anterior == null)
                		atributos.put("ID_ANOTACION1",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_ANOTACION1",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION1", propiedadActual2);
                } else if (atributo.equals("idMatricula".toUpperCase())) {
                 	// ID_MATRICULA takes the old value on update.
                 	if (nuevo != null && anterior == null)
                		atributos.put("ID_MATRICULA",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_MATRICULA",propiedadActual2);
                	else
                		atributos.put("ID_MATRICULA", propiedadActual2);
                } else if (atributo.equals("idMatricula1".toUpperCase())) {
               	 	// idMatricula1 is stored under ID_MATRICULA1 with the same rule: the old value
               	 	// on update, uncounted.
               	 	if (nuevo != null && anterior == null)
            			atributos.put("ID_MATRICULA1",propiedadActual);
            		else if (nuevo == null && anterior != null)
            			atributos.put("ID_MATRICULA1",propiedadActual2);
            		else
            			atributos.put("ID_MATRICULA1", propiedadActual2);
                } else if (atributo.equals("porcentaje".toUpperCase())) {
                 	// The porcentaje is compared with equals through comparar; its class decides
                 	// equality.
                 	if (nuevo != null && anterior == null)
                		atributos.put("FLDR_PORCENTAJE_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("FLDR_PORCENTAJE",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_PORCENTAJE_NEW", propiedadActual);
	                       	atributos.put("FLDR_PORCENTAJE", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_PORCENTAJE_NEW", null);
	                       	atributos.put("FLDR_PORCENTAJE", null);
	                	}
                	}
                } else if (atributo.equals("area".toUpperCase())) {
                 	// Area values follow the same compare-and-count pattern.
                 	if (nuevo != null && anterior == null)
                		atributos.put("FLDR_AREA_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("FLDR_AREA",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_AREA_NEW", propiedadActual);
	                       	atributos.put("FLDR_AREA", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_AREA_NEW", null);
	                       	atributos.put("FLDR_AREA", null);
	                	}
                	}
                } else if (atributo.equals("descripcion".toUpperCase())) {
                 	// Description changes are counted under FLDR_DESCRIPCION keys.
                 	if (nuevo != null && anterior == null)
                		atributos.put("FLDR_DESCRIPCION_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("FLDR_DESCRIPCION",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_DESCRIPCION_NEW", propiedadActual);
	                       	atributos.put("FLDR_DESCRIPCION", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_DESCRIPCION_NEW", null);
	                       	atributos.put("FLDR_DESCRIPCION", null);
	                	}
                	}
                } else if (atributo.equals("lote".toUpperCase())) {
               	 	// Lote changes are counted under FLDR_LOTE keys.
               	 	if (nuevo != null && anterior == null)
               	 		atributos.put("FLDR_LOTE_NEW",propiedadActual);
            		else if (nuevo == null && anterior != null)
            			atributos.put("FLDR_LOTE",propiedadActual2);
            		else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_LOTE_NEW", propiedadActual);
	                       	atributos.put("FLDR_LOTE", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_LOTE_NEW", null);
	                       	atributos.put("FLDR_LOTE", null);
	                	}
            		}
                }
            }
        }

        // At most 4, one for each compared property.
        return count;
    }
	/**
     * Funcion para BloqueoFolio.
     * Compara nuevo con anterior para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param nuevo objeto nuevo, puede ser null
     * @param anterior objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromBloqueoFolio(final Object nuevo, final Object anterior,
            final List setters) throws Exception {
        // Counts changes to the block date, unblock date and workflow id.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            // The getter is resolved on nuevo when present, otherwise on anterior.
            final Method getterActual = (nuevo != null) ? getGetterMethod(nuevo, setter)
                                                  : getGetterMethod(anterior, setter);
            if (getterActual == null)
                continue;

            // On a delete both values are read from anterior.
            final Object propiedadActual = (nuevo == null) ? getterActual.invoke(anterior)
                                                     : getterActual.invoke(nuevo);
            final Object propiedadActual2 = (anterior != null) ? getterActual.invoke(anterior)
                                                       : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null && propiedadActual2 == null)) {
            } else {
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                // ID_LLAVE and ID_MATRICULA are identifier columns, written without comparison.
                if (atributo.equals("idLlave".toUpperCase())) {
                   	// With both objects the key id comes from anterior.
                   	if (nuevo != null && anterior == null)
                		atributos.put("ID_LLAVE",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_LLAVE",propiedadActual2);
                	else
                		atributos.put("ID_LLAVE", propiedadActual2);
                } else if (atributo.equals("idMatricula".toUpperCase())) {
                 	if (nuevo != null && anterior == null)
                		atributos.put("ID_MATRICULA",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_MATRICULA",propiedadActual2);
                	else
                		atributos.put("ID_MATRICULA", propiedadActual2);
                } else if (atributo.equals("fechaBloqueo".toUpperCase())) {
                 	// The block date is compared through comparar; equal dates null both keys.
                 	if (nuevo != null && anterior == null)
                		atributos.put("BLFL_FECHA_BLOQUEO_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("BLFL_FECHA_BLOQUEO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("BLFL_FECHA_BLOQUEO_NEW", propiedadActual);
	                       	atributos.put("BLFL_FECHA_BLOQUEO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("BLFL_FECHA_BLOQUEO_NEW", null);
	                       	atributos.put("BLFL_FECHA_BLOQUEO", null);
	                	}
                	}
                } else if (atributo.equals("fechaDesbloqueo".toUpperCase())) {
                 	// The unblock date uses BLFL_FECHA_DESBLOQUEO keys; a change from a date to
                 	// null is written and counted because only doubly-null values are skipped.
                 	if (nuevo != null && anterior == null)
                		atributos.put("BLFL_FECHA_DESBLOQUEO_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("BLFL_FECHA_DESBLOQUEO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("BLFL_FECHA_DESBLOQUEO_NEW", propiedadActual);
	                       	atributos.put("BLFL_FECHA_DESBLOQUEO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("BLFL_FECHA_DESBLOQUEO_NEW", null);
	                       	atributos.put("BLFL_FECHA_DESBLOQUEO", null);
	                	}
                	}
                } else if (atributo.equals("idWorkflowBloqueo".toUpperCase())) {
               	 	// idWorkflowBloqueo maps to BLFL_ID_WORKFLOW keys.
               	 	if (nuevo != null && anterior == null)
               	 		atributos.put("BLFL_ID_WORKFLOW_NEW",propiedadActual);
            		else if (nuevo == null && anterior != null)
            			atributos.put("BLFL_ID_WORKFLOW",propiedadActual2);
            		else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("BLFL_ID_WORKFLOW_NEW", propiedadActual);
	                       	atributos.put("BLFL_ID_WORKFLOW", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("BLFL_ID_WORKFLOW_NEW", null);
	                       	atributos.put("BLFL_ID_WORKFLOW", null);
	                	}
            		}
                }
            }
        }

        // At most 3, one for each compared property.
        return count;
    }
	/**
     * Funcion para Documento.
     * Compara nuevo con anterior para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param nuevo objeto nuevo, puede ser null
     * @param anterior objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromDocumento(final Object nuevo, final Object anterior,
            final List setters) throws Exception {
        // Counts differing document properties in updates; insert and delete leave it 0.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            // The getter comes from nuevo's class when present.
            final Method getterActual = (nuevo != null) ? getGetterMethod(nuevo, setter)
                                                  : getGetterMethod(anterior, setter);
            if (getterActual == null)
                continue;

            final Object propiedadActual = (nuevo == null) ? getterActual.invoke(anterior)
                                                     : getterActual.invoke(nuevo);
            final Object propiedadActual2 = (anterior != null) ? getterActual.invoke(anterior)
                                                       : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null && propiedadActual2 == null)) {
            } else {
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                // ID_DOCUMENTO takes the old value when both exist and is never counted.
                if (atributo.equals("idDocumento".toUpperCase())) {
                   	if (nuevo != null && anterior == null)
                		atributos.put("ID_DOCUMENTO",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_DOCUMENTO",propiedadActual2);
                	else
                		atributos.put("ID_DOCUMENTO", propiedadActual2);
                } else if (atributo.equals("fecha".toUpperCase())) {
                 	// fecha maps to DCMN_FECHA keys.
                 	if (nuevo != null && anterior == null)
                		atributos.put("DCMN_FECHA_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("DCMN_FECHA",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("DCMN_FECHA_NEW", propiedadActual);
	                       	atributos.put("DCMN_FECHA", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("DCMN_FECHA_NEW", null);
	                       	atributos.put("DCMN_FECHA", null);
	                	}
                	}
                } else if (atributo.equals("numero".toUpperCase())) {
                 	// The number is compared as returned by its getter.
                 	if (nuevo != null && anterior == null)
                		atributos.put("DCMN_NUMERO_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("DCMN_NUMERO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("DCMN_NUMERO_NEW", propiedadActual);
	                       	atributos.put("DCMN_NUMERO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("DCMN_NUMERO_NEW", null);
	                       	atributos.put("DCMN_NUMERO", null);
	                	}
                	}
                } else if (atributo.equals("oficinaOrigen".toUpperCase())) {
                	// The class of the first non-null value is used. getMethod throws
                	// NoSuchMethodException if that class has no public getIdOficinaOrigen.
                	final Method get = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdOficinaOrigen");
                 	if (nuevo != null && anterior == null) {
                 	       Object id = (propiedadActual != null) ?
                 				       get.invoke(propiedadActual): null;
                    	atributos.put("ID_OFICINA_ORIGEN_NEW",id);
                 	} else if (nuevo == null && anterior != null) {
                 	       // On delete, nuevo is null, so propiedadActual and propiedadActual2
                 	       // both come from anterior.
                 	       Object id = (propiedadActual2 != null) ?
      				       get.invoke(propiedadActual2) : null;

                 		atributos.put("ID_OFICINA_ORIGEN",id);
                 	} else {
                 	       Object id = (propiedadActual != null) ?
          				       get.invoke(propiedadActual) : null;
                 	       Object id2 = (propiedadActual2 != null) ?
           				    get.invoke(propiedadActual2) : null;

                 		if (!this.comparar(id, id2)) {
 	                		atributos.put("ID_OFICINA_ORIGEN_NEW", id);
 	                       	atributos.put("ID_OFICINA_ORIGEN", id2);
 	                        count++;
 	                	} else {
 	                		atributos.put("ID_OFICINA_ORIGEN_NEW", null);
 	                       	atributos.put("ID_OFICINA_ORIGEN", null);
 	                	}
                 	}
                } else if (atributo.equals("tipoDocumento".toUpperCase())) {
                	// The document type is reduced to getIdTipoDocumento, found on the class of
                	// the first non-null value.
                	final Method get = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdTipoDocumento");
                 	if (nuevo != null && anterior == null) {
                 	       Object id = (propiedadActual != null)
                 	       ? get.invoke(propiedadActual) : null;
                    	atributos.put("ID_TIPO_DOCUMENTO_NEW",id);
                 	} else if (nuevo == null && anterior != null) {
                 	       Object id = (propiedadActual2 != null)
                 	       ? get.invoke(propiedadActual2) : null;
                 		atributos.put("ID_TIPO_DOCUMENTO",id);
                 	} else {
                 	       Object id = (propiedadActual != null) ? get.invoke(propiedadActual)
                 	               : null;
                 	       Object id2 = (propiedadActual2 != null) ? get.invoke(propiedadActual2)
                 	               : null;

                 		if (!this.comparar(id, id2)) {
 	                		atributos.put("ID_TIPO_DOCUMENTO_NEW", id);
 	                       	atributos.put("ID_TIPO_DOCUMENTO", id2);
 	                        count++;
 	                	} else {
 	                		atributos.put("ID_TIPO_DOCUMENTO_NEW", null);
 	                       	atributos.put("ID_TIPO_DOCUMENTO", null);
 	                	}
                 	}
                } else if (atributo.equals("comentario".toUpperCase())) {
                 	// Comment changes are counted under DCMN_COMENTARIO keys.
                 	if (nuevo != null && anterior == null)
                		atributos.put("DCMN_COMENTARIO_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("DCMN_COMENTARIO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("DCMN_COMENTARIO_NEW", propiedadActual);
	                       	atributos.put("DCMN_COMENTARIO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("DCMN_COMENTARIO_NEW", null);
	                       	atributos.put("DCMN_COMENTARIO", null);
	                	}
                	}
                } else if (atributo.equals("oficinaInternacional".toUpperCase())) {
                	// The international office is a plain value here, unlike the origin office,
                	// which is reduced to an id.
                	if (nuevo != null && anterior == null)
                		atributos.put("DCMN_OFICINA_INTERNACIONAL_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("DCMN_OFICINA_INTERNACIONAL",propiedadActual2);
                	else {
                 		if (!this.comparar(propiedadActual, propiedadActual2)) {
 	                		atributos.put("DCMN_OFICINA_INTERNACIONAL_NEW", propiedadActual);
 	                       	atributos.put("DCMN_OFICINA_INTERNACIONAL", propiedadActual2);
 	                        count++;
 	                	} else {
 	                		atributos.put("DCMN_OFICINA_INTERNACIONAL_NEW", null);
 	                       	atributos.put("DCMN_OFICINA_INTERNACIONAL", null);
 	                	}
                	}
                } else if (atributo.equals("circulo".toUpperCase())) {
                	// The círculo is compared as returned by its getter.
                	if (nuevo != null && anterior == null)
                		atributos.put("ID_CIRCULO_NEW",propiedadActual);
                	else if (nuevo == null && anterior != null)
                		atributos.put("ID_CIRCULO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("ID_CIRCULO_NEW", propiedadActual);
	                       	atributos.put("ID_CIRCULO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("ID_CIRCULO_NEW", null);
	                       	atributos.put("ID_CIRCULO", null);
	                	}
                	}
                }
            }
        }

        // At most 7, one for each compared property.
        return count;
    }

	
	
    
    /**
	 * Registra en el mapa de atributos, por cada setter, el nuevo valor de la
	 * propiedad correspondiente tomado de [nuevo], y el valor anterior tomado de [anterior]
	 * si este objeto es != null
	 * 
	 * @param nuevo
	 *            objeto con los valores nuevos, puede ser null
	 * @param anterior
	 *            objeto con los valores anteriores, puede ser null
	 * @param setters
	 *            lista de setters de los que se hara un registro de bitacora.
	 *            
	 * @return cantidad de atributos cuyo valor nuevo difiere del anterior.
	 * 
	 * @throws Exception
	 */
	private int setMapFromFolio(Object nuevo,Object anterior, List setters) throws Exception {
		// Counts differing folio properties when both folios are given.
		int diferencias=0;
		Iterator i = setters.iterator();
		while (i.hasNext()) {
			Method setter = (Method) i.next();
			/**
			 * obtencion del metodo getter correspondiente al setter.
			 */
			Method getterActual = nuevo!=null?getGetterMethod(nuevo, setter):getGetterMethod(anterior, setter);
			// Setters without a getX, getXs, getXes or isX counterpart are skipped.
			if (getterActual == null) {
				continue;
			}
			/**
			 * obtencion del valor actual de la propiedad para el objeto
			 * actual.
			 */
			Object propiedadActual = nuevo==null?getterActual.invoke(anterior):getterActual.invoke(nuevo);
			// The getter was resolved on nuevo's class but is invoked here on anterior. Method.invoke
			// throws IllegalArgumentException unless anterior is an instance of the getter's declaring
			// class, so both objects must share that type.
			Object propiedadActual2 = anterior!=null?getterActual.invoke(anterior):null;
			
			// A property null in both objects is skipped, so a change from a value to null is
			// still written to the map and counted. List-typed properties are always skipped,
			// whatever their content.
			if (propiedadActual instanceof List || propiedadActual == null && propiedadActual2 == null) {
				continue;
			}
			
			// For example, setCodCatastral gives CODCATASTRAL, which selects the
			// FLIO_COD_CATASTRAL keys.
			String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();

			if(atributo.equals("estado".toUpperCase())){
				// getIdEstado is looked up on the runtime class of the value taken from nuevo (or
				// from anterior when that value is null). The old value is then read with that same Method.
				// getMethod throws NoSuchMethodException if the class lacks it, and the whole call
				// fails.
				Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdEstado");

				if(nuevo!=null&&anterior==null){
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					atributos.put("ID_ESTADO_NEW", id);			
				}else if(nuevo==null && anterior!=null){
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					atributos.put("ID_ESTADO", id2);
				}else{
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_ESTADO_NEW", id);
						atributos.put("ID_ESTADO", id2);
						diferencias++;
					}else{
						// When both objects exist and the values match, both keys are set to null
						// rather than removed, and the pair is not counted.
						atributos.put("ID_ESTADO_NEW", null);
						atributos.put("ID_ESTADO", null);
					}
					
				}
			} else if(atributo.equals("tipoPredio".toUpperCase())){
				// The property type is reduced to getIdPredio under ID_TIPO_PREDIO keys.
				Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdPredio");

				if(nuevo!=null&&anterior==null){
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					atributos.put("ID_TIPO_PREDIO_NEW", id);			
				}else if(nuevo==null && anterior!=null){
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					atributos.put("ID_TIPO_PREDIO", id2);
				}else{
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_TIPO_PREDIO_NEW", id);
						atributos.put("ID_TIPO_PREDIO", id2);
						diferencias++;
					}else{
						atributos.put("ID_TIPO_PREDIO_NEW", null);
						atributos.put("ID_TIPO_PREDIO", null);
					}
					
				}
		
			}else if( atributo.equals("complementacion".toUpperCase())){
				// complementacion is reduced to getIdComplementacion, so a changed description
				// with the same id counts as unchanged here.
				Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdComplementacion");

				if(nuevo!=null&&anterior==null){
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					atributos.put("ID_COMPLEMENTACION_NEW", id);			
				}else if(nuevo==null&&anterior!=null){
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					atributos.put("ID_COMPLEMENTACION", id2);
				}else{
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_COMPLEMENTACION_NEW", id);
						atributos.put("ID_COMPLEMENTACION", id2);
						diferencias++;
					}else{
						atributos.put("ID_COMPLEMENTACION_NEW", null);
						atributos.put("ID_COMPLEMENTACION", null);
					}
					
				}
			}else if( atributo.equals("documento".toUpperCase())){
				// The documento is reduced to getIdDocumento.
				Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdDocumento");

				if(nuevo!=null&&anterior==null){
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					atributos.put("ID_DOCUMENTO_NEW", id);			
				}else if(nuevo==null && anterior!=null){
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					atributos.put("ID_DOCUMENTO", id2);
				}else{
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_DOCUMENTO_NEW", id);
						atributos.put("ID_DOCUMENTO", id2);
						diferencias++;
					}else{
						atributos.put("ID_DOCUMENTO_NEW", null);
						atributos.put("ID_DOCUMENTO", null);
					}
					
				}
			}else if( atributo.equals("complementacionTMP".toUpperCase())){
				
				// The temporary complementación uses getIdComplementacionTmp under
				// ID_COMPLEMENTACION_TMP keys.
				Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdComplementacionTmp");

				if(nuevo!=null&&anterior==null){
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					atributos.put("ID_COMPLEMENTACION_TMP_NEW", id);			
				}else if(nuevo==null && anterior!=null){
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					atributos.put("ID_COMPLEMENTACION_TMP", id2);
				}else{
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_COMPLEMENTACION_TMP_NEW", id);
						atributos.put("ID_COMPLEMENTACION_TMP", id2);
						diferencias++;
					}else{
						atributos.put("ID_COMPLEMENTACION_TMP_NEW", null);
						atributos.put("ID_COMPLEMENTACION_TMP", null);
					}
					
				}
			}else if(atributo.equals("zonaRegistral".toUpperCase())){
				// The registry zone is reduced to getIdZonaRegistral.
				Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdZonaRegistral");

				if(nuevo!=null&&anterior==null){
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					atributos.put("ID_ZONA_REGISTRAL_NEW", id);			
				}else if(nuevo==null && anterior!=null){
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					atributos.put("ID_ZONA_REGISTRAL", id2);
				}else{
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;

					if(!comparar(id, id2)){
						atributos.put("ID_ZONA_REGISTRAL_NEW", id);
						atributos.put("ID_ZONA_REGISTRAL", id2);
						diferencias++;
					}else{
						atributos.put("ID_ZONA_REGISTRAL_NEW", null);
						atributos.put("ID_ZONA_REGISTRAL", null);
					}
					
				}
			}else if(atributo.equals("usuarioCreacion".toUpperCase())){
				// The creating user is reduced to getIdUsuario; ids 5 and 6 write both keys and
				// add one.
				Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdUsuario");

				if(nuevo!=null&&anterior==null){
					Object idUsuario = propiedadActual!=null?getId.invoke(propiedadActual):null;
					atributos.put("ID_USUARIO_NEW", idUsuario);			
				}else if(nuevo==null && anterior!=null){
					Object idUsuario = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					atributos.put("ID_USUARIO", idUsuario);
				}else{
					Object id = propiedadActual!=null?getId.invoke(propiedadActual):null;
					Object id2 = propiedadActual2!=null?getId.invoke(propiedadActual2):null;
					
					if(!comparar(id, id2)){
						atributos.put("ID_USUARIO_NEW", id);
						atributos.put("ID_USUARIO", id2);
						diferencias++;
					}else{
						atributos.put("ID_USUARIO_NEW", null);
						atributos.put("ID_USUARIO", null);
					}
				}
			}else if(atributo.equals("idMatricula".toUpperCase())){
				
				// ID_MATRICULA is the only uncounted property of a folio.
				if(nuevo!=null&&anterior==null){
					atributos.put("ID_MATRICULA", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("ID_MATRICULA", propiedadActual2);
				}else{
					atributos.put("ID_MATRICULA", propiedadActual2);//con ambos objetos se toma la matricula del objeto anterior
				}
				
			}else if(atributo.equals("codCatastral".toUpperCase())){
				
				// From here on, plain values are compared directly with comparar and stored under
				// FLIO keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_COD_CATASTRAL_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_COD_CATASTRAL", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_COD_CATASTRAL_NEW", propiedadActual);
						atributos.put("FLIO_COD_CATASTRAL", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_COD_CATASTRAL_NEW", null);
						atributos.put("FLIO_COD_CATASTRAL", null);
					}
				}
			}else if(atributo.equals("lindero".toUpperCase())){
				
				// Lindero changes are counted under FLIO_LINDERO keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LINDERO_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LINDERO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LINDERO_NEW", propiedadActual);
						atributos.put("FLIO_LINDERO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LINDERO_NEW", null);
						atributos.put("FLIO_LINDERO", null);
					}
				}
			}else if(atributo.equals("fechaApertura".toUpperCase())){
				
				// The opening date is compared through comparar.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_FECHA_APERTURA_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_FECHA_APERTURA", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_FECHA_APERTURA_NEW", propiedadActual);
						atributos.put("FLIO_FECHA_APERTURA", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_FECHA_APERTURA_NEW", null);
						atributos.put("FLIO_FECHA_APERTURA", null);
					}
				}
			}else if(atributo.equals("definitivo".toUpperCase())){
				
				// The definitivo value is compared as returned by its getter.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_DEFINITIVO_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_DEFINITIVO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_DEFINITIVO_NEW", propiedadActual);
						atributos.put("FLIO_DEFINITIVO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_DEFINITIVO_NEW", null);
						atributos.put("FLIO_DEFINITIVO", null);
					}
				}
			}else if(atributo.equals("directo".toUpperCase())){
				
				// The directo value follows the same pattern.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_DIRECTO_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_DIRECTO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_DIRECTO_NEW", propiedadActual);
						atributos.put("FLIO_DIRECTO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_DIRECTO", null);
						atributos.put("FLIO_DIRECTO_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdAnotacion".toUpperCase())){
				
				// lastIdAnotacion is compared as a plain value.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LAST_ID_ANOTACION_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LAST_ID_ANOTACION", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_ANOTACION_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_ANOTACION", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_ANOTACION", null);
						atributos.put("FLIO_LAST_ID_ANOTACION_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdDireccion".toUpperCase())){
				
				// lastIdDireccion maps to FLIO_LAST_ID_DIRECCION keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LAST_ID_DIRECCION_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LAST_ID_DIRECCION", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_DIRECCION_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_DIRECCION", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_DIRECCION", null);
						atributos.put("FLIO_LAST_ID_DIRECCION_NEW", null);
					}
				}	
			}else if(atributo.equals("lastIdSalvedad".toUpperCase())){
				
				// lastIdSalvedad maps to FLIO_LAST_ID_SALVEDAD keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LAST_ID_SALVEDAD_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LAST_ID_SALVEDAD", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_SALVEDAD_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_SALVEDAD", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_SALVEDAD", null);
						atributos.put("FLIO_LAST_ID_SALVEDAD_NEW", null);
					}
				}
			}else if(atributo.equals("codCatastralAnterior".toUpperCase())){
				
				// codCatastralAnterior maps to FLIO_COD_CATASTRAL_ANT keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_COD_CATASTRAL_ANT_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_COD_CATASTRAL_ANT", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_COD_CATASTRAL_ANT_NEW", propiedadActual);
						atributos.put("FLIO_COD_CATASTRAL_ANT", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_COD_CATASTRAL_ANT", null);
						atributos.put("FLIO_COD_CATASTRAL_ANT_NEW", null);
					}
				}		
			}else if(atributo.equals("radicacion".toUpperCase())){
				
				// Radicación changes are counted under FLIO_RADICACION keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_RADICACION_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_RADICACION", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_RADICACION_NEW", propiedadActual);
						atributos.put("FLIO_RADICACION", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_RADICACION", null);
						atributos.put("FLIO_RADICACION_NEW", null);
					}
				}		
			}else if(atributo.equals("usuarioGrabacion".toUpperCase())){
			
				// usuarioGrabacion is compared as returned by its getter, not reduced to an id
				// like usuarioCreacion.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_USUARIO_GRAB_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_USUARIO_GRAB", propiedadActual2);
				}else{
					
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_USUARIO_GRAB_NEW", propiedadActual);
						atributos.put("FLIO_USUARIO_GRAB", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_USUARIO_GRAB", null);
						atributos.put("FLIO_USUARIO_GRAB_NEW", null);
					}
				}		
			
			}
			else if(atributo.equals("lastIdAnotacionTMP".toUpperCase())){
				
				// The temporary last-anotación id maps to FLIO_LAST_ID_ANOTACION_TMP keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LAST_ID_ANOTACION_TMP_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LAST_ID_ANOTACION_TMP", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP", null);
						atributos.put("FLIO_LAST_ID_ANOTACION_TMP_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdDireccionTMP".toUpperCase())){
				
				// The temporary last-dirección id maps to FLIO_LAST_ID_DIRECCION_TMP keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LAST_ID_DIRECCION_TMP_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LAST_ID_DIRECCION_TMP", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP", null);
						atributos.put("FLIO_LAST_ID_DIRECCION_TMP_NEW", null);
					}
				}	
			}else if(atributo.equals("lastIdSalvedadTMP".toUpperCase())){
				
				// The temporary last-salvedad id maps to FLIO_LAST_ID_SALVEDAD_TMP keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LAST_ID_SALVEDAD_TMP_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LAST_ID_SALVEDAD_TMP", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP", null);
						atributos.put("FLIO_LAST_ID_SALVEDAD_TMP_NEW", null);
					}
				}
			}else if(atributo.equals("inconsistente".toUpperCase())){
				
				// The inconsistente value is compared as returned by its getter.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_INCONSISTENTE_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_INCONSISTENTE", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_INCONSISTENTE_NEW", propiedadActual);
						atributos.put("FLIO_INCONSISTENTE", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_INCONSISTENTE", null);
						atributos.put("FLIO_INCONSISTENTE_NEW", null);
					}
				}
			}else if(atributo.equals("ordenLPAD".toUpperCase())){
				
				// setOrdenLPAD gives ORDENLPAD and maps to FLIO_ORDEN_LPAD keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_ORDEN_LPAD_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_ORDEN_LPAD", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_ORDEN_LPAD_NEW", propiedadActual);
						atributos.put("FLIO_ORDEN_LPAD", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_ORDEN_LPAD", null);
						atributos.put("FLIO_ORDEN_LPAD_NEW", null);
					}
				}
			}else if(atributo.equals("lastIdHistorialEstados".toUpperCase())){
				
				// lastIdHistorialEstados maps to FLIO_LAST_ID_ESTADO_HISTO keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_LAST_ID_ESTADO_HISTO_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_LAST_ID_ESTADO_HISTO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_LAST_ID_ESTADO_HISTO_NEW", propiedadActual);
						atributos.put("FLIO_LAST_ID_ESTADO_HISTO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_LAST_ID_ESTADO_HISTO", null);
						atributos.put("FLIO_LAST_ID_ESTADO_HISTO_NEW", null);
					}
				}
				
			}else if(atributo.equals("comentario".toUpperCase())){
				
				// Comment changes are counted under FLIO_COMENTARIO keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_COMENTARIO_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_COMENTARIO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_COMENTARIO_NEW", propiedadActual);
						atributos.put("FLIO_COMENTARIO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_COMENTARIO", null);
						atributos.put("FLIO_COMENTARIO_NEW", null);
					}
				}
				
				
				
			}
			else if(atributo.equals("nombreLote".toUpperCase())){
				
				// The lot name is compared and counted under FLIO_NOMBRE_LOTE keys.
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);
						atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_NOMBRE_LOTE", null);
						atributos.put("FLIO_NOMBRE_LOTE_NEW", null);
					}
				}	
				
			}
			else if(atributo.equals("nombreLote".toUpperCase())){
				
				if(nuevo!=null&&anterior==null){
					atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("FLIO_NOMBRE_LOTE_NEW", propiedadActual);
						atributos.put("FLIO_NOMBRE_LOTE", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("FLIO_NOMBRE_LOTE", null);
						atributos.put("FLIO_NOMBRE_LOTE_NEW", null);
					}
				}	
				
			}
			else if(atributo.equals("circulo".toUpperCase())){
				
				// The círculo is compared as returned by its getter.
				if(nuevo!=null&&anterior==null){
					atributos.put("ID_CIRCULO_NEW", propiedadActual);			
				}else if(nuevo==null && anterior!=null){
					atributos.put("ID_CIRCULO", propiedadActual2);
				}else{
					if(!comparar(propiedadActual, propiedadActual2)){
						atributos.put("ID_CIRCULO_NEW", propiedadActual);
						atributos.put("ID_CIRCULO", propiedadActual2);
						diferencias++;
					}else{
						atributos.put("ID_CIRCULO", null);
						atributos.put("ID_CIRCULO_NEW", null);
					}
				}	
			}
		}
		
		// Number of differing properties; the folio audit method saves only when it is positive,
		// unless the operation is a delete.
		return diferencias;
	}


    /**
     * Finds a public no-argument getter for a setter by trying, in order, getX, getXs, getXes and
     * isX, where X is the setter name after its first three characters; it returns null if none
     * exists. Example: addAnotacion tries getAnotacion, getAnotacions, getAnotaciones and then
     * isAnotacion. Only NoSuchMethodException is caught, and object must not be null.
     */
    private static Method getGetterMethod(Object object, Method setter) {
        // Dropping the first three characters works for both set and add prefixes.
        String sourceProperty = setter.getName().substring(
                3);

        // Se buscan los distintos tipos de getter que puede tener la propiedad
        // para encontrarlo
        String getterMethodName = "get" + sourceProperty;

        Method getter = null;

        try {
            // getMethod searches public methods, inherited ones included, on the runtime class.
            getter = object.getClass().getMethod(getterMethodName);
        }
        catch (NoSuchMethodException nsme) {
            // A plural form with s is tried for add methods whose getter returns a collection.
            getterMethodName = "get" + sourceProperty + "s";
            try {
                getter = object.getClass().getMethod(getterMethodName);
            }
            catch (NoSuchMethodException nsme2) {
                // The es plural covers names such as Anotacion, whose getter is getAnotaciones.
                getterMethodName = "get" + sourceProperty + "es";
                try {
                    getter = object.getClass().getMethod(getterMethodName);
                }
                catch (NoSuchMethodException nsme3) {
                    // isX is tried last, so a class with both getX and isX is always read through
                    // getX.
                    getterMethodName = "is" + sourceProperty;
                    try {
                        getter = object.getClass().getMethod(getterMethodName);
                    }
                    catch (NoSuchMethodException e) {
                        // getter inexistente
                    }
                }
            }
        }

        // null tells every handler to skip this setter.
        return getter;
    }

    /**
     * Null-safe equality used by every handler: true when both are null, false when exactly one
     * is, otherwise obj1.equals(obj2). Example: comparar(null, null) is true and comparar("A",
     * null) is false. Since equals is used, values of different classes such as Integer 5 and Long
     * 5 compare unequal.
     */
    public boolean comparar(Object obj1, Object obj2) {
        // controlar a nulos

        if ((obj1 != null && obj2 == null) || (obj1 == null && obj2 != null)) {
            // Exactly one side null counts as a difference.
            return false;
        }

        if (obj1 == null && obj2 == null) {
            // Both null counts as equal, so the handlers write null to both keys in that case.
            return true;
        }
        else {
            // No toman valores nulos
            return obj1.equals(obj2);
        }

    }

    /**
     * Recorre los setters y, por cada propiedad conocida, guarda en el mapa de
     * atributos el valor de minuta (columna _NEW) y el de minuta2 (columna
     * anterior). Si solo hay una de las dos minutas se guarda solo su valor;
     * si estan ambas y los valores coinciden, ambas columnas quedan en nulo.
     *
     * @return cantidad de propiedades con valores distintos entre las dos minutas
     */
    private int setMapFromMinuta(Object minuta, Object minuta2, List setters) throws Exception {
        // Counts differing minuta properties when both minutas are given.
        int cont = 0;
        String atributo;
        for (Iterator i = setters.iterator(); i.hasNext();) {
            Method setter = (Method) i.next();
            // The getter is resolved on minuta when present, otherwise on minuta2.
            Method getterActual = (minuta != null) ? getGetterMethod(minuta, setter) : getGetterMethod(minuta2, setter);

            if (getterActual == null) {
                continue; // siguiente setter
            }

            // With minuta null both values come from minuta2.
            Object propiedadActual = (minuta == null) ? getterActual.invoke(minuta2) : getterActual.invoke(minuta);
            Object propiedadActual2 = (minuta2 != null) ? getterActual.invoke(minuta2) : null;

            //NO COMPARAR LA LISTA 
            if (propiedadActual instanceof List) {
                continue;
            }

            // A property is skipped only when both values are null. So when both minutas are
            // given and only minuta holds null, the minuta2 value is written to the map and the
            // pair adds to the count.
            if (propiedadActual == null && propiedadActual2 == null) {
                continue;
            }

            atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();

            // ID_MINUTA takes the new value on insert and update and the old one on delete, and is
            // never counted.
            if (atributo.equals("idMinuta".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("ID_MINUTA", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("ID_MINUTA", propiedadActual2);
                }
                else {
                    atributos.put("ID_MINUTA", propiedadActual);
                }
            }
            else if (atributo.equals("comentario".toUpperCase())) {
                // Comments are compared with comparar under MNTA_COMENTARIO keys.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_COMENTARIO_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_COMENTARIO", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_COMENTARIO_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_COMENTARIO", propiedadActual2);
                        cont++;
                    }
                    else {
                        // Equal values still write both keys as null.
                        atributos.put("MNTA_COMENTARIO", null);
                        atributos.put("MNTA_COMENTARIO_NEW", null);
                    }
                }
            }
            else if (atributo.equals("estado".toUpperCase())) {
                // The estado value is compared as returned by its getter, not reduced to an id.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_ESTADO_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_ESTADO", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_ESTADO_NEW", propiedadActual);
                        atributos.put("MNTA_ESTADO", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_ESTADO", null);
                        atributos.put("MNTA_ESTADO_NEW", null);
                    }
                }
            }
            else if (atributo.equals("fechaCreacion".toUpperCase())) {
                // Creation dates are compared through comparar.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_FECHA_CREACION_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_FECHA_CREACION",
                                  propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_FECHA_CREACION_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_FECHA_CREACION",
                                      propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_FECHA_CREACION",
                                      null);
                        atributos.put("MNTA_FECHA_CREACION_NEW",
                                      null);
                    }
                }
            }
            else if (atributo.equals("normal".toUpperCase())) {
                // The normal value follows the plain compare-and-count pattern.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_NORMAL_NEW", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_NORMAL", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_NORMAL_NEW", propiedadActual);
                        atributos.put("MNTA_NORMAL", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_NORMAL", null);
                        atributos.put("MNTA_NORMAL_NEW", null);
                    }
                }
            }
            else if (atributo.equals("numeroFolios".toUpperCase())) {
                // numeroFolios maps to MNTA_NUM_FOLIOS keys.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_NUM_FOLIOS_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_NUM_FOLIOS", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_NUM_FOLIOS_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_NUM_FOLIOS", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_NUM_FOLIOS", null);
                        atributos.put("MNTA_NUM_FOLIOS_NEW", null);
                    }
                }
            }
            else if (atributo.equals("unidades".toUpperCase())) {
                // Unit counts follow the same pattern under MNTA_UNIDADES keys.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_UNIDADES_NEW", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_UNIDADES", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_UNIDADES_NEW", propiedadActual);
                        atributos.put("MNTA_UNIDADES", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_UNIDADES", null);
                        atributos.put("MNTA_UNIDADES_NEW", null);
                    }
                }
            }
            else if (atributo.equals("valor".toUpperCase())) {
                // valor maps to MNTA_VALOR keys.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_VALOR_NEW", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_VALOR", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_VALOR_NEW", propiedadActual);
                        atributos.put("MNTA_VALOR", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_VALOR", null);
                        atributos.put("MNTA_VALOR_NEW", null);
                    }
                }
            }
            else if (atributo.equals("categoria".toUpperCase())) {
                // The id getter is resolved on the runtime class of the first non-null value
                // (minuta's, or minuta2's when that is null) and then invoked on both values. It throws
                // NoSuchMethodException, which propagates out of the method, if that class has no
                // public method of this name.
                Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdCategoria");

                // Insert stores the new category id only; delete stores the old one only.
                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    atributos.put("ID_CATEGORIA_NEW", idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
                    atributos.put("ID_CATEGORIA", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_CATEGORIA_NEW", idUsuario);
                        atributos.put("ID_CATEGORIA", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_CATEGORIA_NEW", null);
                        atributos.put("ID_CATEGORIA", null);
                    }
                }
            }
            else if (atributo.equals("oficinaCategoriaAsignada".toUpperCase())) {
                // oficinaCategoriaAsignada is reduced to getIdOficinaOrigen and stored under
                // ID_OFICINA_ORIGEN keys.
                Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdOficinaOrigen");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    atributos.put("ID_OFICINA_ORIGEN_NEW", idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
                    atributos.put("ID_OFICINA_ORIGEN", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_OFICINA_ORIGEN_NEW", idUsuario);
                        atributos.put("ID_OFICINA_ORIGEN", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_OFICINA_ORIGEN_NEW", null);
                        atributos.put("ID_OFICINA_ORIGEN", null);
                    }
                }
            }
            else if (atributo.equals("repartoNotarial".toUpperCase())) {
                // The notarial reparto is reduced to getIdRepartoNotarial.
                Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdRepartoNotarial");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    atributos.put("ID_REPARTO_NOTARIAL_NEW",
                                  idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
                    atributos.put("ID_REPARTO_NOTARIAL", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_REPARTO_NOTARIAL_NEW",
                                      idUsuario);
                        atributos.put("ID_REPARTO_NOTARIAL", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_REPARTO_NOTARIAL_NEW",
                                      null);
                        atributos.put("ID_REPARTO_NOTARIAL", null);
                    }
                }
            }
            else if (atributo.equals("circuloNotarial".toUpperCase())) {
                // circuloNotarial is reduced to getIdCirculo under ID_CIRCULO_NOTARIAL keys.
                Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdCirculo");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    atributos.put("ID_CIRCULO_NOTARIAL_NEW",
                                  idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
                    atributos.put("ID_CIRCULO_NOTARIAL", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_CIRCULO_NOTARIAL_NEW",
                                      idUsuario);
                        atributos.put("ID_CIRCULO_NOTARIAL", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_CIRCULO_NOTARIAL_NEW",
                                      null);
                        atributos.put("ID_CIRCULO_NOTARIAL", null);
                    }
                }
            }
            else if (atributo.equals("usuarioAnula".toUpperCase())) {
                // usuarioAnula is stored under the ID_USUARIO keys by getIdUsuario.
                Method getId = (propiedadActual != null ? propiedadActual : propiedadActual2).getClass().getMethod("getIdUsuario");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    atributos.put("ID_USUARIO_NEW", idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);
                    atributos.put("ID_USUARIO", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getId.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getId.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_USUARIO_NEW", idUsuario);
                        atributos.put("ID_USUARIO", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_USUARIO_NEW", null);
                        atributos.put("ID_USUARIO", null);
                    }
                }
            }
            else if (atributo.equals("fechaAnula".toUpperCase())) {
                // fechaAnula maps to MNTA_FECHA_ANUL keys.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_FECHA_ANUL_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_FECHA_ANUL", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_FECHA_ANUL_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_FECHA_ANUL",
                                      propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_FECHA_ANUL", null);
                        atributos.put("MNTA_FECHA_ANUL_NEW",
                                      null);
                    }
                }
            }
            else if (atributo.equals("numModificaciones".toUpperCase())) {
                // numModificaciones is compared as returned by its getter.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_NUM_MODIFICACIONES_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_NUM_MODIFICACIONES",
                                  propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_NUM_MODIFICACIONES_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_NUM_MODIFICACIONES",
                                      propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_NUM_MODIFICACIONES",
                                      null);
                        atributos.put("MNTA_NUM_MODIFICACIONES_NEW",
                                      null);
                    }
                }
            }
        }
        // The number of differing properties; the minuta audit method saves only when it is
        // positive, unless the operation is a delete.
        return cont;
    }
}
