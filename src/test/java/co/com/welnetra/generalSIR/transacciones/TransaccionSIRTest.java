/*
 * Checks through the database how TransaccionSIR stores transactions and computes elapsed time:
 * each test runs the code, then reads SIR.SIR_OP_TRANSACCION back with valor, inherited from
 * PruebaSIR, whose result is compared as text. The row counts assume the table starts empty for
 * each test.
 */
package co.com.welnetra.generalSIR.transacciones;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.comun.modelo.Transaccion;
import co.com.welnetra.generalSIR.dao.TransaccionSIRDAO;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransaccionSIRTest extends PruebaSIR {

    @Test
    public void guardaCadaTransaccionDelLog() throws Exception {
        Transaccion transaccion = new Transaccion();
        transaccion.setAccionWeb("CONSULTA");
        // The concatenation checked below must read 2024-05-06 14:30:15 050 6 12 350, built from
        // this timestamp with no fraction of a second, circulo 050, proceso 6, turno 12 and tiempo
        // 350.
        transaccion.setFechaTransaccion(Timestamp.valueOf("2024-05-06 14:30:15"));
        transaccion.setAnio("2024");
        transaccion.setIdCirculo("050");
        transaccion.setIdProceso(6L);
        transaccion.setIdTurno("12");
        transaccion.setTiempo(350L);
        Transaccion otra = new Transaccion();
        otra.setAccionWeb("REGISTRO");
        otra.setFechaTransaccion(new Date());
        new TransaccionSIR().guardarTransaccion(Arrays.asList(transaccion, otra));
        assertEquals("2", valor("SELECT COUNT(*) FROM SIR.SIR_OP_TRANSACCION"));
        assertEquals("2024-05-06 14:30:15 050 6 12 350", valor("SELECT FECHA_TRANSACCION || ' ' || ID_CIRCULO || ' ' || ID_PROCESO"
                + " || ' ' || ID_TURNO || ' ' || TIEMPO FROM SIR.SIR_OP_TRANSACCION WHERE ACCION_WEB = 'CONSULTA'"));

        // A transaction without fecha is saved ahead of one already stored; the count staying at 2
        // means this call is expected to add no row at all.
        Transaccion sinFecha = new Transaccion();
        sinFecha.setAccionWeb("SIN_FECHA");
        new TransaccionSIR().guardarTransaccion(Arrays.asList(sinFecha, transaccion));
        assertEquals("2", valor("SELECT COUNT(*) FROM SIR.SIR_OP_TRANSACCION"));
    }

    @Test
    public void elMainDelDAOGuardaUnaTransaccionDePrueba() throws Exception {
        TransaccionSIRDAO.main(new String[0]);
        assertEquals("Prueba 999 15", valor("SELECT ACCION_WEB || ' ' || ID_CIRCULO || ' ' || TIEMPO FROM SIR.SIR_OP_TRANSACCION"));
    }

    @Test
    public void calculaElTiempoEnMilisegundosYCeroSiFaltaUnaFecha() throws Exception {
        TransaccionSIR transacciones = new TransaccionSIR();
        // 4500 - 1000 = 3500 milliseconds; a null start date gives 0 instead of failing.
        assertEquals(3500L, transacciones.calculoTransaccion(new Date(1000), new Date(4500)));
        assertEquals(0L, transacciones.calculoTransaccion(null, new Date(4500)));
    }
}
