package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.VersionImprimibleDAO;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ValidacionImprimibleSIR 
{

    /**
     * Método que busca la versión de un imprimible según su nombre y su fecha
     * de generación.
     *
     * @param nombreImprimible : Nombre del imprimible.
     * @param fechaGeneracion : Fecha de generación del imprimible.
     * @return Versión del imprimible.
     * @throws GeneralSIRException
     */
    public String buscarVersionImprimible(String nombreImprimible, Date fechaGeneracion) throws GeneralSIRException
    {
        VersionImprimibleDAO versionImprimibleDAO = new VersionImprimibleDAO();
        try {
            return versionImprimibleDAO.buscarVersionImprimible(nombreImprimible, fechaGeneracion);
        }
        catch (SQLException ex) {
            // The exception carries only this text; the SQLException is not attached.
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar la busqueda de la version del imprimible con nombre: "
                    + nombreImprimible + " y Fecha: " + new SimpleDateFormat("dd/MM/yyyy").format(fechaGeneracion));
        }
    }

    /**
     * This is a manual check. It looks up the version of "NOTA_DEVOLUTIVA" as of the current
     * moment and prints it. It needs the database access used by VersionImprimibleDAO.
     */
    public static void main(String[] args)
    {
        Date date = new Date();
        ValidacionImprimibleSIR validacionImprimibleSIR = new ValidacionImprimibleSIR();
        try {
            System.out.println("Version: " + validacionImprimibleSIR.buscarVersionImprimible("NOTA_DEVOLUTIVA", date));
        }
        catch (GeneralSIRException ex) {
            // Failures are logged at SEVERE and not rethrown, so the program ends normally either
            // way.
            Logger.getLogger(ValidacionImprimibleSIR.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
