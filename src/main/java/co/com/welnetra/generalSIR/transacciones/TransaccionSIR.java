package co.com.welnetra.generalSIR.transacciones;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.comun.modelo.Transaccion;
import co.com.welnetra.generalSIR.dao.TransaccionSIRDAO;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TransaccionSIR {
    
    /**
    * Metodo  encargado de mandar persistir el log de la transaccion
    * @param transacciones
    */

    public void guardarTransaccion(List<Transaccion> transacciones) {
        TransaccionSIRDAO transaccionSIRDAO = new TransaccionSIRDAO();
        transaccionSIRDAO.guardarTransaccion(transacciones);
    }
    
    /**
     * Metodo  encargado de realizar el calculo del tiempo que toma una transaccion.
     * Ante cualquier error devuelve el tiempo calculado hasta ese momento (0).
     * @param fechaIni
     * @param fechaFin
     */
    public long calculoTransaccion(Date fechaIni, Date fechaFin) throws GeneralSIRException {
        long totalTiempo = 0;
        GregorianCalendar capturaFechaIni = new GregorianCalendar();
        GregorianCalendar capturaFechaFin = new GregorianCalendar();
        try {
            // A null date makes setTime throw, reaching the catch with totalTiempo still 0.
            capturaFechaIni.setTime(fechaIni);
            capturaFechaFin.setTime(fechaFin);

            long tiempoIni = capturaFechaIni.getTime().getTime();
            long tiempoFin = capturaFechaFin.getTime().getTime();
            // Difference in milliseconds; start 1000 and end 4500 give 3500. An end before the
            // start gives a negative result.
            totalTiempo = (tiempoFin - tiempoIni);
        }
        catch (Exception ex) {

            throw new GeneralSIRException("Ocurrio un error al tratar de realizar el calculo de la transaccion." +
                                          " Error: ", ex);
        }
        finally {

            // Returning from finally discards the GeneralSIRException thrown above, so callers
            // always get a value and never see the exception; on failure that value is 0.
            return totalTiempo;
        }
    }
}
