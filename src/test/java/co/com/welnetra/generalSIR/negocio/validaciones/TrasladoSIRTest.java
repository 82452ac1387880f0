/*
 * Tests TrasladoSIR, and parts of TrasladoSIRDAO, on folios moved into circle 051 from circle 050.
 * Setup seeds two transfer records, two open blocks on folio 051-20, a registry zone and a
 * foundation type. The tests cover listing blocked folios, confirming one or many transfers with a
 * resolution or with foundation strings, and checking the transfer state of folios and turns. The
 * bulk test shows that confirmations are kept folio by folio, so a failure on one folio does not
 * undo the folios handled before it.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.TrasladoSIRDAO;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

public class TrasladoSIRTest extends PruebaSIR {

    private final TrasladoSIR traslados = new TrasladoSIR();

    @Before
    public void foliosTrasladadosAlCirculo051() throws Exception {
        ejecutar("INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO) VALUES ('051-20', '051', 'A')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO) VALUES ('051-3', '051', 'A')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO) VALUES ('050-7', '050', 'T')",
                "INSERT INTO SIR_NE_TRASLADO (NUMERO_TRASLADO, ID_MATRICULA_ORIGEN, ID_MATRICULA_DESTINO) VALUES (1, '050-7', '051-20')",
                "INSERT INTO SIR_NE_TRASLADO (NUMERO_TRASLADO, ID_MATRICULA_ORIGEN, ID_MATRICULA_DESTINO) VALUES (2, '050-8', '051-3')",
                "INSERT INTO SIR_REL_BLOQUEO_FOLIO (ID_MATRICULA, BLFL_COMENTARIO) VALUES ('051-20', 'FOLIO PENDIENTE DE CONFIRMAR TRASLADO DE OTRA ORIP')",
                "INSERT INTO SIR_REL_BLOQUEO_FOLIO (ID_MATRICULA, BLFL_ID_WORKFLOW) VALUES ('051-20', '2024-051-6-1')",
                "INSERT INTO SIR_NE_ZONA_REGISTRAL VALUES ('Z9', '11', '001', '000')",
                "INSERT INTO SIR_NE_TIPO_FUNDAMENTO VALUES ('4', 'RESOLUCION', DATE '2024-01-01')");
    }

    @Test
    public void foliosBloqueadosOrdenadosPorNumero() throws Exception {
        // 051-3 is expected before 051-20, while plain text order would put "051-20" first, so the
        // list follows the number after the circle.
        assertEquals(Arrays.asList("051-3", "051-20"), traslados.FoliosBloqueadosTraslado("051"));
    }

    @Test
    public void confirmacionConResolucionYFecha() throws Exception {
        // This overload takes the three zone codes, the matricula, a resolution and its date, but
        // no user.
        traslados.ConfirmacionTraslado("11", "001", "000", "051-20", "RES-1", Timestamp.valueOf("2024-04-01 00:00:00"));
        // NVL prints 'null' because this overload leaves the accepting user empty.
        assertEquals("RES-1 2024-04-01 00:00:00 null", valor("SELECT RESOLUCION_DESTINO || ' ' || FECHA_RES_DESTINO || ' '"
                + " || NVL(TO_CHAR(ID_USUARIO_ACCEPTA), 'null') FROM SIR_NE_TRASLADO WHERE NUMERO_TRASLADO = 1"));
        assertFalse(traslados.isTrasladoSinConf("051-20"));
        assertTrue(traslados.isTrasladoSinConf("051-3"));
        assertEquals("Z9", valor("SELECT ID_ZONA_REGISTRAL FROM SIR_NE_FOLIO WHERE ID_MATRICULA = '051-20'"));
        // Two blocks were open on 051-20 and only one is left. The next line shows the transfer
        // block is the one released.
        assertEquals("1", valor("SELECT COUNT(*) FROM SIR_REL_BLOQUEO_FOLIO WHERE BLFL_FECHA_DESBLOQUEO IS NULL"));
        assertFalse(traslados.isBloqueDeTraslado("051-20"));
    }

    @Test
    public void confirmacionConFundamentosLosCreaUnaVezYLosRelaciona() throws Exception {
        // Each foundation string holds type;name;number;date, with the date written as dd/MM/yyyy.
        // Here "15/03/2024" comes back below as the timestamp 2024-03-15 00:00.
        List<String> fundamentos = Arrays.asList("4;RESOLUCION;88;15/03/2024");
        traslados.ConfirmacionTraslado(null, null, null, "051-20", fundamentos, 55L);
        assertEquals("55", valor("SELECT ID_USUARIO_ACCEPTA FROM SIR_NE_TRASLADO WHERE NUMERO_TRASLADO = 1"));
        assertEquals("1", valor("SELECT COUNT(*) FROM SIR_NE_FUNDAMENTO"));
        // Each related row comes back as name, number and date, in that order.
        List<Object[]> relacionados = new TrasladoSIRDAO().getFundamentos("051-20", 0);
        assertEquals(1, relacionados.size());
        assertEquals("RESOLUCION", relacionados.get(0)[0]);
        assertEquals("88", relacionados.get(0)[1]);
        assertEquals(Timestamp.valueOf("2024-03-15 00:00:00"), relacionados.get(0)[2]);

        // Reusing the same foundation string for another folio keeps SIR_NE_FOUNDAMENTO at one
        // row. Only the relation table gains a row, one per confirmed transfer.
        traslados.ConfirmacionTrasladoMasivo(null, null, null, Arrays.asList("051-3"), fundamentos, 56L);
        assertEquals("1", valor("SELECT COUNT(*) FROM SIR_NE_FUNDAMENTO"));
        assertEquals("56", valor("SELECT ID_USUARIO_ACCEPTA FROM SIR_NE_TRASLADO WHERE NUMERO_TRASLADO = 2"));
        assertEquals("2", valor("SELECT COUNT(*) FROM SIR_REL_TRASLADO_FUNDAMENTO"));
    }

    @Test
    public void confirmacionMasivaDeshaceSoloElFolioQueFallaYLoReporta() throws Exception {
        try {
            // 051-99 has no transfer record, so the call fails after 051-3 has been handled.
            traslados.ConfirmacionTrasladoMasivo(null, null, null, Arrays.asList("051-3", "051-99"), Arrays.asList("4;R;89;16/03/2024"), 57L);
            fail();
        } catch (GeneralSIRException e) {
            // The cause's message starts with the failing matricula and a colon, which tells the
            // caller which folio failed.
            assertTrue(e.getCause().getMessage().startsWith("051-99:"));
        }
        // The confirmation of 051-3 is kept even though the call as a whole threw.
        assertEquals("57", valor("SELECT ID_USUARIO_ACCEPTA FROM SIR_NE_TRASLADO WHERE NUMERO_TRASLADO = 2"));
        // One relation exists: the one for 051-3, and none for the failed folio.
        assertEquals("1", valor("SELECT COUNT(*) FROM SIR_REL_TRASLADO_FUNDAMENTO"));
    }

    @Test
    public void estadoDeTrasladoDelFolioYDelTurno() throws Exception {
        // The turn's request S1 covers folio 050-7, the origin of transfer 1.
        ejecutar("INSERT INTO SIR_OP_TURNO (ID_CIRCULO, ID_SOLICITUD, TRNO_ID_WORKFLOW) VALUES ('050', 'S1', '2024-050-1-1')",
                "INSERT INTO SIR_OP_SOLICITUD_FOLIO VALUES ('S1', '050-7', '050')");
        // 051-20 still has its transfer block open. 051-3 never had a block.
        assertTrue(traslados.isBloqueDeTraslado("051-20"));
        assertFalse(traslados.isBloqueDeTraslado("051-3"));
        assertTrue(traslados.tieneFoliosTraslado("2024-050-1-1"));
        assertFalse(traslados.tieneFoliosTraslado("2024-050-1-2"));
        // 050-7, the origin folio in state 'T', counts as transferred. The destination 051-20 does
        // not.
        assertTrue(traslados.trasladadoFolio("050-7"));
        assertFalse(traslados.trasladadoFolio("051-20"));
    }

    @Test
    public void tiposDeFundamento() throws Exception {
        // Each type comes back as "id;name".
        assertEquals(Arrays.asList("4;RESOLUCION"), traslados.TiposFundamento());
    }

    @Test
    public void cargaLasMatriculasTemporalesEnOrden() throws Exception {
        TrasladoSIRDAO dao = new TrasladoSIRDAO();
        // Each matricula is stored with its 1-based position in the list as ORDEN.
        dao.cargarTmpMatriculas("SES1", Arrays.asList("050-1", "050-2"));
        dao.cerrarConexion();
        assertEquals("050-1:1,050-2:2", valor("SELECT LISTAGG(ID_MATRICULA || ':' || ORDEN, ',') WITHIN GROUP (ORDER BY ORDEN)"
                + " FROM SIR_OP_FOLIO_TRASLADO_TMP WHERE ID_SESION = 'SES1'"));
    }
}
