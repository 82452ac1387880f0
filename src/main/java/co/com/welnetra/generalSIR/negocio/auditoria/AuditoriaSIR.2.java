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

public class AuditoriaSIR {

    private Map atributos = new HashMap();

    /**
     * Guarda un historico de las operaciones que se hacen con los folios.
     * @param solicitudFolio1
     * @param solicitudFolio2
     * @param idTurno
     * @throws GeneralSIRException
     */
    public void guardarAuditoriaFolio(Object solicitudFolio1, Object solicitudFolio2, String idTurno) throws GeneralSIRException {

        // Each call builds its own DAO; the connection is closed here only when there is no
        // terminal data.
        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
        int sw = 0;
        
        try {
            // Must run before the puts below: setMapFrom replaces atributos with a new map, so
            // anything put earlier would be lost.
            sw = setMapFrom(solicitudFolio1, solicitudFolio2);

            Map datosTerminal = sirdao.getDatosTerminal(idTurno);

            // Without terminal data for the turn nothing is recorded, whatever setMapFrom
            // returned.
            if((datosTerminal == null) || (datosTerminal.isEmpty())){
                sirdao.cerrarConexion();
                return;
            }

            // solicitudFolio1 holds the new state and solicitudFolio2 the previous one: only new
            // is INSERT, only previous is DELETE, both is UPDATE.
            if ((solicitudFolio1 != null) && (solicitudFolio2 == null)) {
                atributos.put("OPERACION", "INSERT");
            } else if ((solicitudFolio1 == null) && (solicitudFolio2 != null)) {
                atributos.put("OPERACION", "DELETE");
                // A delete is always saved, even when setMapFrom returned 0.
                sw = 1;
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

        // Only a SQLException from the save reaches the caller, as GeneralSIRException.
        try {
            if(sw > 0){
                sirdao.guardarAuditoriaFolio(atributos);
            }
        } catch (SQLException ex) {
            Logger.getLogger(AuditoriaSIR.class.getName()).log(Level.SEVERE, null, ex);
            throw new GeneralSIRException(ex.getMessage());
        }
    }

    
    /**
     * Guarda un historico de las operaciones que se hacen con los documentos.
     * @param solicitudFolio1
     * @param solicitudFolio2
     * @param idTurno
     * @throws GeneralSIRException
     */
    public void guardarAuditoriaDocumento(Object solicitudFolio1, Object solicitudFolio2, String idTurno) throws GeneralSIRException {

        // Same flow as guardarAuditoriaFolio; only the DAO save call differs.
        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();
        int sw = 0;
        
        try {
            sw = setMapFrom(solicitudFolio1, solicitudFolio2);

            Map datosTerminal = sirdao.getDatosTerminal(idTurno);

            if((datosTerminal == null) || (datosTerminal.isEmpty())){
                sirdao.cerrarConexion();
                return;
            }

            if ((solicitudFolio1 != null) && (solicitudFolio2 == null)) {
                atributos.put("OPERACION", "INSERT");
            } else if ((solicitudFolio1 == null) && (solicitudFolio2 != null)) {
                atributos.put("OPERACION", "DELETE");
                sw = 1;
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
            if(sw > 0){
                sirdao.guardarAuditoriaDocumento(atributos);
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

        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();

        try {
            // A map with exactly five keys goes to setDatosTerminal; any other key count goes to
            // the profiles variant.
            if(infoTerminal.keySet().size() == 5){
                sirdao.setDatosTerminal(infoTerminal);
            } else {
                sirdao.setDatosTerminalPerfiles(infoTerminal);
            }
            
        } catch (SQLException ex) {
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

        AuditoriaSIRDAO sirdao = new AuditoriaSIRDAO();

        try {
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
            // rolId is required in every case. Any other combination of nulls deletes nothing and
            // raises no error.
            if((estacionId != null) && (rolId != null) && (usuarioId != null)){
                // The DAO methods take their arguments in different orders: user, role, station
                // here; station, role below.
                sirdao.deleteDatosTerminalusuarioRolEstacion(usuarioId, rolId, estacionId);
            } else if((estacionId != null) && (rolId != null) && (usuarioId == null)) {
                sirdao.deleteDatosTerminalRolEstacion(estacionId, rolId);
            } else if((estacionId == null) && (rolId != null) && (usuarioId != null)) {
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

        List setters = new ArrayList();
        // Each call starts a fresh map, so a previous audit's values never carry over.
        this.atributos = new HashMap();

        Method[] methods = null;

        // The class name is taken from the new object when present, else from the previous one,
        // and selects the handler below.
        String clase = ((objeto != null) ? objeto.getClass().getName() : objeto2.getClass().getName());

        if( objeto != null ){
            // getMethods returns public methods only, inherited ones included.
            methods = objeto.getClass().getMethods();
        } else if ( objeto2 != null ){
            methods = objeto2.getClass().getMethods();
        }

        for ( int i = 0; i < methods.length; i++ ) {
            // Methods starting with "add" are collected too; their names are cut the same way as
            // setters later.
            if ( methods[i].getName().startsWith( "set" ) || methods[i].getName().startsWith( "add" ) ) {
                setters.add( methods[i] );
            }
        }

        if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.SolicitudFolioEnhanced")) {

            // The handlers for SolicitudFolio, SalvedadFolio and SalvedadAnotacion do not return a
            // value, so for them this method gives 0. Only a DELETE, which forces the flag to 1,
            // gets saved.
            setMapFromSolicitudFolio ( objeto, objeto2, setters );

        } else if (clase.equals("gov.sir.core.negocio.modelo.jdogenie.AnotacionEnhanced")) {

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

            return setMapFromMinuta( objeto, objeto2, setters );
        }

        // Classes not listed map nothing and return 0.
        return 0;
    }

    /* Llena el mapa de atributos de auditoria con las propiedades de SolicitudFolio */
    private void setMapFromSolicitudFolio(Object solicitudFolio, Object solicitudFolio2, List setters) throws Exception {
        Method method;
        Iterator i = setters.iterator();
        String atributo;
        while( i.hasNext() ) {
            method = (Method) i.next();

            Method getter = null;
            Object value = null;
            Object value2 = null;


            // The getter is looked up on the new object when present, else on the previous one; a
            // null getter skips that setter.
            getter = (solicitudFolio != null) ? getGetterMethod( solicitudFolio, method ) : getGetterMethod( solicitudFolio2, method );

            if ( getter == null ) {
                continue;
            }

            // value comes from the new object, or from the previous one on a delete; value2 comes
            // from the previous object, or is null on an insert.
            value = (solicitudFolio == null ) ? getter.invoke( solicitudFolio2, new Object[0] ) : getter.invoke( solicitudFolio, new Object[0] );
            value2 = (solicitudFolio2 != null ) ? getter.invoke( solicitudFolio2, new Object[0] ) : null;

            // List and null values are never recorded. A property that is null in the new object
            // is skipped even if the previous object had a value.
            if ( value instanceof List ) {
                continue;
            } else if( value == null ){
                continue;
            } else if ( value.getClass().getName().equals( "gov.sir.core.negocio.modelo.jdogenie.UsuarioEnhanced" ) ) {

                // The user reference is stored by its id: ID_USUARIO_NEW from the new object and
                // ID_USUARIO from the previous one.
                Method getMatricula = value.getClass().getMethod("getIdUsuario", new Class[0]);

            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    Object matricula = getMatricula.invoke(value, new Object[0]);
                    atributos.put("ID_USUARIO_NEW", matricula);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null) ){
                    Object matricula = getMatricula.invoke(value2, new Object[0]);
                    atributos.put("ID_USUARIO" , matricula);

            	} else {
                    Object matricula = getMatricula.invoke(value, new Object[0]);
                    atributos.put("ID_USUARIO_NEW", matricula);
                    matricula = getMatricula.invoke(value2, new Object[0]);
                    atributos.put("ID_USUARIO", matricula);
                }
            }

            // Not an else of the user check. This and the user mapping run before the
            // property-name filter, so these keys are added whatever the setter is called.
            if( value.getClass().getName().equals( "gov.sir.core.negocio.modelo.jdogenie.SolicitudRegistroEnhanced" )){
//              Solicitud_id
                Method getMatricula = value.getClass().getMethod("getIdSolicitud", new Class[0]);

            	if ( (solicitudFolio != null) && (solicitudFolio2 == null) ) {
                    Object idSolicitud = getMatricula.invoke(value, new Object[0]);
                    atributos.put("ID_SOLICITUD", idSolicitud);

            	} else if( (solicitudFolio == null) && (solicitudFolio2 != null)  ){
                    Object idSolicitud = getMatricula.invoke(value2, new Object[0]);
                    atributos.put("ID_SOLICITUD", idSolicitud);

            	} else {
                    // On an update only the new request id is kept; there is no old/new pair for
                    // ID_SOLICITUD.
                    Object idSolicitud = getMatricula.invoke(value, new Object[0]);
                    atributos.put("ID_SOLICITUD", idSolicitud);
                }
            }

            // Drops the three-letter prefix and upper-cases the rest, e.g. "setIdMatricula" gives
            // "IDMATRICULA" and "addCirculo" would give "CIRCULO".
            atributo = method.getName().substring( 3, method.getName().length() ).toUpperCase();

            // Only these seven properties reach the column mapping below; every other property is
            // skipped.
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
            if(atributo.equals("idMatricula".toUpperCase().toUpperCase())){
            	
            	// ID_MATRICULA has no _NEW column; an update stores the new value.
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
            	
            	// From here on, the _NEW column takes the new object's value and the plain column
            	// the previous one; an update fills both.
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
    
}
