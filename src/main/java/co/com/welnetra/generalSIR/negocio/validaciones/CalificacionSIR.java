/*
 * Business-layer wrapper over CalificacionSIRDAO: each method builds a fresh DAO, forwards its
 * arguments unchanged, and turns any SQLException into a GeneralSIRException carrying a Spanish
 * message naming the matricula or turno, with the original exception kept as cause.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.CalificacionSIRDAO;

import java.sql.SQLException;

public class CalificacionSIR
{

    public void OrderIdAnotacion(String matricula, String anotacion_delete) throws GeneralSIRException
    {
        CalificacionSIRDAO dao = new CalificacionSIRDAO();
        try {
            dao.OrderIdAnotacion(matricula, anotacion_delete);
        } catch (SQLException ex) {
            // The SQLException's own text is not appended after "Error: "; it reaches callers only
            // through the chained cause.
            String mensaje = "Ocurrio un error al tratar de realizar el ordenamiento"
                    + " de la información temporal de las anotaciones de la matricula : "
                    + matricula + ". Error: ";
            throw new GeneralSIRException(mensaje, ex);
        }
    }

    public boolean AvanzarRegistroProvisional(String turno, long usuario) throws GeneralSIRException
    {
        CalificacionSIRDAO dao = new CalificacionSIRDAO();
        try {
            // The boolean comes straight from the DAO with no further check added here.
            return dao.AvanzarRegistroProvisional(turno, usuario);
        } catch (SQLException ex) {
            String mensaje = "Ocurrio un error al tratar de realizar no se pudo avanzar el turno "
                    + ": " + turno + ". Error: ";
            throw new GeneralSIRException(mensaje, ex);
        }
    }

}
