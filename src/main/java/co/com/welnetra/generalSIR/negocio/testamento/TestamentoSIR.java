/*
 * Wraps TestamentoSIRDAO calls for a testamento, its testadores, salvedades and encabezado. Each
 * method builds its own DAO and turns an SQLException into a GeneralSIRException with a fixed
 * message that carries no cause. Reads come in three forms: TMP, definitive, and combined. The
 * combined getters getTestamento, getSalvedad and getEncabezado read the TMP copy first and fall
 * back to the definitive record only when that read returns null. The set methods write TMP data
 * tied to a correction turn.
 */
package co.com.welnetra.generalSIR.negocio.testamento;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.dao.TestamentoSIRDAO;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class TestamentoSIR {

    /**
     * The TMP copy for this solicitud and turn wins whenever the DAO returns one. Only a null
     * result makes the code read the definitive record. Both reads share one DAO, which the outer
     * finally closes once, after a return or an exception.
     */
    public Map getTestamento(String idSolicitud, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            Map testamento = null;
            try {
                testamento = dao.getTestamentoTMP(idSolicitud, idTurnoCorreccion);
                if (testamento == null) {
                    testamento = dao.getTestamento(idSolicitud);
                }
                return testamento;
            } catch (SQLException ex) {
                throw new GeneralSIRException("Ocurrio un error al consultar el testamento de la solicitud " + idSolicitud);
            }
        } finally {
            dao.cerrarConexion();
        }
    }

    /**
     * Both ids go straight to the DAO, so here the correction turn is part of the lookup.
     * getTestadoresTMP and getTestadoresDEF take only the testamento id.
     */
    public List<Map> getTestadores(String idTestamento, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getTestadores(idTestamento, idTurnoCorreccion);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar los testadores del testamento " + idTestamento);
        } finally {
            dao.cerrarConexion();
        }
    }

    /**
     * Devuelve la lista de salvedades del testamento
     * @param idTestamento
     * @return
     * @throws GeneralSIRException 
     */
    public List<Map> getSalvedades(String idTestamento)throws GeneralSIRException{
    
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getSalvedades(idTestamento );
        }catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar los testadores del testamento " + idTestamento);
        } finally {
            dao.cerrarConexion();
        }    
    }
    /**
     * Reads the temporary testadores by testamento id alone, with no turn and no fallback to the
     * definitive list.
     */
    public List<Map> getTestadoresTMP(String idTestamento) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getTestadoresTMP(idTestamento);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar los testadores del testamento " + idTestamento);
        } finally {
            dao.cerrarConexion();
        }
    }
    
    /**
     * Same as getTestadoresTMP, but it calls the DAO's getTestadoresTMPConEliminados query
     * instead.
     */
    public List<Map> getTestadoresTMPConEliminados(String idTestamento) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getTestadoresTMPConEliminados(idTestamento);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar los testadores del testamento " + idTestamento);
        } finally {
            dao.cerrarConexion();
        }
    }
    
    /**
     * Reads only the definitive testadores, with no TMP lookup first.
     */
    public List<Map> getTestadoresDEF(String idTestamento) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getTestadoresDEF(idTestamento);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar los testadores del testamento " + idTestamento);
        } finally {
            dao.cerrarConexion();
        }
    }

    /**
     * Direct TMP read with no fallback. The null that getTestamento treats as "no temporary copy"
     * passes straight back to the caller here.
     */
    public Map getTestamentoTMP(String idTestamento, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getTestamentoTMP(idTestamento, idTurnoCorreccion);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar el testamento de la solicitud " + idTestamento);
        } finally {
            dao.cerrarConexion();
        }
    }

    /**
     * Uses dao.getTestamento, the same definitive read that getTestamento falls back to.
     */
    public Map getTestamentoDEF(String idTestamento) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getTestamento(idTestamento);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar el testamento de la solicitud " + idTestamento);
        } finally {
            dao.cerrarConexion();
        }
    }

    public Map getSalvedadTMP(String idTestamento, String idTurno) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getSalvedadTMP(idTestamento, idTurno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar la salvedad");
        } finally {
            dao.cerrarConexion();
        }
    }

    /**
     * Follows the same TMP-first pattern as getTestamento. Both the TMP and the definitive lookups
     * take idTurno.
     */
    public Map getSalvedad(String idTestamento, String idTurno) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            Map salvedad = null;
            try {
                salvedad = dao.getSalvedadTMP(idTestamento, idTurno);
                if (salvedad == null) {
                    salvedad = dao.getSalvedad(idTestamento, idTurno);
                }
                return salvedad;
            } catch (SQLException ex) {
                throw new GeneralSIRException("Ocurrio un error al consultar la salvedad");
            }
        } finally {
            dao.cerrarConexion();
        }
    }

    public void setTestamentoTMP(Map testamento, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            dao.setTestamentoTMP(testamento, idTurnoCorreccion);
        } catch (SQLException ex) {
            // Printing the stack trace is the only record of the SQLException, because the
            // GeneralSIRException thrown below gets only a message.
            ex.printStackTrace();
            throw new GeneralSIRException("Ocurrio un error al hacer temporal el testamento");
        }
    }

    /**
     * Follows the same pattern as setTestamentoTMP: the stack trace is printed because the thrown
     * exception carries only a message.
     */
    public void setEncabezadoTMP(Map documento, String solicitud, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            dao.setEncabezadoTMP(documento, solicitud, idTurnoCorreccion);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new GeneralSIRException("Ocurrio un error al hacer temporal el documento");
        }
    }

    public void setTestadoresTMP(String idTestamento, List<Map> ciudadanos, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            // The DAO takes its arguments in a different order (testamento id, turn, list) from
            // this method's parameters, so keep them aligned when changing either signature.
            dao.setTestadoresTMP(idTestamento, idTurnoCorreccion, ciudadanos);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new GeneralSIRException("Ocurrio un error al hacer temporal el/los testador(es)");
        } finally {
            dao.cerrarConexion();
        }
    }

    public void setSalvedadTMP(Map salvedad) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            dao.setSalvedadTMP(salvedad);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new GeneralSIRException("Ocurrio un error al hacer temporal la salvedad");
        }
    }

    public void removeTestadorFromTestamento(String idTestamento, String ciudadano, String turno) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            dao.removeTestadorFromTestamento(ciudadano);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al eliminar el testador");
        } finally {
            dao.cerrarConexion();
        }
    }

    public void deshacerCambiosTestamento(String idtestamento, String idTurno) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            dao.deshacerCambiosTestamento(idtestamento, idTurno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al deshacercambios en el testamento");
        }
    }

    public void hacerDefinitivoTestamento(String idtestamento, long usuario, String idturno) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            dao.hacerDefinitivoTestamento(idtestamento, usuario,idturno);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al hacer definitivo el testamento");
        }
    }

    /**
     * Direct TMP read of the encabezado, with no fallback to the definitive one.
     */
    public Map getEncabezadoTMP(String idSolicitud, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            return dao.getEncabezadoTMP(idSolicitud, idTurnoCorreccion);
        } catch (SQLException ex) {
            throw new GeneralSIRException("Ocurrio un error al consultar el testamento de la solicitud " + idSolicitud);
        } finally {
            dao.cerrarConexion();
        }
    }

    /**
     * The TMP read uses both the solicitud and the turn, but the definitive fallback is keyed by
     * idSolicitud alone. For example, when no TMP row exists for turn T, every turn gets the same
     * definitive encabezado.
     */
    public Map getEncabezado(String idSolicitud, String idTurnoCorreccion) throws GeneralSIRException {
        TestamentoSIRDAO dao = new TestamentoSIRDAO();
        try {
            Map encabezado = null;
            try {
                encabezado = dao.getEncabezadoTMP(idSolicitud, idTurnoCorreccion);
                if (encabezado == null) {
                    encabezado = dao.getEncabezado(idSolicitud);
                }
                return encabezado;
            } catch (SQLException ex) {
                throw new GeneralSIRException("Ocurrio un error al consultar el testamento de la solicitud " + idSolicitud);
            }
        } finally {
            dao.cerrarConexion();
        }
    }
}
