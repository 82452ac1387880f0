/*
 * Tests TareasSIR.programarTareas, which answers with a status string rather than a boolean. It
 * returns 'true' once a task is scheduled and 'existeTarea' when the same name is requested again.
 * Dates not in the future give 'fechaInvalida', an unrecognised task type gives null, and an
 * unparseable date raises GeneralSIRException after the connection is closed.
 */
package co.com.welnetra.generalSIR.negocio.tareas;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.comun.GeneralSIRException;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TareasSIRTest extends PruebaSIR {

    private final TareasSIR tareas = new TareasSIR();

    @Test
    public void programaLaTareaUnaVezYGuardaSusFolios() throws Exception {
        // The second request reuses the name with other folios and date, is refused, and leaves
        // the first task's data unchanged. The folios stay as the given comma list, read back
        // through UTF8TOSTRING, and the dd/MM/yyyy HH:mm:ss text is stored as a timestamp.
        assertEquals("true", tareas.programarTareas("copias", "01/01/2099 08:00:00", new StringBuffer("050-1,050-2"), TareasSIR.IMP_MASIVA_SIMPLE_FOLIO));
        assertEquals("existeTarea", tareas.programarTareas("copias", "02/01/2099 08:00:00", new StringBuffer("050-3"), TareasSIR.IMP_MASIVA_SIMPLE_FOLIO));
        assertEquals("050-1,050-2", valor("SELECT UTF8TOSTRING(FOLIOS) FROM SIR_OP_TAREAS"));
        assertEquals("PROGRAMADA", valor("SELECT ESTADO FROM SIR_OP_TAREAS"));
        assertEquals("2099-01-01 08:00:00", valor("SELECT FECHA_PROGRAMADA FROM SIR_OP_TAREAS"));
    }

    @Test
    public void rechazaFechasPasadasYLaHoraActualDeHoy() throws Exception {
        assertEquals("fechaInvalida", tareas.programarTareas("vieja", "31/12/2000 23:00:00", new StringBuffer("050-1"), TareasSIR.IMP_MASIVA_SIMPLE_FOLIO));
        // The current time truncated to the hour is at or before the present instant, so it must
        // be rejected like a past date. No row may be left by either call.
        String ahora = new SimpleDateFormat("dd/MM/yyyy HH:00:00").format(new Date());
        assertEquals("fechaInvalida", tareas.programarTareas("hoy", ahora, new StringBuffer("050-1"), TareasSIR.IMP_MASIVA_SIMPLE_FOLIO));
        assertEquals("0", valor("SELECT COUNT(*) FROM SIR_OP_TAREAS"));
    }

    @Test
    public void otroTipoDeTareaNoSeProgramaNiConsultaLaBase() throws Exception {
        // An unrecognised type yields null instead of any status string.
        assertNull(tareas.programarTareas("x", "01/01/2099 08:00:00", new StringBuffer("050-1"), "OTRA"));
    }

    @Test
    public void unErrorLlegaAlLlamadorYLaConexionSeCierra() throws Exception {
        // The dash-separated date does not match the expected pattern. For both a null type and
        // the bulk-print type the exception must reach the caller, and the unchanged session count
        // shows the connection was closed.
        String sesiones = valor("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        for (String tipo : new String[] {null, TareasSIR.IMP_MASIVA_SIMPLE_FOLIO}) {
            try {
                tareas.programarTareas("x", "01-01-2099", new StringBuffer("050-1"), tipo);
                fail();
            } catch (GeneralSIRException e) {
                assertEquals(sesiones, valor("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"));
            }
        }
    }
}
