/*
 * Wraps the validation and lookup queries of ValidacionesSIRDAO in one business-layer API. Each
 * public method builds its own ValidacionesSIRDAO, runs one query (three in isTestamentoTMP), and
 * returns the result either as is or after a small change: a count becomes a boolean, a number is
 * incremented, text is upper-cased, or a returned turn is compared. Any SQLException becomes a
 * GeneralSIRException whose Spanish message names the inputs, with the SQLException kept as its
 * cause. The class has no fields, so calls share no state and can come in any order. Some methods
 * also call cerrarConexion in a finally block.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.ValidacionesSIRDAO;
import co.com.welnetra.generalSIR.dao.util.Utilidades;

import java.sql.SQLException;
import java.util.List;

/**
 * Holds no fields, so one instance can serve many callers, and a new instance behaves exactly like
 * an existing one.
 */
public class ValidacionesSIR {
    /**
     * Has nothing to set up, because every method creates its own DAO.
     */
    public ValidacionesSIR() {
    }

    /**
     * Returns the DAO's boolean unchanged. Only a failed query becomes a GeneralSIRException, and
     * its message names the turn and includes the driver's text.
     */
    public boolean isTurnoMatriculasTemporales(String turno) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.isTurnoMatriculasTemporales(turno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la validación del turno: " + turno + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Works like isTurnoMatriculasTemporales but calls the DAO's firma-registro query. The error
     * text is the same as that method's, so only the chained cause tells the two failures apart.
     */
    public boolean isTurnoMatriculasTemporalesByFirmaRegistro(String turno) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.isTurnoMatriculasTemporalesByFirmaRegistro(turno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la validación del turno: " + turno + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * On failure, this method passes the driver message through Utilidades.mensajeErrorOracle with
     * the code "ORA-20001" instead of adding it raw. Code that reads the exception text therefore
     * gets a different format here than from the other methods.
     */
    public boolean isCambioMatriculaCertRegistro(String turno, String matricula) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.isCambioMatriculaCertRegistro(turno, matricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la validación del turno: " + turno + " : " + Utilidades.mensajeErrorOracle(ex.getMessage(), "ORA-20001"), ex);
        }
    }

    /**
     * Returns the DAO's raw List as is. The type of its elements depends on ValidacionesSIRDAO,
     * and callers must cast them.
     */
    public List TurnosSGD_NoLeidos(String circulo) throws GeneralSIRException {

        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.TurnosSGD_NoLeidos(circulo);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la consulta de los turnos del circulo: " + circulo + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Mirrors TurnosSGD_NoLeidos with the read-turns query. Both methods build the same error
     * text, so the message alone does not say which list failed.
     */
    public List TurnosSGD_Leidos(String circulo) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.TurnosSGD_Leidos(circulo);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la consulta de los turnos del circulo: " + circulo + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Takes the four parts of a turn identifier (year, circle, process, turn) in that order and
     * returns the DAO's String result. The error message includes only idTurno, even though it
     * says "circulo".
     */
    public String TurnosReencolarSGD(String anio, String idCirculo, String idProceso, String idTurno) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.TurnosReencolarSGD(anio, idCirculo, idProceso, idTurno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la consulta de los turnos del circulo: " + idTurno + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Passes both dates to consultarTurnosPorFechaSGD as unparsed Strings, so their format must
     * match what the DAO query expects. The DAO's String result is returned unchanged.
     */
    public String TurnosPorFechaSGD(String fechaInicio, String fechaFin) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.consultarTurnosPorFechaSGD(fechaInicio, fechaFin);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la consulta de los turnos a partir del " +
                "día: " + fechaInicio + " hasta el día: " + fechaFin + ". " + ex.getMessage(), ex);
        }
    }

    /**
     * Differs from TurnosPorFechaSGD only in calling depurarTurnosPorFechaSGD. The error text is
     * the same, including its wording about a query ("consulta").
     */
    public String TurnosDepurarPorFechaSGD(String fechaInicio, String fechaFin) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.depurarTurnosPorFechaSGD(fechaInicio, fechaFin);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la consulta de los turnos a partir del " +
                "día: " + fechaInicio.toString() + " hasta el día: " + fechaFin + ". " + ex.getMessage(), ex);
        }
    }

    /**
     * Takes the folio (idMatricula) first and the annotation second. getAnotacionNtcnOrden takes
     * the same two values in the opposite order, so check argument order when calling either one.
     */
    public String NumeroAnotacionAsociadas(String idMatricula, String idAnotacion) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.numeroAnotacionesAsociadas(idMatricula, idAnotacion);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar  de consultar el folio " + idMatricula.toString() +", " +
                "si posee mas de una anotacion asociada a otros folios." + ex.getMessage(), ex);
        }
    }

    /**
     * Delegates to HorarioNoHabil_RadicarRepartoNotarial and returns its String unchanged. The
     * error message names only the circle, not tipoRepartoNotarial.
     */
    public String HorarioNotarial(String idCirculo, String tipoRepartoNotarial) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.HorarioNoHabil_RadicarRepartoNotarial(idCirculo, tipoRepartoNotarial);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar  de consultar el horario de Reporto Notarial para el circulo " +
                idCirculo.toString() + "." + ex.getMessage(), ex);
        }
    }

    /**
     * Runs a single isCambioMatriculaCertRegistro check with fixed values. The result is
     * discarded, and only an error message is printed, to standard output.
     */
    public static void main(String[] args) {
        ValidacionesSIR validacion = new ValidacionesSIR();
        try {
            validacion.isCambioMatriculaCertRegistro("2009-999-1-502", "999-2");
        } catch (GeneralSIRException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Checks a folio (matricula) rather than a turn, and returns the DAO's boolean unchanged.
     */
    public boolean isMatriculaTemporales(String matricula) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.isMatriculaTemporales(matricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la validación de la matricula: " + matricula + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Takes the annotation first and the folio second, the reverse of NumeroAnotacionAsociadas. It
     * returns the DAO's String as is.
     */
    public String getAnotacionNtcnOrden(String idAnotacion, String idMatricula) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.getAnotacionNtcnOrden(idAnotacion, idMatricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la obtencion de NTCN_ORDEN de la anotacion: "
                    + idAnotacion + " de la matricula: " + idMatricula + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Returns the DAO's boolean for whether the folio is blocked. In the error text, the driver
     * message follows the folio id with no separator.
     */
    public boolean isEstadoFolioBloqueado(String id_matricula) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.isEstadoFolioBloqueado(id_matricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la obtencion de ID_ESTADO de la " +
                "matricula: " + id_matricula + ex.getMessage(), ex);
        }
    }

    /**
     * Returns the DAO's boolean for the circle. As in isEstadoFolioBloqueado, the driver message
     * is added directly after the id.
     */
    public boolean circuloCobraImpuestos(String id_circulo) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.circuloCobraImpuestos(id_circulo);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la obtencion de crcl_cobro_impuesto del" +
                " circulo: " + id_circulo + ex.getMessage(), ex);
        }
    }

    /**
     * Returns one more than the DAO's maximum, so the value is the next version number to use. For
     * example, a stored maximum of 3 gives 4, and a DAO result of 0 gives 1. Because the result is
     * computed before the finally block runs, the connection is closed after the value is ready
     * and also when the query fails.
     */
    public int getMaxVersion(String idTipoNota) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.getMaxVersion(idTipoNota) + 1;
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la obtencion de TRNO_ID_FASE del" +
                " turno: " + idTipoNota + ex.getMessage(), ex);

        } finally {
            // Runs on both the success path and the exception path, after the return value or the
            // wrapped exception has been produced.
            validacionesSIRDAO.cerrarConexion();
        }
    }

    /**
     * Turns the DAO's count into a boolean: any count above zero gives true, and zero or a
     * negative count gives false. For example, a count of 2 gives true and 0 gives false. The
     * connection is closed in finally either way.
     */
    public boolean isTurnoTestamentoValido(String idturno) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
            int cantidad = validacionesSIRDAO.isTurnoTestamentoValido(idturno);
            if (cantidad<=0){
                return false;
            }
            return true;
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al validar el turno: " + idturno + ex.getMessage(), ex);
        } finally {
            validacionesSIRDAO.cerrarConexion();
        }
    }
    
    /**
     * Uses the DAO's isTurnoTestamentoValidoSinCorreccion query and applies the same count rule as
     * the one-argument overload. Callers reach this version by passing the extra boolean argument.
     */
    public boolean isTurnoTestamentoValido(String idturno, boolean correccion) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
        int cantidad = validacionesSIRDAO.isTurnoTestamentoValidoSinCorreccion(idturno);
            if (cantidad<=0){
                return false;
            }
            return true;
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al validar el turno: " + idturno + ex.getMessage(), ex);
        } finally {
            validacionesSIRDAO.cerrarConexion();
        }
    }

    /**
     * Runs all three testament queries, one after another, before deciding. The result is true if
     * any count is positive. For example, counts of 0, 0 and 1 give true, and 0, 0 and 0 give
     * false. If any of the three queries throws, the method stops there and reports it as a
     * GeneralSIRException, after the finally block closes the connection.
     */
    public boolean isTestamentoTMP(String idTestamento) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
        int testamentoTmp = validacionesSIRDAO.isTestamentoTmp(idTestamento);
        int testadoresTmp = validacionesSIRDAO.testamentoHasTestadoresTMP(idTestamento);
        int encabezadoTmp = validacionesSIRDAO.isEncabesadoTmp(idTestamento);
        if (testamentoTmp>0||testadoresTmp>0||encabezadoTmp>0){
            return true;
        }
            return false;
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al validar el turno: " + idTestamento + ex.getMessage(), ex);
        } finally {
            validacionesSIRDAO.cerrarConexion();
        }
    }

    /**
     * Returns the DAO's raw List of payment methods for the circle. This method does not close the
     * connection itself.
     */
    public List getFormaPago(String idCirculo) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.formasDePago(idCirculo);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar las formas de pago del CIRCULO : "+idCirculo + ex.getMessage(), ex);
        }
    }
    /**
     * Takes no arguments and returns the DAO's raw List of franchises by bank. The error message
     * contains only the driver text.
     */
    public List getBancoFranquicia() throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.bancoFranquicia();
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar las Franquicias por Banco : " + ex.getMessage(), ex);
        }
    }
    /**
     * Returns the DAO's certificate type name for the request id unchanged. In the error message,
     * the driver text is added directly after the id.
     */
    public String getTipoCertificadoNombre(String idSolicitud) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.getTipoCertificadoNombre(idSolicitud);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la obtencion del tipo certificado nombre del " +
                " TPCR_NOMBRE del turno: " + idSolicitud + ex.getMessage(), ex);
        }
    }

    /**
     * Asks the DAO which turn has priority for the testament turn. The correction turn passes if
     * that answer is empty or equals turnoCorrecion exactly, with case counted. For example, if
     * the DAO returns "X" and turnoCorrecion is "X", the result is true; if turnoCorrecion is "Y",
     * it is false; if the DAO returns "", the result is true for any correction turn.
     */
    public boolean validarPrioridadTurno(String turnoCorrecion, String turnoTestamento) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
            String turnoPrioritario = validacionesSIRDAO.validarPrioridadTurno(turnoTestamento);
            if (turnoPrioritario.equals("") || turnoCorrecion.equals(turnoPrioritario)){
                return true;
            }
            return false;
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al validar el turno: " + turnoTestamento + ex.getMessage(), ex);
        } finally {
            validacionesSIRDAO.cerrarConexion();
        }
    }

	/**
	 * Takes no arguments and returns the DAO's raw List of departments grouped by circle. This
	 * method does not close the connection itself.
	 */
	public List getDepartamentosPorCirculo() throws GeneralSIRException {
		ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.getDepartamentosPorCirculo();
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar los circulos por departamento : " + ex.getMessage(), ex);
        }
	}

    /**
     * Returns the DAO's boolean for the user. The error message leaves out idUsuario and gives
     * only the driver text.
     */
    public boolean esUsuarioActivo(String idUsuario)throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.esUsuarioActivo(idUsuario);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar el usuario : "+ex.getMessage(), ex);
        }
    }

    /**
     * Takes the same four turn parts as TurnosReencolarSGD, in the same order, and returns the
     * DAO's String code. The error message names none of the inputs.
     */
    public String getCodigoPrimerUsuarioCalificador(String anio, String idCirculo, String idProceso, String idTurno)throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.getCodigoPrimerUsuarioCalificador(anio, idCirculo, idProceso, idTurno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar el turno : "+ex.getMessage(), ex);
        }
    }

    /**
     * Returns the DAO's boolean for whether the folio is in process. The error text is the same as
     * isMatriculaTemporales, so only the cause tells the two failures apart.
     */
    public boolean enTramiteFolio(String matricula) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.enTramiteFolio(matricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la validación de la matricula: " + matricula + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * respuesta starts as false, but that value is never returned by default. The method returns
     * only after the DAO call succeeds, and a failure throws instead.
     */
    public boolean esFolioNuevo(String turno,String id_matricula) throws GeneralSIRException{
        boolean respuesta = false;
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            respuesta = validacionesSIRDAO.esFolioNuevo(turno,id_matricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Error al verificar la validacion si el folio es nuevo, turno: "+turno+" matricula:" + id_matricula + " " + ex.getMessage(), ex);
        }
        return respuesta;
    }

    /**
     * Returns the DAO's int as is, without turning it into a boolean as the count checks do.
     * Callers must read the number themselves.
     */
    public int tieneCertificadoPosterior(String idMatricula, String anio, String idCirculo, String idProceso, String idTurno) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.tieneCertificadoPosterior(idMatricula, anio, idCirculo, idProceso, idTurno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar el turno : "+ex.getMessage(), ex);
        }
    }

    /**
     * Upper-cases the boundary text using the JVM's default locale, and passes a null result
     * through as null. For example, a DAO result of "norte con via" becomes "NORTE CON VIA".
     */
    public String getLinderoDeMatricula(String matricula) throws GeneralSIRException {
        String respuesta = null;
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            respuesta = validacionesSIRDAO.getLinderoDeMatricula(matricula);
            if (respuesta != null)
            	respuesta = respuesta.toUpperCase();
        } catch (SQLException ex) {
            throw new GeneralSIRException("Error cargando el lindero de la matricula "+matricula+": " + ex.getMessage(), ex);
        }
        return respuesta;
    }

    /**
     * Returns the DAO's boolean for the folio's annotations measured against the given type of
     * legal nature (tipoNaturalezaJuridica).
     */
    public boolean validarLinderos(String matricula, String tipoNaturalezaJuridica) throws GeneralSIRException{
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
            return validacionesSIRDAO.validarLinderos(matricula,tipoNaturalezaJuridica);
        } catch (SQLException ex){
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar las naturalezas juridicas de las anotaciones de la matricula : "
                                                + matricula + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Works like validarLinderos but narrows the check to the first derived annotation of type
     * idTipoAnotacion. Arguments go to the DAO in the same order they are received.
     */
    public boolean validarLinderosPrimeraAnotacionDerivada(String matricula, String tipoNaturalezaJuridica,String idTipoAnotacion) throws GeneralSIRException{
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
            return validacionesSIRDAO.validarLinderosPrimeraAnotacionDerivada(matricula,tipoNaturalezaJuridica,idTipoAnotacion);
        } catch (SQLException ex){
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar las naturalezas juridicas de la primera " +
                    "anotacion temporal derivada de la matricula : " + matricula + " : " + ex.getMessage(), ex);
        }
    }

    /**
     * Returns the DAO's raw List for the circle and turn. Note that the circle comes first here.
     */
    public List getMatriculaAntiguoSistemaAsociadaAlTurno(String circulo, String turno) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try {
            return validacionesSIRDAO.getMatriculaAntiguoSistemaAsociadaAlTurno(circulo,turno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar la matricula asociada al turno : "+ turno + " : "+ex.getMessage(), ex);
        }
    }

    /**
     * Takes no input and returns the DAO's int id as is. The connection is closed in finally on
     * success and on failure.
     */
    public int getIdZonaRegistral() throws GeneralSIRException{
    	ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
    	try{
    		return validacionesSIRDAO.getIdZonaRegistral();
    	} catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la obtencion del id de Zonas Registrales"+ ex.getMessage(), ex);
        } finally {
            validacionesSIRDAO.cerrarConexion();
        }
    }

    /**
     * Returns the DAO's boolean for the pair of legal-nature ids, then closes the connection in
     * finally. The error text names only idNaturalezaJuridica.
     */
    public boolean validarNaturalezaJuridica(String idNaturalezaJuridica,
    			String tipoNaturalezaJuridica) throws GeneralSIRException{
    	ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
    	try{
    		return validacionesSIRDAO.validarNaturalezaJuridica(idNaturalezaJuridica,tipoNaturalezaJuridica);
    	} catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la consulta de la naturaleza juridica: "+idNaturalezaJuridica + " " + ex.getMessage(), ex);
        } finally {
            validacionesSIRDAO.cerrarConexion();
        }
    }
    
    /**
     * Applies the same rule as isTurnoTestamentoValido, where a positive count means true, to the
     * DAO's re-annotation query. For example, a count of 1 gives true and 0 gives false.
     */
    public boolean isTurnoTestamentoValidoReanotacion(String idturno) throws GeneralSIRException {
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
            int cantidad = validacionesSIRDAO.isTurnoTestamentoValidoReanotacion(idturno);
            if (cantidad<=0){
                return false;
            }
            return true;
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al validar el turno: " + idturno + ex.getMessage(), ex);
        } finally {
            validacionesSIRDAO.cerrarConexion();
        }
    }
    
    /**
     * continuar starts as false but is returned only after the DAO call succeeds, so a failed
     * query raises an exception instead of denying access.
     */
    public boolean validarAccesoAPantallaAdminReporte(String usuario, String vista) throws GeneralSIRException{
        boolean continuar = false;
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
            continuar = validacionesSIRDAO.validarAccesoAPantallaAdminReporte(usuario, vista);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al validar el acceso a la vista " + vista + " del usuario " + usuario + ": " + ex.getMessage(), ex);
        }
        return continuar;
    }
    
    /**
     * Returns the DAO's display name for the view as is. A failure message names the view and
     * includes the driver text.
     */
    public String getNombreDeVista(String vista) throws GeneralSIRException{
    	String nombre_vista;
    	ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
    	try{
    		nombre_vista = validacionesSIRDAO.getNombreDeVista(vista);
    	} catch (SQLException ex)  {
    		throw new GeneralSIRException("Ocurrio consultando el nombre de la vista "+vista+" : "+ex.getMessage(),ex);
    	}
		return nombre_vista;
    }
    
    /**
     * Returns the DAO's boolean that decides whether the property type can be edited for the
     * folio.
     */
    public boolean habilitarEdicionTipoPredio(String matricula) throws GeneralSIRException{
        ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
        try{
            return validacionesSIRDAO.habilitarEdicionTipoPredio(matricula);
        } catch (SQLException ex){
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar las naturalezas juridicas para habilitar la edición del tipo de predio : "
                                                + matricula + " : " + ex.getMessage(), ex);
        }
    }
    
    /**
     * Returns the DAO's boolean for whether the act is in the request. The error message names
     * neither the request nor the act.
     */
    public boolean isActoInTurno(String idSolicitud, String idActo) throws GeneralSIRException {
		ValidacionesSIRDAO validacionesSIRDAO = new ValidacionesSIRDAO();
		try {
			return validacionesSIRDAO.isActoInTurno(idSolicitud, idActo);
		} catch (SQLException ex) {
			throw new GeneralSIRException("Ocurrio un error al tratar de validar: " + ex.getMessage(), ex);
		}
	}
    
}
