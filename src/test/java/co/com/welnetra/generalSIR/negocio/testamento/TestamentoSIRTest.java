/*
 * Tests TestamentoSIR, which keeps a testamento in definitive tables and in temporary _TMP copies
 * tagged with the turn editing it. Readers prefer the temporary row for the given turn and fall
 * back to the definitive one. Writers insert or update temporary rows. deshacerCambiosTestamento
 * drops the turn's temporaries, and hacerDefinitivoTestamento copies them into the definitive
 * tables and then clears them. @Before loads one definitive testamento with its solicitud,
 * citizen, link, document type and document. The helpers add temporary testators or a full set of
 * temporary changes.
 */
package co.com.welnetra.generalSIR.negocio.testamento;

import co.com.welnetra.generalSIR.PruebaSIR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class TestamentoSIRTest extends PruebaSIR {

    /**
     * Turn stored in the TMP radicado columns. Readers and writers below match temporary rows by
     * it.
     */
    private static final String TURNO = "2024-050-6-1";

    private final TestamentoSIR testamentos = new TestamentoSIR();

    @Before
    public void testamentoDefinitivo() throws Exception {
        // Definitive testamento T1 is linked to solicitud S1 and, through it, to document D1.
        // getTestamento and getEncabezado are called with the solicitud id, so this chain must
        // exist for the definitive fallback.
        ejecutar("INSERT INTO SIR_OP_TESTAMENTO (ID_TESTAMENTO, TSTM_NUM_RADICACION, TSTM_OBSERVACION, TSTM_TOMO, TSTM_NUMERO_ANOTACIONES,"
                + " TSTM_NUMERO_COPIAS, TSTM_REVOCA_ESCRITURA) VALUES ('T1', 'R-100', 'Observacion definitiva', '4', 2, 1, 'N')",
                "INSERT INTO SIR_OP_SOLICITUD (ID_SOLICITUD, ID_TESTAMENTO, ID_DOCUMENTO) VALUES ('S1', 'T1', 'D1')",
                "INSERT INTO SIR_NE_CIUDADANO (ID_CIUDADANO, CDDN_NOMBRE, CDDN_DOCUMENTO, ID_CIRCULO) VALUES ('C1', 'ANA', '111', '050')",
                "INSERT INTO SIR_OP_TESTAMENTO_CIUDADANO VALUES ('T1', 'C1')",
                "INSERT INTO SIR_NE_TIPO_DOCUMENTO VALUES ('1', 'ESCRITURA')",
                "INSERT INTO SIR_NE_DOCUMENTO (ID_DOCUMENTO, DCMN_FECHA, DCMN_NUMERO, ID_TIPO_DOCUMENTO, DCMN_COMENTARIO, ID_CIRCULO)"
                + " VALUES ('D1', DATE '2024-01-15', '500', '1', 'Comentario definitivo', '050')");
    }

    /**
     * Adds a temporary citizen for this turn and links it to T1. telefono is spliced into the SQL
     * unquoted, so callers pass it already quoted. The value '*E' is the mark
     * removeTestadorFromTestamento is expected to write for a removed testator.
     */
    private void testadorTemporal(String id, String nombre, String telefono) throws Exception {
        ejecutar("INSERT INTO SIR_NE_CIUDADANO_TMP (ID_CIUDADANO_TMP, CDTM_NOMBRE, CDTM_DOCUMENTO, CDTM_TELEFONO, CDTM_SOLICITANTE,"
                + " ID_CIRCULO, CDTM_RADICACION) VALUES ('" + id + "', '" + nombre + "', '222', " + telefono + ", 0, '050', '" + TURNO + "')",
                "INSERT INTO SIR_OP_TESTAMENTO_CIUD_TMP VALUES ('" + id + "', 'T1')");
    }

    /**
     * Collects one column from each row map in row order, so tests can check ordering as well as
     * membership.
     */
    private static List<Object> columna(List<Map> filas, String columna) {
        List<Object> valores = new ArrayList<Object>();
        for (Map fila : filas) {
            valores.add(fila.get(columna));
        }
        return valores;
    }

    @Test
    public void leeElTestamentoTemporalDelTurnoYSiNoElDefinitivo() throws Exception {
        assertEquals("Observacion definitiva", testamentos.getTestamento("S1", TURNO).get("TSTM_OBSERVACION"));
        assertEquals("T1", testamentos.getTestamentoDEF("S1").get("ID_TESTAMENTO"));
        ejecutar("INSERT INTO SIR_OP_TESTAMENTO_TMP (ID_TESTAMENTO, TSTM_OBSERVACION, TSTM_RADICADO) VALUES ('T1', 'Observacion temporal', '" + TURNO + "')");
        assertEquals("Observacion temporal", testamentos.getTestamento("T1", TURNO).get("TSTM_OBSERVACION"));
        assertEquals("Observacion temporal", testamentos.getTestamentoTMP("T1", TURNO).get("TSTM_OBSERVACION"));
        assertNull(testamentos.getTestamentoTMP("T1", "OTRO-TURNO"));
    }

    @Test
    public void testadoresDefinitivosTemporalesYEliminados() throws Exception {
        testadorTemporal("C2", "LUIS", "'555'");
        testadorTemporal("C1", "ANA", "'*E'");
        assertEquals(Arrays.asList("C2"), columna(testamentos.getTestadores("T1", TURNO), "ID_CIUDADANO"));
        assertEquals(Arrays.asList("C1"), columna(testamentos.getTestadoresDEF("T1"), "ID_CIUDADANO"));
        List<Map> temporales = testamentos.getTestadoresTMP("T1");
        assertEquals(Arrays.asList("C2"), columna(temporales, "ID_CIUDADANO"));
        assertEquals("050", temporales.get(0).get("ID_CIRCULO"));
        List<Map> conEliminados = testamentos.getTestadoresTMPConEliminados("T1");
        assertEquals(new HashSet<Object>(Arrays.asList("C1", "C2")), new HashSet<Object>(columna(conEliminados, "ID_CIUDADANO")));
        assertEquals("050", conEliminados.get(0).get("ID_CIRCULO"));
    }

    @Test
    public void salvedadesTemporalesYDefinitivasDeLaMasNuevaALaMasVieja() throws Exception {
        ejecutar("INSERT INTO SIR_NE_SALVEDAD_TS VALUES ('9', 'T1', 'Salvedad definitiva', DATE '2024-01-01', 7, NULL, 'R0')",
                "INSERT INTO SIR_NE_SALVEDAD_TS_TMP VALUES ('10', 'T1', 'Salvedad temporal', DATE '2024-02-01', 8, '" + TURNO + "')");
        List<Map> salvedades = testamentos.getSalvedades("T1");
        assertEquals(Arrays.asList("10", "9"), columna(salvedades, "ID_SALVEDAD_TS"));
        assertEquals("0", salvedades.get(0).get("ID_USUARIO").toString());
        assertEquals("Salvedad temporal", testamentos.getSalvedad("T1", TURNO).get("SLTS_DESCRIPCION"));
        assertEquals("Salvedad definitiva", testamentos.getSalvedad("T1", "R0").get("SLTS_DESCRIPCION"));
        assertNull(testamentos.getSalvedadTMP("T1", "R0"));
    }

    @Test
    public void encabezadoTemporalDelTurnoYSiNoElDefinitivo() throws Exception {
        Map encabezado = testamentos.getEncabezado("S1", TURNO);
        assertEquals("500", encabezado.get("DCMN_NUMERO"));
        assertEquals("Comentario definitivo", encabezado.get("DCMN_COMENTARIO"));
        assertNull(testamentos.getEncabezadoTMP("S1", TURNO));
        ejecutar("INSERT INTO SIR_NE_DOCUMENTO_TMP (ID_DOCUMENTO, DCMN_NUMERO, ID_TIPO_DOCUMENTO, DCTM_COMENTARIO, VERSION, DCMT_RADICADO)"
                + " VALUES ('D1', '501', '1', 'Comentario temporal', 3, '" + TURNO + "')");
        encabezado = testamentos.getEncabezado("S1", TURNO);
        assertEquals("501", encabezado.get("DCMN_NUMERO"));
        assertEquals("Comentario temporal", encabezado.get("DCMN_COMENTARIO"));
        assertEquals(3L, encabezado.get("VERSION"));
    }

    @Test
    public void guardaTestamentoEncabezadoYSalvedadTemporalesYLuegoLosActualiza() throws Exception {
        Map testamento = new HashMap();
        testamento.put("idTestamento", "T1");
        testamento.put("observacion", "Primera");
        testamento.put("numeroAnotaciones", "3");
        testamento.put("fechaCreacion", java.sql.Date.valueOf("2024-03-01"));
        testamentos.setTestamentoTMP(testamento, TURNO);
        testamento.put("observacion", "Segunda");
        testamentos.setTestamentoTMP(testamento, TURNO);
        assertEquals("1", valor("SELECT COUNT(*) FROM SIR_OP_TESTAMENTO_TMP"));
        assertEquals("Segunda 3", valor("SELECT TSTM_OBSERVACION || ' ' || TSTM_NUMERO_ANOTACIONES FROM SIR_OP_TESTAMENTO_TMP WHERE TSTM_RADICADO = '" + TURNO + "'"));

        Map documento = new HashMap();
        documento.put("idDocumento", "D1");
        documento.put("fecha", java.sql.Date.valueOf("2024-03-02"));
        documento.put("numero", "600");
        documento.put("idTipoDoc", "1");
        documento.put("version", 2L);
        testamentos.setEncabezadoTMP(documento, "S1", TURNO);
        documento.put("numero", "601");
        testamentos.setEncabezadoTMP(documento, "S1", TURNO);
        assertEquals("1", valor("SELECT COUNT(*) FROM SIR_NE_DOCUMENTO_TMP"));
        assertEquals("601", valor("SELECT DCMN_NUMERO FROM SIR_NE_DOCUMENTO_TMP WHERE DCMT_RADICADO = '" + TURNO + "'"));

        Map salvedad = new HashMap();
        salvedad.put("idTestamento", "T1");
        salvedad.put("descripcion", "Antes");
        salvedad.put("idUsuarioTmp", 8L);
        salvedad.put("radicacion", TURNO);
        testamentos.setSalvedadTMP(salvedad);
        salvedad.put("descripcion", "Despues");
        testamentos.setSalvedadTMP(salvedad);
        assertEquals("Despues 8", valor("SELECT SLTS_DESCRIPCION || ' ' || ID_USUARIO_TMP FROM SIR_NE_SALVEDAD_TS_TMP"));
    }

    /**
     * Citizen map in the key shape setTestadoresTMP reads, with the turn under radicacion.
     */
    private static Map ciudadano(String id, String nombre) {
        Map ciudadano = new HashMap();
        ciudadano.put("idCiudadano", id);
        ciudadano.put("tipoDoc", "CC");
        ciudadano.put("documento", "333");
        ciudadano.put("nombre", nombre);
        ciudadano.put("idCirculo", "050");
        ciudadano.put("radicacion", TURNO);
        return ciudadano;
    }

    @Test
    public void agregaTestadoresTemporalesYMarcaElQueSeQuita() throws Exception {
        testamentos.setTestadoresTMP("T1", Arrays.asList(ciudadano("NULL", "PEDRO"), ciudadano("C1", "ANA")), TURNO);
        assertEquals("Observacion definitiva", testamentos.getTestamentoTMP("T1", TURNO).get("TSTM_OBSERVACION"));
        assertEquals("2", valor("SELECT COUNT(*) FROM SIR_OP_TESTAMENTO_CIUD_TMP WHERE ID_TESTAMENTO = 'T1'"));
        assertEquals("1", valor("SELECT ID_CIUDADANO_TMP FROM SIR_NE_CIUDADANO_TMP WHERE CDTM_NOMBRE = 'PEDRO'"));
        testamentos.removeTestadorFromTestamento("T1", "C1", TURNO);
        assertEquals("*E", valor("SELECT CDTM_TELEFONO FROM SIR_NE_CIUDADANO_TMP WHERE ID_CIUDADANO_TMP = 'C1'"));
        assertEquals(Arrays.asList("1"), columna(testamentos.getTestadores("T1", TURNO), "ID_CIUDADANO"));
    }

    /**
     * Temporary testamento, salvedad, document and two testators, with C1 marked removed, all for
     * this turn and shared by the undo and commit tests.
     */
    private void cambiosTemporales() throws Exception {
        ejecutar("INSERT INTO SIR_OP_TESTAMENTO_TMP (ID_TESTAMENTO, TSTM_NUM_RADICACION, TSTM_OBSERVACION, TSTM_NUMERO_ANOTACIONES, TSTM_RADICADO)"
                + " VALUES ('T1', 'R-100', 'Observacion corregida', 5, '" + TURNO + "')",
                "INSERT INTO SIR_NE_SALVEDAD_TS_TMP VALUES ('10', 'T1', 'Se corrige', DATE '2024-02-01', 8, '" + TURNO + "')",
                "INSERT INTO SIR_NE_DOCUMENTO_TMP (ID_DOCUMENTO, DCTM_FECHA, DCMN_NUMERO, ID_TIPO_DOCUMENTO, DCTM_COMENTARIO, ID_CIRCULO, DCMT_RADICADO)"
                + " VALUES ('D1', DATE '2024-02-20', '501', '1', 'Comentario corregido', '050', '" + TURNO + "')");
        testadorTemporal("C2", "LUIS", "'555'");
        testadorTemporal("C1", "ANA", "'*E'");
    }

    @Test
    public void deshacerBorraLosTemporalesDelTurno() throws Exception {
        cambiosTemporales();
        testamentos.deshacerCambiosTestamento("T1", TURNO);
        assertEquals("0", valor("SELECT COUNT(*) FROM SIR_OP_TESTAMENTO_TMP"));
        assertEquals("0", valor("SELECT COUNT(*) FROM SIR_NE_SALVEDAD_TS_TMP"));
        assertEquals("0", valor("SELECT COUNT(*) FROM SIR_OP_TESTAMENTO_CIUD_TMP"));
        assertEquals("C1", valor("SELECT LISTAGG(ID_CIUDADANO_TMP, ',') FROM SIR_NE_CIUDADANO_TMP"));
        assertEquals("Observacion definitiva", valor("SELECT TSTM_OBSERVACION FROM SIR_OP_TESTAMENTO"));
    }

    @Test
    public void hacerDefinitivoPasaLosTemporalesDelTurnoALasTablasDefinitivas() throws Exception {
        cambiosTemporales();
        testamentos.hacerDefinitivoTestamento("T1", 77L, TURNO);
        assertEquals("Observacion corregida 5", valor("SELECT TSTM_OBSERVACION || ' ' || TSTM_NUMERO_ANOTACIONES FROM SIR_OP_TESTAMENTO"));
        assertEquals("C2", valor("SELECT LISTAGG(ID_CIUDADANO, ',') FROM SIR_OP_TESTAMENTO_CIUDADANO WHERE ID_TESTAMENTO = 'T1'"));
        assertEquals("LUIS 050", valor("SELECT CDDN_NOMBRE || ' ' || ID_CIRCULO FROM SIR_NE_CIUDADANO WHERE ID_CIUDADANO = 'C2'"));
        assertEquals("Se corrige 77", valor("SELECT SLTS_DESCRIPCION || ' ' || ID_USUARIO FROM SIR_NE_SALVEDAD_TS WHERE ID_SALVEDAD_TS = '10'"));
        assertEquals("501 Comentario corregido 2024-02-20 00:00:00", valor("SELECT DCMN_NUMERO || ' ' || DCMN_COMENTARIO || ' ' || DCMN_FECHA FROM SIR_NE_DOCUMENTO"));
        assertEquals("0", valor("SELECT (SELECT COUNT(*) FROM SIR_OP_TESTAMENTO_TMP) + (SELECT COUNT(*) FROM SIR_NE_SALVEDAD_TS_TMP)"
                + " + (SELECT COUNT(*) FROM SIR_NE_DOCUMENTO_TMP) + (SELECT COUNT(*) FROM SIR_NE_CIUDADANO_TMP)"
                + " + (SELECT COUNT(*) FROM SIR_OP_TESTAMENTO_CIUD_TMP)"));
    }
}
