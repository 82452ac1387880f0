/*
 * Tests CertificadosSIR against one certificate turn, 2024-050-1-3, whose request S1 covers two
 * active folios; @Before reseeds this before each test. The tests check whether a folio was
 * created under the turn, whether the turn's folios are free of blocks, and what certificate data
 * is built per folio. Each test changes rows with ejecutar between calls to show which data flips
 * the result.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.comun.modelo.Certificado;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class CertificadosSIRTest extends PruebaSIR {

    private final CertificadosSIR certificados = new CertificadosSIR();

    @Before
    public void turnoConDosFolios() throws Exception {
        ejecutar("INSERT INTO SIR_OP_TURNO (ANIO, ID_CIRCULO, ID_PROCESO, ID_TURNO, TRNO_ID_WORKFLOW, ID_SOLICITUD, TRNO_FECHA_CREACION)"
                + " VALUES ('2024', '050', '1', '3', '2024-050-1-3', 'S1', DATE '2024-02-10')",
                "INSERT INTO SIR_OP_SOLICITUD_FOLIO (ID_SOLICITUD, ID_MATRICULA) VALUES ('S1', '050-1')",
                "INSERT INTO SIR_OP_SOLICITUD_FOLIO (ID_SOLICITUD, ID_MATRICULA) VALUES ('S1', '050-2')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO) VALUES ('050-1', '050', 'A')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO) VALUES ('050-2', '050', 'A')",
                "INSERT INTO SIR_NE_ANOTACION (ID_MATRICULA, ID_ANOTACION) VALUES ('050-1', '1')",
                "INSERT INTO SIR_NE_ANOTACION (ID_MATRICULA, ID_ANOTACION) VALUES ('050-1', '2')");
    }

    @Test
    public void folioCreadoEnHojaDeRutaDelTurno() throws Exception {
        // At first no folio has FLIO_RADICACION equal to the turn's workflow id, so the result is
        // false. The turn key is passed as four parts, with the process as an int.
        assertFalse(certificados.CreacionFolioHR("2024", "050", 1, "3"));
        ejecutar("INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, FLIO_RADICACION) VALUES ('050-3', '050', '2024-050-1-3')");
        // Inserting folio 050-3 with that radication value turns the result true.
        assertTrue(certificados.CreacionFolioHR("2024", "050", 1, "3"));
    }

    @Test
    public void certificadoAsociadoCumpleSiNingunFolioEstaBloqueado() throws Exception {
        assertTrue(certificados.CertificadoAsociadoVal("2024-050-1-3"));
        // A workflow id with no turn gives false, not an exception.
        assertFalse(certificados.CertificadoAsociadoVal("2024-050-1-99"));
        // Putting one of the two folios in state 'B' is enough to make the turn fail.
        ejecutar("UPDATE SIR_NE_FOLIO SET ID_ESTADO = 'B' WHERE ID_MATRICULA = '050-2'");
        assertFalse(certificados.CertificadoAsociadoVal("2024-050-1-3"));
    }

    @Test
    public void datosDelCertificadoPorFolioDelTurno() throws Exception {
        List<Certificado> datos = certificados.getCertificadoInfo("2024-050-1-3");
        assertEquals(2, datos.size());
        // The order of the returned list is not relied on, so the entry is picked by matricula.
        Certificado primero = datos.get(0).getMatricula().equals("050-1") ? datos.get(0) : datos.get(1);
        // The value 2 is the higher of the two annotation ids seeded for 050-1.
        assertEquals(2, primero.getLastIdAnotacion());
        assertEquals("2024-050-1-3", primero.getTurno());
        assertEquals(java.sql.Date.valueOf("2024-02-10"), primero.getFechaCreacionTurno());
    }
}
