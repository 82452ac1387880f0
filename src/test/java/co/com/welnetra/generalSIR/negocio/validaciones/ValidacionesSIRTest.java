/*
 * Tests the many independent checks of ValidacionesSIR, one group per test method. Each test seeds
 * rows with ejecutar, often through the turno and historia helpers, and then calls the method
 * under test. Many tests change one row between two calls to show which data flips the result. The
 * areas covered are temporary folio data, certificate matricula changes, turns of the document
 * system, annotations, notary hours, folio state, circle catalogs, will turns, correction
 * priority, users, linderos and screen access. One test captures standard output to check what
 * main prints.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.comun.modelo.TurnoSGD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ValidacionesSIRTest extends PruebaSIR {

    private final ValidacionesSIR validaciones = new ValidacionesSIR();

    /**
     * The helper fills every column of SIR_OP_TURNO by position and builds the workflow id as
     * anio-circulo-proceso-turno. The values are pasted into the SQL text, so they must not
     * contain quotes.
     */
    private void turno(String anio, String circulo, String proceso, String turno, String solicitud, String fecha) throws Exception {
        ejecutar("INSERT INTO SIR_OP_TURNO VALUES ('" + anio + "', '" + circulo + "', '" + proceso + "', '" + turno + "', '"
                + anio + "-" + circulo + "-" + proceso + "-" + turno + "', '" + solicitud + "', DATE '" + fecha + "', 'N')");
    }

    /**
     * The helper splits the turn id on '-' into the four key parts, so it needs ids shaped like
     * "2024-050-6-1". The answer and the user are inserted without quotes, so callers pass SQL
     * literals such as NULL or 'CONFIRMAR'.
     */
    private void historia(String turno, String id, String fase, String respuesta, String activo, String usuario) throws Exception {
        String[] llave = turno.split("-");
        ejecutar("INSERT INTO SIR_OP_TURNO_HISTORIA VALUES ('" + llave[0] + "', '" + llave[1] + "', '" + llave[2] + "', '" + llave[3]
                + "', '" + id + "', '" + fase + "', " + respuesta + ", '" + activo + "', " + usuario + ")");
    }

    @Test
    public void foliosConDatosTemporales() throws Exception {
        turno("2024", "050", "6", "1", "S1", "2024-01-01");
        // Folio 050-1 reaches the turn through request S1. Folio 050-2 was radicated by the turn
        // itself and is not yet definitive.
        ejecutar("INSERT INTO SIR_OP_SOLICITUD_FOLIO VALUES ('S1', '050-1', '050')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, FLIO_RADICACION, FLIO_DEFINITIVO) VALUES ('050-2', '2024-050-6-1', 0)");
        assertFalse(validaciones.isMatriculaTemporales("050-1"));
        assertFalse(validaciones.isTurnoMatriculasTemporales("2024-050-6-1"));
        // One row of temporary folio data for 050-1 turns both the matricula check and the turn
        // check true.
        ejecutar("INSERT INTO SIR_NE_FOLIO_DATOS_TMP VALUES ('050-1', 'LINDERO')");
        assertTrue(validaciones.isMatriculaTemporales("050-1"));
        assertTrue(validaciones.isTurnoMatriculasTemporales("2024-050-6-1"));
        assertTrue(validaciones.isTurnoMatriculasTemporalesByFirmaRegistro("2024-050-6-1"));
        // Marking every folio definitive makes the firma-registro variant false, even though the
        // temporary data for 050-1 is still there.
        ejecutar("UPDATE SIR_NE_FOLIO SET FLIO_DEFINITIVO = 1");
        assertFalse(validaciones.isTurnoMatriculasTemporalesByFirmaRegistro("2024-050-6-1"));
    }

    @Test
    public void cambioDeMatriculaSoloEnTurnoDeCertificadosYFolioDelCirculoNoBloqueado() throws Exception {
        // Two turns are seeded in circle 999: process 1 turn 502 and process 6 turn 503. Folio
        // 999-2 is active and 999-3 is in state 'B'.
        turno("2009", "999", "1", "502", "S1", "2009-01-01");
        turno("2009", "999", "6", "503", "S2", "2009-01-01");
        ejecutar("INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO) VALUES ('999-2', '999', 'A')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO) VALUES ('999-3', '999', 'B')");
        assertTrue(validaciones.isCambioMatriculaCertRegistro("2009-999-1-502", "999-2"));
        // Each entry holds a turn, a matricula and the text its rejection must contain: the wrong
        // process, a matricula from another circle, and a blocked folio.
        String[][] rechazos = {{"2009-999-6-503", "999-2", "no es un turno de certificados"},
            {"2009-999-1-502", "050-1", "no existe en el circulo"}, {"2009-999-1-502", "999-3", "esta bloqueada"}};
        for (String[] rechazo : rechazos) {
            try {
                validaciones.isCambioMatriculaCertRegistro(rechazo[0], rechazo[1]);
                fail();
            } catch (GeneralSIRException e) {
                // The message carries a fixed prefix with the turn, or names the turn. It must
                // explain the rule broken and must not include raw ORA- database error text.
                assertTrue(e.getMessage(), e.getMessage().startsWith("Ocurrio un error al tratar de realizar la validación del turno: "
                        + rechazo[0] + " : La matricula") || e.getMessage().contains(" : El turno"));
                assertTrue(e.getMessage(), e.getMessage().contains(rechazo[2]));
                assertFalse(e.getMessage(), e.getMessage().contains("ORA-"));
            }
        }
    }

    @Test
    public void elMainMuestraElMotivoDelRechazo() throws Exception {
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        // Standard output is redirected so that what main prints can be read back.
        System.setOut(new PrintStream(impreso, true));
        try {
            ValidacionesSIR.main(new String[0]);
        } finally {
            // It is restored in finally, so later tests print normally even if main throws.
            System.setOut(salida);
        }
        // With no arguments, main is expected to report that turn 2009-999-1-502 is not a
        // certificate turn.
        assertTrue(impreso.toString(), impreso.toString().contains("El turno 2009-999-1-502 no es un turno de certificados"));
    }

    @Test
    public void turnosDelSGDLeidosNoLeidosReencoladosYDepurados() throws Exception {
        // Three turns are seeded. The two whose last column is 0 are the ones counted as not read
        // below. Turn 1 also has pending rows in the certificate and state tables.
        ejecutar("INSERT INTO ID5TURNO VALUES ('2024', '050', 6, '1', DATE '2024-01-10', 1)",
                "INSERT INTO ID5TURNO VALUES ('2024', '050', 1, '2', DATE '2024-01-12', 0)",
                "INSERT INTO ID5TURNO VALUES ('2024', '050', 1, '3', DATE '2024-01-11', 0)",
                "INSERT INTO ID5CERTIASOCIADO VALUES ('2024', '050', 6, '1', 1)",
                "INSERT INTO ID5ESTADO VALUES ('2024', '050', 6, '1', 1)");
        List<TurnoSGD> noLeidos = validaciones.TurnosSGD_NoLeidos("050");
        assertEquals(2, noLeidos.size());
        // Turn 2, dated 12 January, comes before turn 3, dated 11 January, so the newest date is
        // first. The date is formatted yyyy-MM-dd.
        assertEquals("2", noLeidos.get(0).getTurno());
        assertEquals("2024-01-12", noLeidos.get(0).getFechaRadicacion());
        List<TurnoSGD> leidos = validaciones.TurnosSGD_Leidos("050");
        assertEquals(6, leidos.get(0).getProceso());
        assertEquals(1, leidos.get(0).getEnvio());

        // Requeuing the existing turn returns "1" and sets ENVIO back to 0 in both related tables.
        // An unknown turn returns "0".
        assertEquals("1", validaciones.TurnosReencolarSGD("2024", "050", "6", "1"));
        assertEquals("0", valor("SELECT ENVIO FROM SG_DOCUMENTAL.ID5CERTIASOCIADO"));
        assertEquals("0", valor("SELECT ENVIO FROM SG_DOCUMENTAL.ID5ESTADO"));
        assertEquals("0", validaciones.TurnosReencolarSGD("2024", "050", "6", "99"));

        // Dates are passed as dd-MM-yyyy. Both boundaries are included, so turns dated 10 and 11
        // January are counted as 2.
        assertEquals("2", validaciones.TurnosPorFechaSGD("10-01-2024", "11-01-2024"));
        assertEquals("1", validaciones.TurnosDepurarPorFechaSGD("10-01-2024", "11-01-2024"));
        // Only the 12 January turn is left after the purge. The call returned "1", and a second
        // purge over the same range returns "0".
        assertEquals("1", valor("SELECT COUNT(*) FROM SG_DOCUMENTAL.ID5TURNO"));
        assertEquals("0", validaciones.TurnosDepurarPorFechaSGD("10-01-2024", "11-01-2024"));
    }

    @Test
    public void anotacionesDelMismoDocumentoYOrdenTemporalAntesQueDefinitivo() throws Exception {
        // Annotation 1 of 050-1 and annotation 4 of 050-2 share document D1. Annotation 2 of 050-1
        // also has a temporary row with order 7.
        ejecutar("INSERT INTO SIR_NE_ANOTACION VALUES ('050-1', '1', 'D1', '1')",
                "INSERT INTO SIR_NE_ANOTACION VALUES ('050-2', '4', 'D1', '4')",
                "INSERT INTO SIR_NE_ANOTACION VALUES ('050-1', '2', 'D2', '2')",
                "INSERT INTO SIR_NE_ANOTACION_TMP (ID_MATRICULA, ID_ANOTACION_TMP, NTTM_ORDEN) VALUES ('050-1', '2', '7')");
        // The count of 2 includes the annotation itself and the one on the other folio with the
        // same document. An unknown annotation gives "0".
        assertEquals("2", validaciones.NumeroAnotacionAsociadas("050-1", "1"));
        assertEquals("0", validaciones.NumeroAnotacionAsociadas("050-1", "9"));
        // When a temporary row exists, its order (7) is returned in place of the definitive one.
        // Annotation 1 falls back to its definitive order 1, and a missing annotation gives null.
        assertEquals("7", validaciones.getAnotacionNtcnOrden("2", "050-1"));
        assertEquals("1", validaciones.getAnotacionNtcnOrden("1", "050-1"));
        assertNull(validaciones.getAnotacionNtcnOrden("9", "050-1"));
    }

    @Test
    public void horarioNotarialFueraDeLaJornadaDeHoy() throws Exception {
        // With no schedule rows the answer is "false".
        assertEquals("false", validaciones.HorarioNotarial("050", "ORDINARIO"));
        // The ORDINARIO window for today starts at the next full hour, so the current time is
        // always before it. The EXTRA window covers the whole day.
        ejecutar("INSERT INTO SIR_OP_HORARIO_NOTARIAL (ID_CIRCULO, HRREP_DIA, TIPO_REP_NOTARIAL, M_HORA_INICIO, M_HORA_FIN)"
                + " SELECT '050', TRIM(TO_CHAR(SYSDATE, 'DAY')), 'ORDINARIO', (CAST(TO_CHAR(SYSDATE, 'HH24') AS INT) + 1) || ':00', '25:00' FROM DUAL",
                "INSERT INTO SIR_OP_HORARIO_NOTARIAL (ID_CIRCULO, HRREP_DIA, TIPO_REP_NOTARIAL, M_HORA_INICIO, M_HORA_FIN)"
                + " SELECT '050', TRIM(TO_CHAR(SYSDATE, 'DAY')), 'EXTRA', '00:00', '23:59' FROM DUAL");
        // "true" comes back when the current time is outside the window of the given type, and
        // "false" when it is inside.
        assertEquals("true", validaciones.HorarioNotarial("050", "ORDINARIO"));
        assertEquals("false", validaciones.HorarioNotarial("050", "EXTRA"));
    }

    @Test
    public void estadoDelFolioTramitesYCertificadosPosteriores() throws Exception {
        // Folio 050-1 is blocked (state 'B'), was radicated by turn 2024-050-3-9 and is not
        // definitive. Requests S9 and S5 both cover it, each with its own liquidation.
        ejecutar("INSERT INTO SIR_NE_ESTADO VALUES ('B')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, ID_CIRCULO, ID_ESTADO, FLIO_RADICACION, FLIO_DEFINITIVO) VALUES ('050-1', '050', 'B', '2024-050-3-9', 0)",
                "INSERT INTO SIR_OP_SOLICITUD_FOLIO VALUES ('S9', '050-1', '050')",
                "INSERT INTO SIR_OP_SOLICITUD_FOLIO VALUES ('S5', '050-1', '050')",
                "INSERT INTO SIR_OP_LIQUIDACION VALUES ('S9', '0')",
                "INSERT INTO SIR_OP_LIQUIDACION VALUES ('S5', '1')");
        turno("2024", "050", "6", "1", "S1", "2024-01-01");
        turno("2024", "050", "3", "9", "S9", "2024-01-15");
        turno("2024", "050", "1", "5", "S5", "2024-02-01");
        historia("2024-050-3-9", "1", "CAL_CALIFICACION", "NULL", "1", "NULL");
        assertTrue(validaciones.isEstadoFolioBloqueado("050-1"));
        assertTrue(validaciones.esFolioNuevo("2024-050-3-9", "050-1"));
        assertEquals(Arrays.asList("050-1"), validaciones.getMatriculaAntiguoSistemaAsociadaAlTurno("050", "2024-050-3-9"));
        // Turn 6-1 is dated 1 January and certificate turn 1-5 is dated 1 February, so 050-1 has
        // one later certificate. Checked from 1-5 itself, nothing is later and the result is 0.
        assertEquals(1, validaciones.tieneCertificadoPosterior("050-1", "2024", "050", "6", "1"));
        assertEquals(0, validaciones.tieneCertificadoPosterior("050-1", "2024", "050", "1", "5"));
        // The folio is in process while turn 3-9 has an active CAL_CALIFICACION row.
        assertTrue(validaciones.enTramiteFolio("050-1"));
        historia("2024-050-3-9", "2", "REG_ENTREGA", "NULL", "1", "NULL");
        historia("2024-050-1-5", "1", "CER_ENTREGAR", "NULL", "1", "NULL");
        // Once turn 3-9 reaches REG_ENTREGA and turn 1-5 reaches CER_ENTREGAR, the folio is no
        // longer in process.
        assertFalse(validaciones.enTramiteFolio("050-1"));
    }

    @Test
    public void catalogosDelCirculo() throws Exception {
        // Circle 050 has flag '1' and circle 051 has '0', matching the tax answers below.
        ejecutar("INSERT INTO SIR_NE_CIRCULO VALUES ('050', 'BOGOTA NORTE', '1', 'OF1', DATE '2010-01-01')",
                "INSERT INTO SIR_NE_CIRCULO VALUES ('051', 'CHIA', '0', 'OF2', NULL)",
                "INSERT INTO SIR_NE_OFICINA_ORIGEN (ID_OFICINA_ORIGEN, ID_DEPARTAMENTO) VALUES ('OF1', '11')",
                "INSERT INTO SIR_NE_OFICINA_ORIGEN (ID_OFICINA_ORIGEN, ID_DEPARTAMENTO) VALUES ('OF2', '25')",
                "INSERT INTO SIR_NE_DEPARTAMENTO VALUES ('11', 'BOGOTA')",
                "INSERT INTO SIR_NE_DEPARTAMENTO VALUES ('25', 'CUNDINAMARCA')",
                "INSERT INTO SIR_OP_TIPO_DOC_PAGO VALUES ('2', 'CHEQUE')",
                "INSERT INTO SIR_OP_TIPO_DOC_PAGO VALUES ('1', 'EFECTIVO')",
                "INSERT INTO SIR_OP_TIPO_DOC_PAGO VALUES ('3', 'TARJETA')",
                "INSERT INTO SIR_NE_CIRCULO_TIPO_PAGO VALUES ('050', '2')",
                "INSERT INTO SIR_NE_CIRCULO_TIPO_PAGO VALUES ('050', '1')",
                "INSERT INTO SIR_OP_BANCO VALUES ('7', 'BANCO A')",
                "INSERT INTO SIR_OP_TIPO_FRANQUICIA VALUES ('3', 'VISA')",
                "INSERT INTO SIR_OP_BANCO_FRANQUICIA VALUES ('7', '3')");
        assertTrue(validaciones.circuloCobraImpuestos("050"));
        assertFalse(validaciones.circuloCobraImpuestos("051"));
        List<Map> formas = validaciones.getFormaPago("050");
        // Only the two payment types linked to circle 050 are returned. EFECTIVO is expected first
        // even though it was inserted after CHEQUE and comes after it by name.
        assertEquals(2, formas.size());
        assertEquals("EFECTIVO", formas.get(0).get("TPDP_NOMBRE"));
        // Each entry reads bank id, franchise id, then "bank - franchise".
        assertEquals(Arrays.asList("7,3,BANCO A - VISA"), validaciones.getBancoFranquicia());
        // Only circle 050 is listed. Its entry reads id, name, department, then "name -
        // department".
        assertEquals(Arrays.asList("050,BOGOTA NORTE,BOGOTA,BOGOTA NORTE - BOGOTA"), validaciones.getDepartamentosPorCirculo());
    }

    @Test
    public void siguienteVersionDelTipoDeNota() throws Exception {
        // The highest version is 2, so the next is 3, and the NULL version is ignored. A type with
        // no rows starts at 1.
        ejecutar("INSERT INTO SIR_OP_TIPO_NOTA VALUES ('N1', 2)", "INSERT INTO SIR_OP_TIPO_NOTA VALUES ('N1', NULL)");
        assertEquals(3, validaciones.getMaxVersion("N1"));
        assertEquals(1, validaciones.getMaxVersion("N2"));
    }

    @Test
    public void turnoDeTestamentoValidoSegunLaRespuestaDeSuUltimaFase() throws Exception {
        turno("2024", "050", "6", "1", "S1", "2024-01-01");
        // Request S1 has subtype 4 and act 64.
        ejecutar("INSERT INTO SIR_OP_SOLICITUD (ID_SOLICITUD, ID_SUBTIPO_SOL) VALUES ('S1', '4')",
                "INSERT INTO SIR_OP_ACTO VALUES ('S1', '050', '64')");
        // The REG_TESTAMENTO phase ends with answer CONFIRMAR, and the active phase is
        // REG_ENTREGA.
        historia("2024-050-6-1", "1", "REG_TESTAMENTO", "'CONFIRMAR'", "0", "NULL");
        historia("2024-050-6-1", "2", "REG_ENTREGA", "NULL", "1", "NULL");
        assertTrue(validaciones.isTurnoTestamentoValido("2024-050-6-1"));
        assertTrue(validaciones.isTurnoTestamentoValido("2024-050-6-1", true));
        assertFalse(validaciones.isTurnoTestamentoValidoReanotacion("2024-050-6-1"));
        // Changing that answer to NEGAR swaps the two checks: the turn is no longer valid and now
        // qualifies for reannotation.
        ejecutar("UPDATE SIR_OP_TURNO_HISTORIA SET TRHS_RESPUESTA = 'NEGAR' WHERE ID_TURNO_HISTORIA = '1'");
        assertFalse(validaciones.isTurnoTestamentoValido("2024-050-6-1"));
        assertTrue(validaciones.isTurnoTestamentoValidoReanotacion("2024-050-6-1"));
        // An unknown turn gives false, not an exception.
        assertFalse(validaciones.isTurnoTestamentoValido("2024-050-6-2", true));
    }

    @Test
    public void prioridadDelTurnoDeCorreccionMasAntiguoEnTramite() throws Exception {
        turno("2024", "050", "3", "10", "S10", "2024-01-01");
        turno("2024", "050", "3", "11", "S11", "2024-01-02");
        // Both correction turns point to the same previous turn, 2024-050-6-1, and both are active
        // in calificación.
        ejecutar("INSERT INTO SIR_OP_SOLICITUD (ID_SOLICITUD, ANIO_ANT, ID_CIRCULO_ANT, ID_PROCESO_ANT, ID_TURNO_ANT) VALUES ('S10', '2024', '050', '6', '1')",
                "INSERT INTO SIR_OP_SOLICITUD (ID_SOLICITUD, ANIO_ANT, ID_CIRCULO_ANT, ID_PROCESO_ANT, ID_TURNO_ANT) VALUES ('S11', '2024', '050', '6', '1')");
        historia("2024-050-3-10", "1", "CAL_CALIFICACION", "NULL", "1", "NULL");
        historia("2024-050-3-11", "1", "CAL_CALIFICACION", "NULL", "1", "NULL");
        // Turn 10, dated 1 January, has priority over turn 11, dated 2 January, for the same
        // previous turn.
        assertTrue(validaciones.validarPrioridadTurno("2024-050-3-10", "2024-050-6-1"));
        assertFalse(validaciones.validarPrioridadTurno("2024-050-3-11", "2024-050-6-1"));
        // Checked against a previous turn that no other correction points to, turn 11 passes.
        assertTrue(validaciones.validarPrioridadTurno("2024-050-3-11", "2024-050-6-2"));
    }

    @Test
    public void testamentoConCambiosTemporales() throws Exception {
        ejecutar("INSERT INTO SIR_OP_TESTAMENTO (ID_TESTAMENTO, TSTM_OBSERVACION, TSTM_TOMO, TSTM_NUMERO_ANOTACIONES, TSTM_NUMERO_COPIAS,"
                + " TSTM_REVOCA_ESCRITURA) VALUES ('T1', 'OBS', '1', 2, 1, 'N')",
                "INSERT INTO SIR_OP_TESTAMENTO_TMP (ID_TESTAMENTO, TSTM_OBSERVACION, TSTM_TOMO, TSTM_NUMERO_ANOTACIONES, TSTM_NUMERO_COPIAS,"
                + " TSTM_REVOCA_ESCRITURA) VALUES ('T1', 'OBS', '1', 2, 1, 'N')");
        // The temporary copy matches the definitive row, so no change is reported. Changing one
        // column, the observation, makes it report a change.
        assertFalse(validaciones.isTestamentoTMP("T1"));
        ejecutar("UPDATE SIR_OP_TESTAMENTO_TMP SET TSTM_OBSERVACION = 'OTRA'");
        assertTrue(validaciones.isTestamentoTMP("T1"));
    }

    @Test
    public void tipoDeCertificadoYActosDeLaSolicitud() throws Exception {
        ejecutar("INSERT INTO SIR_OP_TIPO_CERTIFICADO VALUES ('1', 'TRADICION')",
                "INSERT INTO SIR_OP_LIQUIDACION VALUES ('S1', '1')",
                "INSERT INTO SIR_OP_ACTO VALUES ('S1', '050', '64')");
        // The name is reached through the request's liquidation, whose type 1 is TRADICION. A
        // request with no liquidation gives null.
        assertEquals("TRADICION", validaciones.getTipoCertificadoNombre("S1"));
        assertNull(validaciones.getTipoCertificadoNombre("S2"));
        assertTrue(validaciones.isActoInTurno("S1", "64"));
        assertFalse(validaciones.isActoInTurno("S1", "87"));
    }

    @Test
    public void primerCalificadorActivoDelTurno() throws Exception {
        // User 7 is active and user 8 is not. History row 10 (CAL_CALIFICACION) belongs to user 8
        // and row 9 (REG_TESTAMENTO) to user 7.
        ejecutar("INSERT INTO SIR_OP_USUARIO VALUES (7, 'Ana', 'ana', '1')", "INSERT INTO SIR_OP_USUARIO VALUES (8, 'Beto', 'beto', '0')");
        historia("2024-050-6-1", "10", "CAL_CALIFICACION", "NULL", "0", "8");
        historia("2024-050-6-1", "9", "REG_TESTAMENTO", "NULL", "0", "7");
        assertTrue(validaciones.esUsuarioActivo("7"));
        assertFalse(validaciones.esUsuarioActivo("8"));
        assertEquals("7", validaciones.getCodigoPrimerUsuarioCalificador("2024", "050", "6", "1"));
        ejecutar("UPDATE SIR_OP_USUARIO SET SRIO_ACTIVO = '0' WHERE ID_USUARIO = 7");
        // Once user 7 is deactivated no active user is left, and the result is an empty string,
        // not null.
        assertEquals("", validaciones.getCodigoPrimerUsuarioCalificador("2024", "050", "6", "1"));
    }

    @Test
    public void linderosYNaturalezasJuridicas() throws Exception {
        // Folio 050-2 has a temporary lindero and two temporary annotations. Only one of them,
        // with nature 0125, has rows in VAL_NJ_LINDEROS and SIR_NE_NATURALEZA_JURIDICA.
        ejecutar("INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, FLIO_LINDERO) VALUES ('050-1', 'Lindero definitivo')",
                "INSERT INTO SIR_NE_FOLIO (ID_MATRICULA, FLIO_LINDERO) VALUES ('050-2', 'Lindero viejo')",
                "INSERT INTO SIR_NE_FOLIO_DATOS_TMP VALUES ('050-2', 'Lindero nuevo')",
                "INSERT INTO VAL_NJ_LINDEROS VALUES ('0125', '1', 'N')",
                "INSERT INTO SIR_NE_NATURALEZA_JURIDICA VALUES ('0125', 1)",
                "INSERT INTO SIR_NE_ANOTACION_TMP VALUES ('050-2', '2', NULL, '0125', '3', '0')",
                "INSERT INTO SIR_NE_ANOTACION_TMP VALUES ('050-2', '10', NULL, '0999', '3', '0')");
        // Linderos come back upper-cased, and the temporary lindero of 050-2 replaces its
        // definitive one.
        assertEquals("LINDERO DEFINITIVO", validaciones.getLinderoDeMatricula("050-1"));
        assertEquals("LINDERO NUEVO", validaciones.getLinderoDeMatricula("050-2"));
        assertTrue(validaciones.validarLinderos("050-2", "N"));
        assertFalse(validaciones.validarLinderos("050-2", "S"));
        assertTrue(validaciones.validarLinderosPrimeraAnotacionDerivada("050-2", "N", "3"));
        assertFalse(validaciones.validarLinderosPrimeraAnotacionDerivada("050-2", "S", "3"));
        // Nature 0999 has no rows in the lindero or nature tables, so it fails.
        assertTrue(validaciones.validarNaturalezaJuridica("0125", "N"));
        assertFalse(validaciones.validarNaturalezaJuridica("0999", "N"));
        // Editing the property type is allowed for 050-2, which has temporary annotations, and not
        // for 050-1, which has none.
        assertTrue(validaciones.habilitarEdicionTipoPredio("050-2"));
        assertFalse(validaciones.habilitarEdicionTipoPredio("050-1"));
    }

    @Test
    public void nuevoIdDeZonaRegistral() throws Exception {
        // Consecutive calls return consecutive ids, so the test does not depend on the starting
        // value.
        int primero = validaciones.getIdZonaRegistral();
        assertEquals(primero + 1, validaciones.getIdZonaRegistral());
    }

    @Test
    public void accesoAPantallasAdministrativasPorRolActivo() throws Exception {
        // The first role is active at its station (flag 1) and the second is not (flag 0). Each
        // login holds one of these roles, and both roles are linked to screen P1, shown as view
        // vistaTurnos.
        ejecutar("INSERT INTO AURIGA.CMN_REL_ROL_ESTACION VALUES ('ROL1', 'EST1', 1)",
                "INSERT INTO AURIGA.CMN_REL_ROL_ESTACION VALUES ('ROL2', 'EST2', 0)",
                "INSERT INTO AURIGA.CMN_REL_USU_ROL_EST VALUES ('jperez', 'ROL1', 'EST1')",
                "INSERT INTO AURIGA.CMN_REL_USU_ROL_EST VALUES ('lgomez', 'ROL2', 'EST2')",
                "INSERT INTO SIR_OP_TIPO_PANTALLA VALUES ('1')",
                "INSERT INTO SIR_OP_PANTALLA_ADMINISTRATIVA VALUES ('P1', '1', 'Reporte de turnos', 'vistaTurnos', 'PG_REPORTES')",
                "INSERT INTO SIR_OP_ROL_PANTALLA VALUES ('ROL1', 'P1')",
                "INSERT INTO SIR_OP_ROL_PANTALLA VALUES ('ROL2', 'P1')");
        // Access is granted only through the role that is active at its station.
        assertTrue(validaciones.validarAccesoAPantallaAdminReporte("jperez", "vistaTurnos"));
        assertFalse(validaciones.validarAccesoAPantallaAdminReporte("lgomez", "vistaTurnos"));
        assertEquals("Reporte de turnos", validaciones.getNombreDeVista("vistaTurnos"));
        // An unknown view gives an empty string, not null.
        assertEquals("", validaciones.getNombreDeVista("otra"));
    }
}
