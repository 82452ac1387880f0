/*
 * Exercises AuditoriaSIR, which writes before-and-after rows into audit tables of the
 * AUDITORIA_SIR schema for each kind of entity, and calls AuditoriaSIRDAO directly for relation
 * tables. Each test first stores terminal data for one turn in @Before. Audit calls then pass that
 * turn, and the rows are expected to carry the session user and the IP that SIR_OP_IMPRESION holds
 * for the stored address. Assertions read audit rows back with valor and fila and compare each old
 * column with its _NEW twin. The operation name follows from the arguments: a null new object
 * gives DELETE, a null old one gives INSERT, and both present give UPDATE.
 */
package co.com.welnetra.generalSIR.negocio.auditoria;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.dao.AuditoriaSIRDAO;

import gov.sir.core.negocio.modelo.jdogenie.AnotacionEnhanced;
import gov.sir.core.negocio.modelo.Minuta;
import gov.sir.core.negocio.modelo.jdogenie.BloqueoFolioEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.CancelacionEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.CiudadanoEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.DireccionEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.FolioEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.NaturalezaJuridicaEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.SalvedadAnotacionEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.SalvedadFolioEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.SolicitudFolioEnhanced;
import gov.sir.core.negocio.modelo.jdogenie.UsuarioEnhanced;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class AuditoriaSIRTest extends PruebaSIR {

    /**
     * Turn under which the terminal data is saved. An audit call with any other turn finds no
     * terminal data and is expected to write nothing.
     */
    private static final String TURNO = "2024-050-6-1";

    /**
     * JUnit builds a new test object for every method, so each test gets its own instance next to
     * its own in-memory database.
     */
    private final AuditoriaSIR auditoria = new AuditoriaSIR();

    @Before
    public void datosTerminal() throws Exception {
        // Maps the session key to a terminal IP. The 'address' entry below carries the same key,
        // which is how later audit rows are expected to pick up that IP.
        ejecutar("INSERT INTO SIR_OP_IMPRESION VALUES ('SESION1', '127.0.0.1')");
        // Raw map keyed by idTurno, user, host, address and logonTime, the shape
        // guardarDatosTerminal reads for a terminal session.
        Map terminal = new HashMap();
        terminal.put("idTurno", TURNO);
        terminal.put("user", "jperez");
        terminal.put("host", "PC-01");
        terminal.put("address", "SESION1");
        terminal.put("logonTime", new Date());
        auditoria.guardarDatosTerminal(terminal);
    }

    /**
     * Only the id is set, which is all the audit copies into the ID_USUARIO columns.
     */
    private static UsuarioEnhanced usuario(long id) {
        UsuarioEnhanced usuario = new UsuarioEnhanced();
        usuario.setIdUsuario(id);
        return usuario;
    }

    @Test
    public void datosTerminalSeGuardanYSeBorranPorTurnoOPorPerfil() throws Exception {
        assertEquals("PC-01", valor("SELECT TERMINAL FROM AUDITORIA_SIR.AUD_DATOS_TERMINAL WHERE ID_TURNO = '" + TURNO + "'"));
        Map perfil = new HashMap();
        perfil.put("idTurno", "T2");
        perfil.put("rolId", "ROL1");
        perfil.put("estacionId", "EST1");
        perfil.put("usuarioId", "U1");
        auditoria.guardarDatosTerminal(perfil);
        assertEquals("EST1", valor("SELECT ESTACION_ID FROM AUDITORIA_SIR.AUD_DATOS_TERMINAL WHERE ID_TURNO = 'T2'"));

        auditoria.borrarDatosTerminal(null, "ROL1", "U1");
        auditoria.borrarDatosTerminal(TURNO);
        assertEquals("0", valor("SELECT COUNT(*) FROM AUDITORIA_SIR.AUD_DATOS_TERMINAL"));
    }

    @Test
    public void sinDatosDeTerminalNoSeAudita() throws Exception {
        FolioEnhanced folio = new FolioEnhanced();
        folio.setIdMatricula("050-1");
        auditoria.guardarAuditoriaFolio(null, folio, "OTRO-TURNO");
        assertEquals("0", valor("SELECT COUNT(*) FROM AUDITORIA_SIR.AUD_SIR_NE_FOLIO"));
    }

    @Test
    public void anotacionRegistraElUsuarioQueSeQuitaYElQueSeAgrega() throws Exception {
        AnotacionEnhanced anterior = new AnotacionEnhanced();
        anterior.setIdAnotacion("3");
        anterior.setUsuarioCreacion(usuario(10));
        AnotacionEnhanced nueva = new AnotacionEnhanced();
        nueva.setIdAnotacion("3");
        nueva.setUsuarioCreacionTMP(usuario(21));
        auditoria.guardarAuditoriaAnotacion(nueva, anterior, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_ANOTACION");
        assertEquals("10", fila.get("ID_USUARIO"));
        assertNull(fila.get("ID_USUARIO_NEW"));
        assertNull(fila.get("ID_USUARIO_TMP"));
        assertEquals("21", fila.get("ID_USUARIO_TMP_NEW"));
    }

    @Test
    public void anotacionGuardaElUsuarioDeCreacionYElTemporalEnSusColumnas() throws Exception {
        AnotacionEnhanced anterior = new AnotacionEnhanced();
        anterior.setIdAnotacion("3");
        anterior.setIdMatricula("050-1");
        anterior.setUsuarioCreacion(usuario(10));
        anterior.setUsuarioCreacionTMP(usuario(20));
        AnotacionEnhanced nueva = new AnotacionEnhanced();
        nueva.setIdAnotacion("3");
        nueva.setIdMatricula("050-1");
        nueva.setUsuarioCreacion(usuario(11));
        nueva.setUsuarioCreacionTMP(usuario(21));
        auditoria.guardarAuditoriaAnotacion(nueva, anterior, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_ANOTACION");
        assertEquals("UPDATE", fila.get("OPERACION"));
        assertEquals("10", fila.get("ID_USUARIO"));
        assertEquals("11", fila.get("ID_USUARIO_NEW"));
        assertEquals("20", fila.get("ID_USUARIO_TMP"));
        assertEquals("21", fila.get("ID_USUARIO_TMP_NEW"));
        assertEquals("jperez", fila.get("USERNAME"));
        assertEquals("127.0.0.1", fila.get("IP_TERMINAL"));
    }

    @Test
    public void naturalezaJuridicaGuardaLaHabilitacionDeCalificacion() throws Exception {
        NaturalezaJuridicaEnhanced anterior = new NaturalezaJuridicaEnhanced();
        anterior.setIdNaturalezaJuridica("0125");
        anterior.setHabilitadoCalificacion(0);
        NaturalezaJuridicaEnhanced nueva = new NaturalezaJuridicaEnhanced();
        nueva.setIdNaturalezaJuridica("0125");
        nueva.setHabilitadoCalificacion(1);
        nueva.setUsuario(usuario(11));
        auditoria.guardarAuditoriaNaturalezaJuridica(nueva, anterior, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_NATURALEZA_JURIDICA");
        assertEquals("0", fila.get("NTJR_HABILITADA_CALIFICACI"));
        assertEquals("1", fila.get("NTJR_HABILITADA_CALIFICACI_NEW"));
        assertEquals("11", fila.get("ID_USUARIO_NEW"));
    }

    @Test
    public void cancelacionYMinutaRegistranElValorQueSeBorra() throws Exception {
        CancelacionEnhanced cancelacion = new CancelacionEnhanced();
        cancelacion.setDescripcion("Cancela la hipoteca");
        auditoria.guardarAuditoriaRelCancelacion(new CancelacionEnhanced(), cancelacion, TURNO);
        assertEquals("Cancela la hipoteca", valor("SELECT CNCL_DESCRIPCION FROM AUDITORIA_SIR.AUD_SIR_NE_REL_CANCELACION"));
        Minuta minuta = new Minuta();
        minuta.setComentario("Reparto 5");
        auditoria.guardarAuditoriaMinuta(new Minuta(), minuta, TURNO);
        assertEquals("Reparto 5", valor("SELECT MNTA_COMENTARIO FROM AUDITORIA_SIR.AUD_SIR_OP_MINUTA"));
    }

    @Test
    public void sinCambiosNoSeAuditaYSeCierraLaConexion() throws Exception {
        String sesiones = valor("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        NaturalezaJuridicaEnhanced naturaleza = new NaturalezaJuridicaEnhanced();
        naturaleza.setIdNaturalezaJuridica("0125");
        naturaleza.setHabilitadoCalificacion(1);
        auditoria.guardarAuditoriaNaturalezaJuridica(naturaleza, naturaleza, TURNO);
        assertEquals("0", valor("SELECT COUNT(*) FROM AUDITORIA_SIR.AUD_SIR_NE_NATURALEZA_JURIDICA"));
        assertEquals(sesiones, valor("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"));
    }

    @Test
    public void direccionBorradaGuardaElValorEje1YActualizadaElUsuarioAnterior() throws Exception {
        DireccionEnhanced anterior = new DireccionEnhanced();
        anterior.setIdDireccion("1");
        anterior.setIdMatricula("050-1");
        anterior.setValorEje1("25");
        anterior.setUsuarioCreacion(usuario(10));
        auditoria.guardarAuditoriaDireccion(null, anterior, TURNO);
        Map<String, String> borrado = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_DIRECCION WHERE OPERACION = 'DELETE'");
        assertEquals("25", borrado.get("DRCC_VALOR_EJE1"));
        assertEquals("050-1", borrado.get("ID_MATRICULA"));

        DireccionEnhanced nueva = new DireccionEnhanced();
        nueva.setIdDireccion("1");
        nueva.setIdMatricula("050-1");
        nueva.setValorEje1("25");
        nueva.setUsuarioCreacion(usuario(11));
        auditoria.guardarAuditoriaDireccion(nueva, anterior, TURNO);
        Map<String, String> cambio = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_DIRECCION WHERE OPERACION = 'UPDATE'");
        assertEquals("10", cambio.get("ID_USUARIO"));
        assertEquals("11", cambio.get("ID_USUARIO_NEW"));
    }

    @Test
    public void salvedadDeFolioGuardaFechaYRadicacion() throws Exception {
        SalvedadFolioEnhanced salvedad = new SalvedadFolioEnhanced();
        salvedad.setIdMatricula("050-1");
        salvedad.setIdSalvedad("7");
        salvedad.setFechaCreacion(Timestamp.valueOf("2024-03-01 10:00:00"));
        salvedad.setNumRadicacion("2024-050-6-1");
        auditoria.guardarAuditoriaSalvedadFo(salvedad, null, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_SALVEDAD_FO");
        assertEquals("INSERT", fila.get("OPERACION"));
        assertEquals("7", fila.get("ID_SALVEDAD_FO"));
        assertEquals("2024-03-01 10:00:00", fila.get("SFLO_FECHA_CREACION_NEW"));
        assertEquals("2024-050-6-1", fila.get("SFLO_RADICACION_NEW"));
    }

    @Test
    public void salvedadDeAnotacionSeGuardaEnSuTabla() throws Exception {
        SalvedadAnotacionEnhanced salvedad = new SalvedadAnotacionEnhanced();
        salvedad.setIdAnotacion("3");
        salvedad.setIdMatricula("050-1");
        salvedad.setIdSalvedad("8");
        salvedad.setDescripcion("Se corrige el nombre");
        auditoria.guardarAuditoriaSalvedadAn(salvedad, null, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_SALVEDAD_AN");
        assertEquals("8", fila.get("ID_SALVEDAD_AN"));
        assertEquals("3", fila.get("ID_ANOTACION"));
        assertEquals("Se corrige el nombre", fila.get("SLAN_DESCRIPCION_NEW"));
        assertEquals("0", valor("SELECT COUNT(*) FROM AUDITORIA_SIR.AUD_SIR_NE_SALVEDAD_FO"));
    }

    @Test
    public void bloqueoDeFolioGuardaLaMatriculaAunqueNoCambie() throws Exception {
        BloqueoFolioEnhanced anterior = new BloqueoFolioEnhanced();
        anterior.setIdLlave("L1");
        anterior.setIdMatricula("050-1");
        anterior.setIdWorkflowBloqueo("W1");
        BloqueoFolioEnhanced nuevo = new BloqueoFolioEnhanced();
        nuevo.setIdLlave("L1");
        nuevo.setIdMatricula("050-1");
        nuevo.setIdWorkflowBloqueo("W2");
        auditoria.guardarAuditoriaRelBloqueofolio(nuevo, anterior, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_REL_BLOQUEO_FOLIO");
        assertEquals("050-1", fila.get("ID_MATRICULA"));
        assertEquals("L1", fila.get("ID_LLAVE"));
        assertEquals("W2", fila.get("BLFL_ID_WORKFLOW_NEW"));
    }

    @Test
    public void folioGuardaElUltimoIdDeHistorialDeEstados() throws Exception {
        FolioEnhanced anterior = new FolioEnhanced();
        anterior.setIdMatricula("050-1");
        anterior.setLastIdHistorialEstados(4L);
        FolioEnhanced nuevo = new FolioEnhanced();
        nuevo.setIdMatricula("050-1");
        nuevo.setLastIdHistorialEstados(5L);
        auditoria.guardarAuditoriaFolio(nuevo, anterior, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_FOLIO");
        assertEquals("4", fila.get("FLIO_LAST_ID_ESTADO_HISTO"));
        assertEquals("5", fila.get("FLIO_LAST_ID_ESTADO_HISTO_NEW"));

        nuevo.setLastIdHistorialEstados(null);
        auditoria.guardarAuditoriaFolio(nuevo, anterior, TURNO);
        assertEquals("4 null", valor("SELECT FLIO_LAST_ID_ESTADO_HISTO || ' ' || NVL(TO_CHAR(FLIO_LAST_ID_ESTADO_HISTO_NEW), 'null')"
                + " FROM AUDITORIA_SIR.AUD_SIR_NE_FOLIO ORDER BY ID_AUDITORIA_FOLIO DESC"));
    }

    @Test
    public void ciudadanoBorradoGuardaSusValoresAnteriores() throws Exception {
        CiudadanoEnhanced anterior = new CiudadanoEnhanced();
        anterior.setIdCiudadano("99");
        anterior.setNombre("MARIA");
        anterior.setDocumento("123");
        auditoria.guardarAuditoriaCiudadano(null, anterior, TURNO);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_NE_CIUDADANO");
        assertEquals("DELETE", fila.get("OPERACION"));
        assertEquals("99", fila.get("ID_CIUDADANO"));
        assertEquals("MARIA", fila.get("CDDN_NOMBRE"));
        assertNull(fila.get("CDDN_NOMBRE_NEW"));
        assertEquals("123", fila.get("CDDN_DOCUMENTO"));
    }

    @Test
    public void solicitudFolioSeAuditaAlCrearYAlEliminar() throws Exception {
        SolicitudFolioEnhanced solicitudFolio = new SolicitudFolioEnhanced();
        solicitudFolio.setIdMatricula("050-1");
        solicitudFolio.setOficio("OF-1");
        auditoria.guardarAuditoriaSolicitudFolio(solicitudFolio, TURNO);
        auditoria.guardarAuditoriaSolicitudFolioEliminar(solicitudFolio, TURNO);
        assertEquals("OF-1", valor("SELECT SLFL_OFICIO_NEW FROM AUDITORIA_SIR.AUD_SIR_OP_SOLICITUD_FOLIO WHERE OPERACION = 'INSERT'"));
        Map<String, String> borrado = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_OP_SOLICITUD_FOLIO WHERE OPERACION = 'DELETE'");
        assertEquals("050-1", borrado.get("ID_MATRICULA"));
        assertEquals("OF-1", borrado.get("SLFL_OFICIO"));
    }

    private static Map sesion() {
        Map parametros = new HashMap();
        parametros.put("OPERACION", "UPDATE");
        parametros.put("USERNAME", "jperez");
        parametros.put("LOGON_TIME", Timestamp.valueOf("2024-03-01 08:00:00"));
        parametros.put("IP_TERMINAL", "127.0.0.1");
        return parametros;
    }

    @Test
    public void relacionesDeRolEstacionYUsuarioCirculoSeGuardanColumnaPorColumna() throws Exception {
        Map rolEstacion = sesion();
        rolEstacion.put("ROL_ID", "ROL1");
        rolEstacion.put("ESTACION_ID", "EST1");
        rolEstacion.put("ACTIVA", "0");
        rolEstacion.put("ACTIVA_NEW", "1");
        rolEstacion.put("ID_USUARIO", 10L);
        rolEstacion.put("ID_USUARIO_NEW", 11L);
        new AuditoriaSIRDAO().guardarAuditoriarRelRolEstacion(rolEstacion);
        Map<String, String> fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_CMN_REL_ROL_ESTACION");
        assertEquals("1", fila.get("ACTIVA_NEW"));
        assertEquals("11", fila.get("ID_USUARIO_NEW"));
        assertEquals("127.0.0.1", fila.get("IP_TERMINAL"));

        Map usuarioRolEstacion = sesion();
        usuarioRolEstacion.put("USUARIO_ID", "U1");
        usuarioRolEstacion.put("ROL_ID", "ROL1");
        usuarioRolEstacion.put("ESTACION_ID", "EST1");
        usuarioRolEstacion.put("ID_USUARIO_NEW", 11L);
        new AuditoriaSIRDAO().guardarAuditoriarRelUsuRolEstacion(usuarioRolEstacion);
        fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_CMN_REL_USU_ROL_EST");
        assertEquals("U1", fila.get("USUARIO_ID"));
        assertEquals("11", fila.get("ID_USUARIO_NEW"));
        assertEquals("127.0.0.1", fila.get("IP_TERMINAL"));

        Map usuarioCirculo = sesion();
        usuarioCirculo.put("ID_CIRCULO", "050");
        usuarioCirculo.put("ID_CIRCULO_NEW", "051");
        usuarioCirculo.put("ID_USUARIO", 10L);
        usuarioCirculo.put("ID_USUARIO_NEW", 11L);
        new AuditoriaSIRDAO().guardarAuditoriaRelUsuaCirculo(usuarioCirculo);
        fila = fila("SELECT * FROM AUDITORIA_SIR.AUD_SIR_REL_USUARIO_CIRCULO");
        assertEquals("050", fila.get("ID_CIRCULO"));
        assertEquals("051", fila.get("ID_CIRCULO_NEW"));
        assertEquals("10", fila.get("ID_USUARIO"));
        assertEquals("11", fila.get("ID_USUARIO_NEW"));
        assertEquals("2024-03-01 08:00:00", fila.get("LOGON_TIME"));
        assertEquals("127.0.0.1", fila.get("IP_TERMINAL"));

        Map anotacionCiudadano = sesion();
        anotacionCiudadano.put("ID_ANOTACION", "3");
        anotacionCiudadano.put("NTCD_FECHA_CREACION", Timestamp.valueOf("2024-02-01 09:00:00"));
        // Besides the session keys, only the anotacion id and its creation timestamp are given,
        // and the timestamp must be stored as passed.
        new AuditoriaSIRDAO().guardarAuditoriaCiudadanoAnotacion(anotacionCiudadano);
        assertEquals("2024-02-01 09:00:00", valor("SELECT NTCD_FECHA_CREACION FROM AUDITORIA_SIR.AUD_SIR_NE_ANOTACION_CIUDADANO"));
    }
}
