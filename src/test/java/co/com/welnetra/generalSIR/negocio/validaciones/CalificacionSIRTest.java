/*
 * Tests CalificacionSIR against database rows that each test seeds with ejecutar and reads back as
 * single values with valor. One test checks that a folio's temporary annotation ids are renumbered
 * after the annulled one, leaving other folios untouched. Two tests check that advancing a turn
 * moves its active history row to delivery, and that nothing is written when no history row is
 * active.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.PruebaSIR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalificacionSIRTest extends PruebaSIR {

    /**
     * JUnit 4 builds a new test object for each test method, so every test gets its own instance.
     */
    private final CalificacionSIR calificacion = new CalificacionSIR();

    @Test
    public void reordenaLasAnotacionesTemporalesPosterioresALaAnulada() throws Exception {
        // Folio 050-1 gets temporary annotations 1, 3 and 10. Folio 050-9 gets annotation 5, which
        // shows whether the call reaches rows of other matriculas.
        ejecutar("INSERT INTO SIR_NE_ANOTACION_TMP (ID_MATRICULA, ID_ANOTACION_TMP) VALUES ('050-1', '1')",
                "INSERT INTO SIR_NE_ANOTACION_TMP (ID_MATRICULA, ID_ANOTACION_TMP) VALUES ('050-1', '3')",
                "INSERT INTO SIR_NE_ANOTACION_TMP (ID_MATRICULA, ID_ANOTACION_TMP) VALUES ('050-1', '10')",
                "INSERT INTO SIR_NE_ANOTACION_TMP (ID_MATRICULA, ID_ANOTACION_TMP) VALUES ('050-9', '5')");
        // With "2" as the annulled id, the expected result below shows each id above it dropping
        // by one (3 becomes 2, 10 becomes 9) while 1 stays, giving "1,2,9".
        calificacion.OrderIdAnotacion("050-1", "2");
        // The ids are cast to INT before ordering, so "10" or "9" sorts after "2" rather than
        // before it as text would.
        assertEquals("1,2,9", valor("SELECT LISTAGG(ID_ANOTACION_TMP, ',') WITHIN GROUP (ORDER BY CAST(ID_ANOTACION_TMP AS INT))"
                + " FROM SIR_NE_ANOTACION_TMP WHERE ID_MATRICULA = '050-1'"));
        // The row of the other matricula must keep its id 5.
        assertEquals("5", valor("SELECT ID_ANOTACION_TMP FROM SIR_NE_ANOTACION_TMP WHERE ID_MATRICULA = '050-9'"));
    }

    @Test
    public void avanzaElTurnoConHistoriaActivaAEntrega() throws Exception {
        // The workflow id repeats the key parts joined by dashes. History 9 is inactive in
        // REG_CALIFICACION and history 10 is the active REG_PROVISIONAL row.
        ejecutar("INSERT INTO SIR_OP_TURNO (ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, TRNO_ID_WORKFLOW) VALUES ('2024', '050', '6', '7', '2024-050-6-7')",
                "INSERT INTO SIR_OP_TURNO_HISTORIA (ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, ID_TURNO_HISTORIA, TRHS_ID_FASE, TRHS_ACTIVO)"
                + " VALUES ('2024', '050', '6', '7', '9', 'REG_CALIFICACION', '0')",
                "INSERT INTO SIR_OP_TURNO_HISTORIA (ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, ID_TURNO_HISTORIA, TRHS_ID_FASE, TRHS_ACTIVO)"
                + " VALUES ('2024', '050', '6', '7', '10', 'REG_PROVISIONAL', '1')");
        // The second argument, 55, is the user expected on the new history row.
        assertTrue(calificacion.AvanzarRegistroProvisional("2024-050-6-7", 55L));
        // The row that was active must be switched off.
        assertEquals("0", valor("SELECT TRHS_ACTIVO FROM SIR_OP_TURNO_HISTORIA WHERE ID_TURNO_HISTORIA = '10'"));
        // The new row takes id 11, one above the highest existing id 10. It is in phase
        // REG_ENTREGA, carries user 55 and is active.
        assertEquals("REG_ENTREGA 55 1", valor("SELECT TRHS_ID_FASE || ' ' || ID_USUARIO1 || ' ' || TRHS_ACTIVO"
                + " FROM SIR_OP_TURNO_HISTORIA WHERE ID_TURNO_HISTORIA = '11'"));
    }

    @Test
    public void unTurnoSinHistoriaActivaNoAvanza() throws Exception {
        // The turn's only history row is inactive.
        ejecutar("INSERT INTO SIR_OP_TURNO (ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, TRNO_ID_WORKFLOW) VALUES ('2024', '050', '6', '7', '2024-050-6-7')",
                "INSERT INTO SIR_OP_TURNO_HISTORIA (ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, ID_TURNO_HISTORIA, TRHS_ACTIVO)"
                + " VALUES ('2024', '050', '6', '7', '1', '0')");
        assertFalse(calificacion.AvanzarRegistroProvisional("2024-050-6-7", 55L));
        // A count still at 1 shows no history row was added. This holds only if the table held no
        // other rows before this test.
        assertEquals("1", valor("SELECT COUNT(*) FROM SIR_OP_TURNO_HISTORIA"));
    }
}
