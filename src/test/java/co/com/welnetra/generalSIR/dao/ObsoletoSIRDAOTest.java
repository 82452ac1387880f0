/*
 * Checks ObsoletoSIRDAO against a fresh in-memory database. It verifies a registration by circle
 * and number, records an obsolete mark with its reason, and counts and lists marks for one circle
 * at a time.
 */
package co.com.welnetra.generalSIR.dao;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.comun.modelo.DetalleMatriculaObsoleta;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObsoletoSIRDAOTest extends PruebaSIR {

    @Test
    public void marcaConsultaYCuentaLasMatriculasObsoletasDelCirculo() throws Exception {
        // Two folios in separate circles, so the expectations below can show which lookups are
        // scoped by circle.
        ejecutar("INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO) VALUES ('050-350', '050')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO) VALUES ('999-1', '999')");
        // 050 with 350 matches the stored '050-350'. 351 has no row and must give false.
        assertTrue(new ObsoletoSIRDAO().getVerificarMatricula("050", 350L));
        assertFalse(new ObsoletoSIRDAO().getVerificarMatricula("050", 351L));
        assertFalse(new ObsoletoSIRDAO().getVerificarMatricula("999", 1L));

        new ObsoletoSIRDAO().getMarcarMatriculas("050", "350", "DUPLICADA");
        new ObsoletoSIRDAO().getMarcarMatriculas("999", "1", "PRUEBA");
        // Both circles were marked, but the expected counts differ, so a mark written for one
        // circle does not appear in the count for 999.
        assertEquals(Integer.valueOf(1), new ObsoletoSIRDAO().getConsultarNumObsoletos("050"));
        assertEquals(Integer.valueOf(0), new ObsoletoSIRDAO().getConsultarNumObsoletos("999"));
        // The detail list splits the stored matricula back into its numeric part, 350 as a Long,
        // and returns the reason given when marking.
        List<DetalleMatriculaObsoleta> detalle = new ObsoletoSIRDAO().getConsultarDetalleObsoletos("050");
        assertEquals(1, detalle.size());
        assertEquals(Long.valueOf(350), detalle.get(0).getNumeroMatricula());
        assertEquals("DUPLICADA", detalle.get(0).getRazon());
    }
}
