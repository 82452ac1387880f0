package co.com.welnetra.generalSIR.negocio.tareas;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.TareasSIRDAO;

import java.sql.SQLException;

public class TareasSIR {

    /**
     * Referencia al nombre de la operación para imprimir masivo copias simples
     * segun folios
     */
    public static final String IMP_MASIVA_SIMPLE_FOLIO = "IMP_MASIVA_SIMPLE_FOLIO";

    /**
     * Constructor por defecto de la clase TareasSIR
     */
    public TareasSIR() {

    }

    /**
     * Metodo usado para programar una tarea indicando la operacion y los
     * folios.
     *
     * @param tipoTarea Indica el tipo de tarea que se requiere programar y debe
     * corresponder a alguna de las constantes facilitadas en esta clase.
     * @param nombreTarea Cadena con el nombre descriptivo de la tarea
     * @param fechaEjecucion Cadena que identifica la fecha deseada de
     * ejecución.
     * @param folios Instancia de la clase StringBuffer que contiene los código
     * completos de los folios a los que se les requiere aplicar la tarea.
     * @return Cadena que identifica el identificador de la tarea
     * @throws co.com.welnetra.generalSIR.comun.GeneralSIRException
     */
    public String programarTareas(String nombreTarea, String fechaEjecucion, StringBuffer folios, String tipoTarea) throws GeneralSIRException {
        // The DAO is created outside the try, so an exception from its constructor reaches the
        // caller.
        TareasSIRDAO tareasSIRDAO = new TareasSIRDAO();
        String exito = null;
        try {
            try {
                // Only IMP_MASIVA_SIMPLE_FOLIO is handled. Any other type returns null without
                // calling the DAO. A null tipoTarea throws here and reaches the caller as a
                // GeneralSIRException.
                if (tipoTarea.equals(IMP_MASIVA_SIMPLE_FOLIO)) {
                    exito = tareasSIRDAO.imp_masiva_simple_folio(nombreTarea, fechaEjecucion, folios, tipoTarea);
                }
                return exito;
            } catch (SQLException ex) {
                throw new GeneralSIRException("Ocurrio un error al momento de programar la tarea. Error: ", ex);
            }
        } catch (RuntimeException ex) {
            throw new GeneralSIRException("Ocurrio un error al momento de programar la tarea. Error: ", ex);
        } finally {
            // The DAO opened its connection when it was built, even when it is not called.
            tareasSIRDAO.cerrarConexion();
        }
    }
}
