package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.TrasladoSIRDAO;
import co.com.welnetra.generalSIR.dao.util.Utilidades;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.sql.STRUCT;

/**
 * Each method creates its own TrasladoSIRDAO. TrasladoFolio and TrasladoFolioMasivo close the DAO
 * connection in finally, whether they succeed or fail.
 */
public class TrasladoSIR
{

    /**
     * Retorna en una lista en la posicion 0 el estado de la transacción si
     * retorna TRUE se realizó el traslado y se obtendran los nuevos certificados 
     * en la posicion 1 y el mensaje de error en la posicion 2 sí el paquete retorna false
     * @param matricula
     * @param circuloorigen
     * @param circulodestino
     * @param fundamentos
     * @param idUsuario
     * @param Tipo_traslado solo es igual a R cuando se va a volver a trasladar folios de 
     * una resolucion al mismo circulo destino
     * @return
     * @throws GeneralSIRException
     */
    public List<Object[]> TrasladoFolio(List matricula, String circuloorigen, String circulodestino, List fundamentos, String idUsuario, String Tipo_traslado) throws GeneralSIRException
    {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            List<Object[]> result = new ArrayList<Object[]>();
            // getArray yields one element per result row, and each element is cast to an Oracle
            // STRUCT. Any other element type raises ClassCastException, which this method does not
            // catch.
            Object[] resultados = // resultados depende de la lista de matriculas que se envie por parametro
                    (Object[]) dao.TrasladoFolio(matricula, circuloorigen, circulodestino, fundamentos, idUsuario, Tipo_traslado).getArray();
            // la siguiente lista tendra el estado de la transaccion en la posicion 0 y si falla el traslado en la posicion dos estara el mensaje de error
            for (int i = 0; i < resultados.length; i++) {
                STRUCT resultado = (STRUCT) resultados[i];
                // getAttributes gives the fields in the order the database type declares them.
                // Callers read index 0 as the status, 1 as the certificates and 2 as the error
                // message, so that order must match.
                result.add(resultado.getAttributes());
            }
            return result;
        }
        catch (SQLException ex) {
            String mensaje = "Ocurrio un error al tratar de realizar el traslado de la matricula: "
                    + matricula + ". Error: " + Utilidades.mensajeErrorOraclePaquete(ex.getMessage(), Utilidades.errores_paquete_PCK_TRASLADO_FOLIO);
            throw new GeneralSIRException(mensaje, ex);
        }
        finally {
            // This runs after the loop has read every row, or after the exception has been built.
            dao.cerrarConexion();
        }
    }

    /**
     * Consulta los folios bloqueados por traslado desde un circulo origen, dos propósitos: verificar si se puede
     * trasladar y consultar la resolucion de traslado para confirmar
     * @param idCirculo
     * @return idMatricula, resolucion, fechaResolucion,proposito, esTrasladoCirculo
     * @throws GeneralSIRException
     */
    public List FoliosBloqueadosTraslado(String idCirculo) throws GeneralSIRException
    {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            return dao.FoliosBloqueadosTraslado(idCirculo);
        } catch (SQLException ex) {
            String mensaje = "Ocurrio un error al tratar de realizar la consulta de los folios"
                    + " bloquados por traslado al circulo: " + idCirculo;
            throw new GeneralSIRException(mensaje, ex);
        }
    }

    /**
     * Metodo que se encarga de Confirmar los traslados, actualizando los bloqueos del folio por confirmación
     * @param idDep
     * @param idMun
     * @param idVer
     * @param idMatricula
     * @param resolucionDestino
     * @param FecharesolucionDestino
     * @throws GeneralSIRException
     */
    public void ConfirmacionTraslado(String idDep, String idMun, String idVer, String idMatricula, String resolucionDestino, Date FecharesolucionDestino) throws GeneralSIRException
    {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            dao.ConfirmacionTraslado(idDep, idMun, idVer, idMatricula, resolucionDestino, FecharesolucionDestino);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de Confirmar"
                    + " el traslado de la matricula: " + idMatricula, ex);
        }
    }

    /**
     * Metodo que se encarga de Confirmar los traslados, actualizando los bloqueos del folio por confirmación
     * @param idDep
     * @param idMun
     * @param idVer
     * @param idMatricula
     * @param resolucionDestino
     * @param id_usuario
     * @throws GeneralSIRException
     */
    public void ConfirmacionTraslado(String idDep, String idMun, String idVer, String idMatricula, List<String> resolucionDestino, long id_usuario) throws GeneralSIRException
    {
        // This overload takes a list of destination resolutions and the user id instead of one
        // resolution and its date.
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            dao.ConfirmacionTraslado(idDep, idMun, idVer, idMatricula, resolucionDestino, id_usuario);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de Confirmar"
                    + " el traslado de la matricula: " + idMatricula, ex);
        }
    }

    /**
     * Chequea si existe traslado por confirmar asociado a una matricula destino
     * @param idMatriculaDest
     * @return
     * @throws GeneralSIRException
     */
    public boolean isTrasladoSinConf(String idMatriculaDest) throws GeneralSIRException
    {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            return dao.isTrasladoSinConf(idMatriculaDest);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de consultar la matricula: " + idMatriculaDest, ex);
        }
    }

    /**
     * Confirma los traslados que se encuentran en cola a la espera de confirmación
     * @param idDep
     * @param idMun
     * @param idVer
     * @param idMatricula
     * @param resolucionDestino
     * @param id_traslado
     * @throws GeneralSIRException
     */
    public void ConfirmacionTrasladoMasivo(String idDep, String idMun, String idVer, List<String> idMatricula, List<String> resolucionDestino, long id_traslado) throws GeneralSIRException
    {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            List<String> trasladosErr = dao.ConfirmacionTrasladoMasivo(idDep, idMun, idVer, idMatricula, resolucionDestino, id_traslado);
            // The DAO reports failed transfers as a list instead of throwing. A non-empty list is
            // turned into a SQLException so that it follows the same path as a database error.
            if (trasladosErr.size() > 0) {
                StringBuilder mensajeErrores = new StringBuilder();
                for (String traslado : trasladosErr) {
                    // Every entry gets ", " appended, so failures "X" and "Y" produce "X, Y, "
                    // with a trailing separator.
                    mensajeErrores.append(traslado).append(", ");
                }
                throw new SQLException(mensajeErrores.toString());
            }
        } catch (SQLException ex) {
            // This message names no matriculas. The failed ones appear only in the cause's
            // message.
            throw new GeneralSIRException("Ocurrio un error al tratar de Confirmar"
                    + " el traslado de las matriculas:", ex);
        }
    }

    /**
     * Retorna en una lista en la posicion 0 el estado de la transacción si
     * retorna TRUE se realizó el traslado y se obtendran los nuevos certificados
     * en la posicion 1 y el mensaje de error en la posicion 2 sí el paquete retorna false
     * @param matriculas
     * @param circuloorigen
     * @param municipioorigen
     * @param circulodestino
     * @param departamentodestino
     * @param municipiodestino
     * @param fundamentos
     * @param idUsuario
     * @param Tipo_traslado solo es igual a R cuando se va a volver a trasladar folios de
     * una resolucion al mismo circulo destino
     * @return
     * @throws GeneralSIRException
     */
    public List<Object[]> TrasladoFolioMasivo(List<String> matriculas, String circuloorigen, String municipioorigen, String circulodestino, String departamentodestino, String municipiodestino, List fundamentos, String idUsuario, String Tipo_traslado) throws GeneralSIRException
    {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            List<Object[]> result = new ArrayList<Object[]>();
            // The same row layout as TrasladoFolio applies: one STRUCT per element, with the
            // status first.
            Object[] datos = // resultados depende de la lista de matriculas que se envie por parametro
                    (Object[]) dao.TrasladoFolioMasivo(matriculas, circuloorigen, municipioorigen, circulodestino, departamentodestino, municipiodestino, fundamentos, idUsuario, Tipo_traslado).getArray();
            // la siguiente lista tendra el estado de la transaccion en la posicion 0 y si falla el traslado en la posicion dos estara el mensaje de error
            for (int i = 0; i < datos.length; i++) {
                STRUCT resultado = (STRUCT) datos[i];
                result.add(resultado.getAttributes());
            }
            return result;
        }
        catch (SQLException ex) {
            String mensaje = "Ocurrio un error al tratar de realizar el traslado de las matriculas: "
                    + matriculas + ". Error: " + Utilidades.mensajeErrorOraclePaquete(ex.getMessage(), Utilidades.errores_paquete_PCK_TRASLADO_FOLIO);
            throw new GeneralSIRException(mensaje, ex);
        }
        catch (Exception exp) {
            // This branch catches anything other than SQLException, such as ClassCastException
            // from a non-STRUCT element. Only the message is kept, not the cause.
            throw new GeneralSIRException("Ocurrio un error no idetificado Mensaje: " + exp.getMessage());
        }
        finally {
            dao.cerrarConexion();
        }
    }

    /**
     * Metodo que se encarga de verificar si un folio pertenece a un lote de traslado
     * @param idMatricula : Matricula a verificar.
     * @return true si la matricula hace parte del lote de traslado y false en caso contrarios.
     * @throws GeneralSIRException
     */
    public boolean isBloqueDeTraslado(String idMatricula) throws GeneralSIRException
    {
        // false is only the starting value. A SQLException becomes a GeneralSIRException that
        // carries just its message, without the cause.
        boolean respuesta = false;
        TrasladoSIRDAO trasDAO = new TrasladoSIRDAO();
        try {
            respuesta = trasDAO.isBloqueDeTraslado(idMatricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException(ex.getMessage());
        }
        return respuesta;
    }

    /**
     * Metodo que se encarga de verificar si un turno asociado tiene folios en el bloque de traslado sin errores.
     * @param turno
     * @return
     * @throws GeneralSIRException
     */
    public boolean tieneFoliosTraslado(String turno) throws GeneralSIRException
    {
        // As in isBloqueDeTraslado, only the SQLException message reaches the caller.
        boolean respuesta = false;
        TrasladoSIRDAO trasDAO = new TrasladoSIRDAO();
        try {
            respuesta = trasDAO.tieneFoliosTraslado(turno);
        } catch (SQLException ex) {
            throw new GeneralSIRException(ex.getMessage());
        }
        return respuesta;
    }

    /**
     * Metodo que se encarga de verificar si un folio ha sido o está en proceso de trasladado.
     * @param matricula : Matricula a verificar.
     * @return true si la matricula fue o esta siendo trasladada y falso en caso contrario.
     * @throws GeneralSIRException
     */
    public boolean trasladadoFolio(String matricula) throws GeneralSIRException
    {
        // As in isBloqueDeTraslado, only the SQLException message reaches the caller.
        boolean respuesta = false;
        TrasladoSIRDAO trasDAO = new TrasladoSIRDAO();
        try {
            respuesta = trasDAO.trasladadoFolio(matricula);
        } catch (SQLException ex) {
            throw new GeneralSIRException(ex.getMessage());
        }
        return respuesta;
    }

    /**
     * Listado de tipos de fundamentos
     * @return
     * @throws GeneralSIRException
     */
    public List TiposFundamento() throws GeneralSIRException
    {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        try {
            // The DAO's list is returned unchanged.
            return dao.TiposFundamento();
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la consulta", ex);
        }
    }

}
