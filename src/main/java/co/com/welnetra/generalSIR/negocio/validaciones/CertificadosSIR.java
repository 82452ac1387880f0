/*
 * Business-layer wrapper over CertificadosSIRDAO for turno-based certificate checks: each method
 * creates its own DAO, passes its arguments through, returns the DAO's result unchanged, and
 * converts an SQLException into a GeneralSIRException that keeps it as cause. No state is shared
 * between calls, so they can be made in any order.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.CertificadosSIRDAO;

import java.sql.SQLException;
import java.util.List;

public class CertificadosSIR
{
    public boolean CreacionFolioHR(String anio, String circulo, long idproceso, String idturno) throws GeneralSIRException
    {
        CertificadosSIRDAO dao = new CertificadosSIRDAO();
        try {
            return dao.CreacionFolioHR(anio, circulo, idproceso, idturno);
        }
        catch (SQLException ex) {
            // The four identifiers are joined with no separator; for example anio "2020", circulo
            // "050", idproceso 6 and idturno "1" print as 202005061.
            throw new GeneralSIRException("Ocurrio un error al tratar de verificar la creacion de folio en hoja de ruta por el turno: "
                    + anio + circulo + idproceso + idturno + ". Error: ", ex);
        }
    }

    public boolean CertificadoAsociadoVal(String turno) throws GeneralSIRException
    {
        CertificadosSIRDAO dao = new CertificadosSIRDAO();
        try {
            return dao.CertificadoAsociadoVal(turno);
        }
        catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar las validaciones para el turno: "
                    + turno + ". Error: ", ex);
        }
    }

    public List getCertificadoInfo(String turno) throws GeneralSIRException
    {
        CertificadosSIRDAO dao = new CertificadosSIRDAO();
        try {
            // The raw List from the DAO is returned as is; this signature does not fix its element
            // type.
            return dao.getCertificadoInfo(turno);
        }
        catch (SQLException ex) {
            // The message text is identical to CertificadoAsociadoVal's, so the two failures are
            // told apart only by the stack trace or chained cause.
            throw new GeneralSIRException("Ocurrio un error al tratar de realizar las validaciones para el turno: "
                    + turno + ". Error: ", ex);
        }
    }
}
