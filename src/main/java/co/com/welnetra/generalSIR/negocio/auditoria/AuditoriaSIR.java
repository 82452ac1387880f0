package co.com.welnetra.generalSIR.negocio.auditoria;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.AuditoriaSIRDAO;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Records audit entries for SIR operations by reading the terminal data of a turn
 * and storing the collected attributes.
 */
public class AuditoriaSIR {
	
	/**
	 * Shared by every method on this instance and never reassigned, so keys written by one call
	 * stay in the map until a later call overwrites them. Each method overwrites the same fixed
	 * set of keys, plus whatever setMapFrom adds.
	 */
	private Map atributos = new HashMap();
	/**
	 * Records a change to an annotation. nuevo alone means INSERT, anterior alone means DELETE,
	 * and any other combination, including both null, means UPDATE. The record is written only
	 * when setMapFrom reports at least one change or the operation is DELETE. Nothing is written
	 * when the turn has no terminal data.
	 */
	public void guardarAuditoriaAnotacion(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // When this map is null or empty the method returns before setMapFrom runs, so
		      // atributos is left as the previous call left it.
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        cambios = setMapFrom(nuevo, anterior);
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
		          // A delete is always recorded. The count is forced to 1 here, even when
		          // setMapFrom reports no changed values.
		          cambios = 1;
		        } else {
		          atributos.put("OPERACION", "UPDATE");
		        } 
		        // Values are copied by the keys user, host, logonTime and address. A key absent
		        // from the terminal map is stored as a null value, which HashMap accepts.
		        atributos.put("USERNAME", datosTerminal.get("user"));
		        // OSUSER is always stored with a null value.
		        atributos.put("OSUSER", null);
		        atributos.put("TERMINAL", datosTerminal.get("host"));
		        atributos.put("PROGRAM", "SIR");
		        atributos.put("LOGON_TIME", datosTerminal.get("logonTime"));
		        atributos.put("INSTANCE_ID", "SNRSIR");
		        atributos.put("IP_TERMINAL", datosTerminal.get("address"));
		      } else {
		        // Closes the DAO connection before the early return, since no write follows on
		        // this path.
		        sirdao.cerrarConexion();
		        return;
		      } 
		    } catch (Exception ex) {
		      // Any failure while reading terminal data or building the map is only logged, and
		      // execution falls through to the save below. If getDatosTerminal fails, cambios is
		      // still 0 and nothing is written. A failure after setMapFrom has returned keeps its
		      // count, so the save can run with a partly filled map.
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      // Requires a positive count from setMapFrom or the forced 1 for a delete.
		      if (cambios > 0)
		        sirdao.guardarAuditoriaAnotacion(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Same flow as guardarAuditoriaAnotacion for a citizen record, written through
		   * guardarAuditoriaCiudadano.
		   */
		  public void guardarAuditoriaCiudadano(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        cambios = setMapFrom(nuevo, anterior);
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0) {
		        sirdao.guardarAuditoriaCiudadano(atributos);
		      } else {
		        sirdao.cerrarConexion();
		      }
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Same flow as guardarAuditoriaAnotacion, written through
		   * guardarAuditoriaNaturalezaJuridica.
		   */
		  public void guardarAuditoriaNaturalezaJuridica(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        cambios = setMapFrom(nuevo, anterior);
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaNaturalezaJuridica(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Same flow as guardarAuditoriaAnotacion, written through guardarAuditoriaDireccion.
		   */
		  public void guardarAuditoriaDireccion(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        cambios = setMapFrom(nuevo, anterior);
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaDireccion(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Always recorded as INSERT and written without a change count, so every call whose turn
		   * has terminal data produces a record. setMapFrom runs before the terminal lookup, so
		   * atributos is filled from solicitudFolio even when the method then returns early.
		   */
		  public void guardarAuditoriaSolicitudFolio(Object solicitudFolio, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
		      setMapFrom(solicitudFolio, null);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      // Written unconditionally. If the first block failed, whatever atributos holds at
		      // that point is what gets saved.
		      sirdao.guardarAuditoriaSolicitudFolio(atributos);
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * setMapFrom runs before the terminal lookup here, so atributos changes even when the
		   * method returns for missing terminal data. The write goes through
		   * guardarAuditoriaCiudadanoAnotacion.
		   */
		  public void guardarAuditoriaAnotacionCiudadano(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaCiudadanoAnotacion(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Same order as guardarAuditoriaAnotacionCiudadano, with setMapFrom first. The write
		   * goes through guardarAuditoriaComplementacion.
		   */
		  public void guardarAuditoriaComplementacion(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaComplementacion(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * No change count is kept. The record is written on every call with terminal data,
		   * including an UPDATE where nothing differs, and a DELETE needs no forced count.
		   */
		  public void guardarAuditoriaSalvedadFo(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      // Written unconditionally, as in guardarAuditoriaSolicitudFolio.
		      sirdao.guardarAuditoriaSalvedadFolio(atributos);
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Same flow as guardarAuditoriaSalvedadFo, and written through the same
		   * guardarAuditoriaSalvedadFolio call.
		   */
		  public void guardarAuditoriaSalvedadAn(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      sirdao.guardarAuditoriaSalvedadFolio(atributos);
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  
		  /**
		   * setMapFrom runs before the terminal lookup. A delete is forced to count as one change,
		   * and the write goes through guardarAuditoriaRelCancelacion.
		   */
		  public void guardarAuditoriaRelCancelacion(Object nuevo, Object anterior, String idTurno)
			throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaRelCancelacion(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * setMapFrom runs before the terminal lookup. The write goes through
		   * guardarAuditoriaMinuta only when the count is positive.
		   */
		  public void guardarAuditoriaMinuta(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      ex.getMessage();
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaMinuta(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * setMapFrom runs before the terminal lookup. The write goes through
		   * guardarAuditoriaRelBloqueoFolio.
		   */
		  public void guardarAuditoriaRelBloqueofolio(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaRelBloqueoFolio(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * setMapFrom runs before the terminal lookup. The write goes through
		   * guardarAuditoriaFolioDerivado.
		   */
		  public void guardarAuditoriaFolioDerivado(Object nuevo, Object anterior, String idTurno)
		    throws GeneralSIRException {
		    int cambios = 0;
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    try {
		      cambios = setMapFrom(nuevo, anterior);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        if (nuevo != null && anterior == null) {
		          atributos.put("OPERACION", "INSERT");
		        } else if (nuevo == null && anterior != null) {
		          atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaFolioDerivado(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }

		  /**
		   * Records the removal of a folio request through the same DAO call used for its
		   * insertion, with OPERACION set to DELETE.
		   */
		  public void guardarAuditoriaSolicitudFolioEliminar(Object solicitudFolio, String idTurno)
		    throws GeneralSIRException {
		    AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
		    int cambios = 0;
		    try {
		      // solicitudFolio is passed as the previous value so setMapFrom sees a removal.
		      // Unlike the other delete paths, the count is not forced to 1, so nothing is written
		      // unless setMapFrom reports a positive count.
		      cambios = setMapFrom(null, solicitudFolio);
		      Map datosTerminal = sirdao.getDatosTerminal(idTurno);
		      if (datosTerminal != null && !datosTerminal.isEmpty()) {
		        atributos.put("OPERACION", "DELETE");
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
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		    } 
		    try {
		      if (cambios > 0)
		        sirdao.guardarAuditoriaSolicitudFolio(atributos); 
		    } catch (SQLException ex) {
		      Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, (String)null, ex);
		      throw new GeneralSIRException(ex.getMessage());
		    } 
		  }
		
}
