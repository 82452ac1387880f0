package co.com.welnetra.generalSIR.dao;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clase que provee el acceso a base de datos a las tablas:
 * SIR_OP_TESTAMENTO_CIUDADANO y a SIR_OP_TESTAMENTO_CIUDADANO
 *
 */
public class TestamentoSIRDAO extends FabricaDAO {

    /**
     * Constructor de la clase.
     */
    public TestamentoSIRDAO() {
        super();
    }

    /**
     * Obtiene una lista de testadores que se encuentran asociados a un
     * testamento identificado por su id de testamento.
     *
     * @param idTestamento identificador del testamiento.
     * @return lista de testadores.
     * @throws SQLException en caso de error con la base de datos.
     */
    public List getTestadores(String idTestamento, String idTurnoCorreccion) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        List ciudadanos = new ArrayList();
        ResultSetMetaData rsmd = null;
        try {
            sb.append("SELECT c.ID_CIUDADANO, c.CDDN_DOCUMENTO,c.CDDN_NOMBRE,");
            sb.append("c.CDDN_TIPO_DOCUMENTO,c.CDDN_APELLIDO1,c.CDDN_APELLIDO2,");
            sb.append("c.CDDN_TELEFONO,c.CDDN_SOLICITANTE, c.ID_CIRCULO ");
            sb.append("FROM SIR_NE_CIUDADANO C JOIN SIR_OP_TESTAMENTO_CIUDADANO TC ON c.id_ciudadano = tc.id_ciudadano ");
            sb.append("WHERE tc.id_testamento = ? ");
            sb.append(" and c.id_ciudadano not in (select a.id_ciudadano_tmp ");
            sb.append(" from sir_ne_ciudadano_tmp a join sir_op_testamento_ciud_tmp b on a.id_ciudadano_tmp = b.id_ciudadano ");
            // A citizen counts as deleted only when the temporary row for this turn carries '*E'
            // in CDTM_TELEFONO. NVL turns a NULL phone into ' ' so the comparison is never
            // unknown. Without it a NULL phone would give neither true nor false and would drop
            // the row from either filter.
            sb.append(" where b.id_testamento =tc.id_testamento"
                    + "  and (nvl(a.cdtm_telefono,' ') ='*E' AND a.CDTM_RADICACION = ?)) ");
            // UNION removes rows that are equal in all nine columns. The result takes its column
            // names from the first SELECT, so temporary rows also come back under the CDDN_* keys.
            sb.append(" UNION ");
            sb.append("SELECT CT.ID_CIUDADANO_TMP,CT.CDTM_DOCUMENTO,CT.CDTM_NOMBRE, ");
            sb.append("CT.CDTM_TIPO_DOCUMENTO,CT.CDTM_APELLIDO1,CT.CDTM_APELLIDO2, ");
            sb.append("CT.CDTM_TELEFONO,CT.CDTM_SOLICITANTE,CT.ID_CIRCULO ");
            sb.append("FROM SIR_NE_CIUDADANO_TMP CT JOIN SIR_OP_TESTAMENTO_CIUD_TMP TCT "
                    + "ON ct.id_ciudadano_tmp = tct.id_ciudadano ");
            // Only temporary citizens of this turn that are not marked '*E' are added. A citizen
            // deleted in the turn shows up in neither branch.
            sb.append("WHERE tct.id_testamento = ? AND NVL(CT.CDTM_TELEFONO,' ') <> '*E' AND CT.CDTM_RADICACION = ?");

            // Parameters 1 and 2 belong to the definitive branch and its NOT IN subquery, and 3
            // and 4 to the temporary branch. Each branch gets the testamento id first and the turn
            // second.
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            cs.setString(2, idTurnoCorreccion);
            cs.setString(3, idTestamento);
            cs.setString(4, idTurnoCorreccion);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            while (rs.next()) {
                Map ciudadano = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    // Values keep the types the driver returns for each column, while the TMP
                    // variants read every column as a String.
                    ciudadano.put(rsmd.getColumnName(i), rs.getObject(i));
                }
                ciudadanos.add(ciudadano);
            }
            return ciudadanos;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Obtiene una lista de testadores que se encuentran asociados a un
     * testamento identificado por su id de testamento.
     *
     * @param idTestamento identificador del testamiento.
     * @return lista de testadores.
     * @throws SQLException en caso de error con la base de datos.
     */
    public List getTestadoresDEF(String idTestamento) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        List ciudadanos = new ArrayList();
        ResultSetMetaData rsmd = null;
        try {
            sb.append("SELECT c.ID_CIUDADANO, c.CDDN_DOCUMENTO,c.CDDN_NOMBRE,");
            sb.append("c.CDDN_TIPO_DOCUMENTO,c.CDDN_APELLIDO1,c.CDDN_APELLIDO2,");
            sb.append("c.CDDN_TELEFONO,c.CDDN_SOLICITANTE, c.ID_CIRCULO ");
            sb.append("FROM SIR_NE_CIUDADANO C JOIN SIR_OP_TESTAMENTO_CIUDADANO TC ON c.id_ciudadano = tc.id_ciudadano ");
            sb.append("WHERE tc.id_testamento = ? ");

            // Reads only the definitive tables and ignores any deletion mark held in the temporary
            // tables.
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            while (rs.next()) {
                Map ciudadano = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    ciudadano.put(rsmd.getColumnName(i), rs.getObject(i));
                }
                ciudadanos.add(ciudadano);
            }
            return ciudadanos;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs, null, null);
        }
    }

    /**
     * Obtiene una lista de testadores que se encuentran asociados a un
     * testamento identificado por su id de testamento con el estado temporal.
     *
     * @param idTestamento identificador del testamiento.
     * @return lista de testadores.
     * @throws SQLException en caso de error con la base de datos.
     */
    public List getTestadoresTMP(String idTestamento) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        List ciudadanos = new ArrayList();
        try {
            // Temporary columns are aliased to the definitive CDDN_* names so callers use one set
            // of keys. eliminarTestadoresTmp reads "ID_CIUDADANO" from these maps and depends on
            // this alias.
            sb.append("SELECT CT.ID_CIUDADANO_TMP AS ID_CIUDADANO,CT.CDTM_DOCUMENTO AS CDDN_DOCUMENTO,");
            sb.append("CT.CDTM_NOMBRE AS CDDN_NOMBRE,");
            sb.append("CT.CDTM_TIPO_DOCUMENTO AS CDDN_TIPO_DOCUMENTO,");
            sb.append("CT.CDTM_APELLIDO1 AS CDDN_APELLIDO1,");
            sb.append("CT.CDTM_APELLIDO2 AS CDDN_APELLIDO2,"
                    + "CT.CDTM_TELEFONO AS CDDN_TELEFONO,"
                    + "CT.CDTM_SOLICITANTE AS CDDN_SOLICITANTE,");
            sb.append("CT.ID_CIRCULO AS ID_CIRCULO ");
            sb.append("FROM SIR_NE_CIUDADANO_TMP CT JOIN SIR_OP_TESTAMENTO_CIUD_TMP TCT ON ct.id_ciudadano_tmp = tct.id_ciudadano ");
            sb.append("WHERE tct.id_testamento = ? ");
            // Rows marked '*E' are excluded here. The turn is not part of the filter, so temporary
            // rows from any turn of this testamento are returned.
            sb.append("AND NVL(CT.CDTM_TELEFONO,' ') <> '*E' ");
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();

            while (rs.next()) {
                Map ciudadano = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    ciudadano.put(rsmd.getColumnName(i), rs.getString(i));
                }
                ciudadanos.add(ciudadano);
            }
            return ciudadanos;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Obtiene una lista de testadores que se encuentran asociados a un
     * testamento identificado por su id de testamento con el estado temporal.
     *
     * @param idTestamento identificador del testamiento.
     * @return lista de testadores.
     * @throws SQLException en caso de error con la base de datos.
     */
    public List getTestadoresTMPConEliminados(String idTestamento) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        List ciudadanos = new ArrayList();
        try {
            // Same query as getTestadoresTMP but without the '*E' filter, so citizens marked as
            // deleted are included.
            sb.append("SELECT CT.ID_CIUDADANO_TMP AS ID_CIUDADANO,CT.CDTM_DOCUMENTO AS CDDN_DOCUMENTO,");
            sb.append("CT.CDTM_NOMBRE AS CDDN_NOMBRE,");
            sb.append("CT.CDTM_TIPO_DOCUMENTO AS CDDN_TIPO_DOCUMENTO,");
            sb.append("CT.CDTM_APELLIDO1 AS CDDN_APELLIDO1,");
            sb.append("CT.CDTM_APELLIDO2 AS CDDN_APELLIDO2,CT.CDTM_TELEFONO AS CDDN_TELEFONO,CT.CDTM_SOLICITANTE AS CDDN_SOLICITANTE,");
            sb.append("CT.ID_CIRCULO AS ID_CIRCULO ");
            sb.append("FROM SIR_NE_CIUDADANO_TMP CT JOIN SIR_OP_TESTAMENTO_CIUD_TMP TCT ON ct.id_ciudadano_tmp = tct.id_ciudadano ");
            sb.append("WHERE tct.id_testamento = ? ");
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();

            while (rs.next()) {
                Map ciudadano = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    ciudadano.put(rsmd.getColumnName(i), rs.getString(i));
                }
                ciudadanos.add(ciudadano);
            }
            return ciudadanos;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Obtiene una lista de testadores que se encuentran asociados a un
     * testamento identificado por su id de testamento con el estado temporal pero devuelve
     * únicamente sus ids.
     *
     * @param idTestamento identificador del testamiento.
     * @return lista de testadores.
     * @throws SQLException en caso de error con la base de datos.
     */
    public List<String> getIdsTestadoresTMP(String idTestamento) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        List<String> ciudadanos = new ArrayList<String>();
        try {
            sb.append("SELECT A.ID_CIUDADANO_TMP ");
            sb.append("FROM SIR_NE_CIUDADANO_TMP A JOIN SIR_OP_TESTAMENTO_CIUD_TMP B ON A.ID_CIUDADANO_TMP = B.ID_CIUDADANO ");
            // Only ids not marked '*E' are returned. setTestadoresTMP treats a marked citizen as
            // absent and sends it through the restore-or-delete branch.
            sb.append("WHERE B.ID_TESTAMENTO = ? AND NVL(A.CDTM_TELEFONO,' ') <> '*E'");
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            rs = cs.executeQuery();

            while (rs.next()) {
                ciudadanos.add(rs.getString(1));
            }

            return ciudadanos;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Obtiene la lista de salvedades que hay asociados a un testamento
     * identificado por su id de testamento.
     *
     * @param idTestamento identificador del testamiento.
     * @return lista de salvedades en representacion de mapas de atributo:valor.
     * @throws SQLException en caso de error con la base de datos.
     */
    public List<Map> getSalvedades(String idTestamento) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        List<Map> salvedades = new ArrayList<Map>();
        try {
            // The outer SELECT exists so the ORDER BY applies to the merged result of both
            // branches rather than to one of them.
            sb.append("SELECT * FROM(");
            sb.append("SELECT * ");
            sb.append("FROM SIR_NE_SALVEDAD_TS ");
            sb.append("WHERE ID_TESTAMENTO = ? ");
            sb.append(" UNION ");
            sb.append("SELECT ID_SALVEDAD_TS,ID_TESTAMENTO,SLTS_DESCRIPCION, ");
            // The temporary branch lists its columns one by one to match the positions of SELECT *
            // on SIR_NE_SALVEDAD_TS, and fills ID_USUARIO with 0. UNION matches columns by
            // position, so any change to either table's column order misaligns the result.
            sb.append("SLTS_FECHA_CREACION, 0 AS ID_USUARIO,ID_USUARIO_TMP,SLTS_RADICACION ");
            sb.append("FROM SIR_NE_SALVEDAD_TS_TMP ");
            sb.append("WHERE ID_TESTAMENTO = ? ");
            sb.append(") ORDER BY TO_NUMBER(ID_SALVEDAD_TS) DESC");
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            cs.setString(2, idTestamento);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            while (rs.next()) {
                Map salvedad = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    salvedad.put(rsmd.getColumnName(i), rs.getObject(i));
                }
                salvedades.add(salvedad);
            }
            return salvedades;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Inserta los testadores temporales que se encuentran asociados a un
     * testamento identificado por su id de testamento.
     *
     * @param idTestamento identificador del testamiento.
     * @param ciudadanos lista de mapas que con la informacion de los testadores.
     * @throws SQLException en caso de error con la base de datos.
     */
    public void setTestadoresTMP(String idTestamento, String idTurnoCorreccion, List<Map> ciudadanos) throws SQLException {
        try {

            // If this turn has no temporary testamento yet, the definitive one is copied first.
            // The testadores are then attached to an existing temporary testamento.
            Map testamento = getTestamentoTMP(idTestamento, idTurnoCorreccion);
            if (testamento == null) {
                convertirEnTemporal(idTestamento, idTurnoCorreccion);
            }
            // This snapshot is taken once, before the loop, so citizens inserted during the loop
            // are not in it.
            List<String> testadores = getIdsTestadoresTMP(idTestamento);
            for (Map ciudadano : ciudadanos) {
                String idCiudadano = (String) ciudadano.get("idCiudadano");
                // The literal text "NULL" and the empty string both mean a citizen without an id.
                // Such a citizen always gets a new sequence id and is inserted as a new temporary
                // testador, whatever its phone value.
                idCiudadano = !"NULL".equals(idCiudadano) && !"".equals(idCiudadano) ? idCiudadano : null; //Que el id no sea null
                if (idCiudadano == null) {
                    idCiudadano = getNextIdCiudadano();
                    insertTestadorTmp(idCiudadano, ciudadano); //Inserta en la tabla de ciudadanos tmp
                    insertarTestamentoCiudadanoTmp(idCiudadano, idTestamento); //Asocia el ciudadano al testamento al tmp del testamento
                } else if (!testadores.contains(idCiudadano)) { //Si no esta en el tmp
                    if (exiteRegistroTestador(idCiudadano).equals("0")) { //En caso de que no este en la tabla ciudadanos tmp lo inserta.
                        insertTestadorTmp(idCiudadano, ciudadano);
                    } else if (!"*E".equals(ciudadano.get("telefono"))) { //quitamos la marca de borrado del testador
                        deshacerEliminacionTestadorFromTestamento(idCiudadano);
                    } else { //de lo contrario pasamos el testador a eliminado.
                        removeTestadorFromTestamento(idCiudadano);
                    }

                    // The association is checked separately because a temporary citizen row can
                    // exist without its link to this testamento.
                    if (exiteRegistroTestadorCiudada(idCiudadano, idTestamento).equals("0")) { //si no esta asociado el testador con el testamento, lo asocia
                        insertarTestamentoCiudadanoTmp(idCiudadano, idTestamento);
                    }
                } else if ("*E".equals(ciudadano.get("telefono"))) { //si esta en el tmp pero la bandera de eliminacion lo elimina.
                    removeTestadorFromTestamento(idCiudadano);
                }
            }
        } catch (SQLException sqlE) {
            // The rollback covers every insert and update made by the helper calls in this loop,
            // because they all share this connection.
            this.conexionBaseDatos.rollback();
            throw sqlE;
        } finally {
            // Runs on success and on failure alike, after the rollback when there is one.
            this.cerrarConexion();
        }
    }

    /**
     * Inserta un testador temporal
     *
     * @param idCiudadano identificador del testador
     * @param ciudadano information solicitada para insertar el
     * @throws SQLException en caso de error con la base de datos.
     */
    public void insertTestadorTmp(String idCiudadano, Map ciudadano) throws SQLException {
        CallableStatement cs = null;
        CallableStatement cs2 = null;
        StringBuilder sb = new StringBuilder();

        try {
            sb.append("INSERT INTO SIR_NE_CIUDADANO_TMP(ID_CIUDADANO_TMP,CDTM_DOCUMENTO,CDTM_NOMBRE,");
            sb.append("CDTM_TIPO_DOCUMENTO, ");
            sb.append("CDTM_APELLIDO1,CDTM_APELLIDO2,CDTM_TELEFONO,CDTM_FECHA_CREACION, CDTM_SOLICITANTE, ID_CIRCULO,  CDTM_RADICACION) ");
            // The creation date is taken from the database clock, and CDTM_SOLICITANTE is always
            // stored as 0 for testadores inserted here.
            sb.append("VALUES (?,?,?,?,?,?,?,sysdate,0,?,?)");
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idCiudadano);
            // For document type "SE" the citizen id itself is stored as the document number, and
            // any "documento" value is ignored. A map without "tipoDoc" throws
            // NullPointerException here.
            cs.setString(2, ciudadano.get("tipoDoc").equals("SE") ? idCiudadano : (String) ciudadano.get("documento"));
            cs.setString(3, (String) ciudadano.get("nombre"));
            cs.setString(4, (String) ciudadano.get("tipoDoc"));
            cs.setString(5, (String) ciudadano.get("apellido1"));
            cs.setString(6, (String) ciudadano.get("apellido2"));
            cs.setString(7, (String) ciudadano.get("telefono"));
            // Positions 8 and 9 map to ID_CIRCULO and CDTM_RADICACION. The radicacion ties the row
            // to a correction turn, and the turn-based deletes use it.
            cs.setString(8, (String) ciudadano.get("idCirculo"));
            cs.setString(9, (String) ciudadano.get("radicacion"));
            cs.execute();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Verifica si el testador esta almacenado en la tabla de testadores
     * temporales.
     *
     * @param idTestador identificador del testador.
     * @throws SQLException en caso de error con la base de datos.
     */
    public String exiteRegistroTestador(String idTestador) throws SQLException {
        CallableStatement cs = null;
        ResultSet rs = null;
        String cantidad = "";

        try {
            cs = this.conexionBaseDatos.prepareCall("SELECT count(*) FROM SIR_NE_CIUDADANO_TMP WHERE id_ciudadano_tmp = ?");
            cs.setString(1, idTestador);
            rs = cs.executeQuery();
            if (rs.next()) {
                // Returns the count as text, for example "0" or "1". Callers compare it with "0",
                // so any count other than 0 counts as existing. If no row came back the result
                // would be "".
                cantidad = rs.getObject(1).toString();
            }
        } catch (SQLException sqlE) {
            sqlE.printStackTrace();
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return cantidad;
    }

    /**
     * Asocia a un testador temporal con un testamento siendo su estado
     * temporal.
     *
     * @param idCiudadano identificador del testador.
     * @param idTestamento identificadror del testamento.
     * @throws SQLException en caso de error con la base de datos.
     */
    public void insertarTestamentoCiudadanoTmp(String idCiudadano, String idTestamento) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();

        try {
            sb.append("INSERT INTO SIR_OP_TESTAMENTO_CIUD_TMP(ID_CIUDADANO,ID_TESTAMENTO) VALUES");
            sb.append("(?,?)");
            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idCiudadano);
            cs.setString(2, idTestamento);
            cs.execute();
        } catch (SQLException sqlE) {
            sqlE.printStackTrace();
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * "Verifica que haya una asociacion entre el testado y el testamento
     *
     * @param idTestador identificador del testador.
     * @param idTestamento identificador del testamento.
     * @throws SQLException en caso de error con la base de datos.
     */
    public String exiteRegistroTestadorCiudada(String idTestador, String idTestamento) throws SQLException {
        CallableStatement cs = null;
        ResultSet rs = null;
        String cantidad = "";
        try {
            cs = this.conexionBaseDatos.prepareCall("SELECT count(*) FROM SIR_OP_TESTAMENTO_CIUD_TMP WHERE id_ciudadano =? and id_testamento = ?");
            cs.setString(1, idTestador);
            cs.setString(2, idTestamento);
            rs = cs.executeQuery();
            if (rs.next()) {
                // Same contract as exiteRegistroTestador: "0" means there is no association for
                // that citizen and testamento.
                cantidad = rs.getObject(1).toString();
            }
        } catch (SQLException sqlE) {
            sqlE.printStackTrace();
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return cantidad;
    }

    /**
     * Obtiene el siguiente valor libre del secuencial de ciudadanos.
     *
     * @return el siguiete id del secuencial para el ciudadano.
     * @throws SQLException en caso de error con la base de datos.
     */
    public String getNextIdCiudadano() throws SQLException {
        CallableStatement cs = null;
        ResultSet rs = null;
        String idCiudadano = "";

        try {
            // Each call takes a new value from the sequence. A value taken for an insert that
            // later fails or is rolled back is not returned to the sequence.
            cs = this.conexionBaseDatos.prepareCall("SELECT SEC_SIR_NE_CIUDADANO.NEXTVAL FROM DUAL");
            rs = cs.executeQuery();
            if (rs.next()) {
                idCiudadano = rs.getObject(1).toString();
            }
        } catch (SQLException sqlE) {
            sqlE.printStackTrace();
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return idCiudadano;
    }

    /**
     * Marca como eliminado a un ciudadano que hace parte de un testamento.
     *
     * @param ciudadano identificador del ciudadano.
     * @throws SQLException en caso de error con la base de datos.
     */
    public void removeTestadorFromTestamento(String ciudadano) throws SQLException {
        PreparedStatement cs = null;
        StringBuilder sb = new StringBuilder();
        // '*E' in CDTM_TELEFONO is the deletion mark that every read in this class filters on. The
        // row itself is kept, and the update affects every temporary row with that id in any turn.
        sb.append("UPDATE SIR_NE_CIUDADANO_TMP SET CDTM_TELEFONO ='*E' WHERE ID_CIUDADANO_TMP = ?");
        try {
            cs = this.conexionBaseDatos.prepareStatement(sb.toString());
            cs.setString(1, ciudadano);
            cs.executeUpdate();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     *
     * Al cancelarse el borrado de un testador de un testamento se quita la
     * marca de eliminacion del temporal relacionado con dicho identificador.
     *
     * @param ciudadano identificador del ciudadano.
     * @throws SQLException en caso de error con la base de datos.
     */
    public void deshacerEliminacionTestadorFromTestamento(String ciudadano) throws SQLException {
        PreparedStatement cs = null;
        StringBuilder sb = new StringBuilder();
        // Clearing the mark sets the phone to NULL, so any phone stored before the mark is not
        // restored.
        sb.append("UPDATE SIR_NE_CIUDADANO_TMP SET CDTM_TELEFONO =NULL WHERE ID_CIUDADANO_TMP = ?");
        try {
            cs = this.conexionBaseDatos.prepareStatement(sb.toString());
            cs.setString(1, ciudadano);
            cs.executeUpdate();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Inserta o modifica el testamento temporal.
     *
     * @param testamento mapa con la informacion necesaria para almacenar el
     * testamento temporal.
     * @throws SQLException en caso de error con la base de datos.
     */
    public void setTestamentoTMP(Map testamento, String idTurnoCorreccion) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        try {
            Map testamentoTmp = getTestamentoTMP((String) testamento.get("idTestamento"), idTurnoCorreccion);
            if (testamentoTmp == null) {
                sb.append("INSERT INTO SIR_OP_TESTAMENTO_TMP");
                sb.append("(TSTM_NUM_RADICACION, TSTM_OBSERVACION,");
                sb.append("TSTM_FECHA_CREACION,TSTM_TOMO,TSTM_NUMERO_ANOTACIONES,TSTM_NUMERO_COPIAS,");
                sb.append("TSTM_REVOCA_ESCRITURA,TSTM_NUMERO_COP_IMP,TSTM_RADICADO,ID_TESTAMENTO) VALUES");
                sb.append("(?,?,?,?,?,?,?,?,?,?)");
            } else {
                // The WHERE id is placed last so the UPDATE uses the same ten parameter positions
                // as the INSERT. Both statements share the bindings below, so the column order of
                // the two must stay in step.
                sb.append("UPDATE SIR_OP_TESTAMENTO_TMP SET TSTM_NUM_RADICACION = ?,");
                sb.append("TSTM_OBSERVACION=?,TSTM_FECHA_CREACION=?,TSTM_TOMO=?,TSTM_NUMERO_ANOTACIONES=?,");
                sb.append("TSTM_NUMERO_COPIAS=?,TSTM_REVOCA_ESCRITURA=?,TSTM_NUMERO_COP_IMP=?,TSTM_RADICADO=? ");
                sb.append("WHERE ID_TESTAMENTO = ?");
            }

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, (String) testamento.get("numeroRadicacion"));
            cs.setString(2, (String) testamento.get("observacion"));
            // The map value must be a java.sql.Date or null. A java.util.Date here throws
            // ClassCastException.
            cs.setDate(3, (java.sql.Date) testamento.get("fechaCreacion"));
            cs.setString(4, (String) testamento.get("tomo"));
            cs.setString(5, (String) testamento.get("numeroAnotaciones"));
            cs.setString(6, (String) testamento.get("numeroCopias"));
            cs.setString(7, (String) testamento.get("revocaEscritura"));
            cs.setString(8, (String) testamento.get("copiasImprimir"));
            // TSTM_RADICADO holds the correction turn, and getTestamentoTMP and
            // eliminarTestamentoTmp key on it.
            cs.setString(9, idTurnoCorreccion);
            cs.setString(10, (String) testamento.get("idTestamento"));
            cs.execute();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs, null, null);
        }
    }

    /**
     * Inserta o modifica el encabezado temporal del testamento.
     *
     * @param documento mapa con la informacion necesaria para almacenar el
     * encabezado del testamento.
     * @param solicitud identificacion de la solicitud
     * @throws SQLException en caso de error con la base de datos.
     */
    public void setEncabezadoTMP(Map documento, String solicitud, String idTurnoCorreccion) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        try {
            Map encabezadoTmp = getEncabezadoTMP(solicitud, idTurnoCorreccion);
            if (encabezadoTmp == null) {
                sb.append("INSERT INTO SIR_NE_DOCUMENTO_TMP(DCTM_FECHA,DCMN_NUMERO,");
                sb.append("ID_OFICINA_ORIGEN,ID_TIPO_DOCUMENTO,DCTM_FECHA_CREACION,");
                sb.append("DCTM_COMENTARIO,DCTM_OFICINA_INTERNACIONAL,ID_CIRCULO,ID_NDOCUMENTO,VERSION,DCMT_RADICADO,ID_DOCUMENTO) VALUES ");
                sb.append("(?,?,?,?,?,?,?,?,?,?,?,?)");
            } else {
                // As in setTestamentoTMP, the two WHERE values take positions 11 and 12. The
                // INSERT and the UPDATE can then share the twelve bindings below.
                sb.append("UPDATE SIR_NE_DOCUMENTO_TMP SET DCTM_FECHA=?, ");
                sb.append("DCMN_NUMERO=?,ID_OFICINA_ORIGEN=?,ID_TIPO_DOCUMENTO=?, ");
                sb.append("DCTM_FECHA_CREACION=?,DCTM_COMENTARIO=?,DCTM_OFICINA_INTERNACIONAL=?,ID_CIRCULO=?,ID_NDOCUMENTO=?,VERSION=? ");
                sb.append("WHERE DCMT_RADICADO = ? AND ID_DOCUMENTO = ?");
            }

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            // "fecha" must be a non-null java.util.Date, or one of its subclasses. It is converted
            // to a date without time for the column.
            cs.setDate(1, new java.sql.Date(((java.util.Date) documento.get("fecha")).getTime()));
            cs.setString(2, (String) documento.get("numero"));
            cs.setString(3, (String) documento.get("idOficina"));
            cs.setString(4, (String) documento.get("idTipoDoc"));
            // The creation date is reset to the current moment on every save, including updates.
            cs.setDate(5, new java.sql.Date(new java.util.Date().getTime()));
            cs.setString(6, (String) documento.get("comentario"));
            cs.setString(7, (String) documento.get("oficinaInternacional"));
            cs.setString(8, (String) documento.get("circulo"));
            cs.setString(9, (String) documento.get("idDocumento"));
            // setObject passes the version through with whatever type the map holds.
            // getEncabezadoTMP returns it as a long, since it converts BigDecimal to long.
            cs.setObject(10, documento.get("version"));
            cs.setString(11, idTurnoCorreccion);
            cs.setString(12, (String) documento.get("idDocumento"));
            cs.execute();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs, null, null);
        }
    }

    /**
     * Crea un nuevo testamento temporal a partir de uno definitivo.
     *
     * @param idTestamento identificador del testamento.
     * @param idTurnoCorreccion turno de correccion al que queda asociado el temporal.
     * @throws SQLException en caso de error con la base de datos.
     */
    public void convertirEnTemporal(String idTestamento, String idTurnoCorreccion) throws SQLException {
        PreparedStatement cs = null;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("INSERT INTO sir_op_testamento_tmp(ID_TESTAMENTO,TSTM_NUM_RADICACION,");
        sb2.append("TSTM_OBSERVACION,ID_CIUDADANO,TSTM_FECHA_CREACION,TSTM_TOMO,TSTM_NUMERO_ANOTACIONES,");
        sb2.append("TSTM_NUMERO_COPIAS,TSTM_REVOCA_ESCRITURA,ID_NCIUDADANO,TSTM_RADICADO) ");
        sb2.append("SELECT ID_TESTAMENTO,TSTM_NUM_RADICACION,TSTM_OBSERVACION,ID_CIUDADANO,");
        sb2.append("TSTM_FECHA_CREACION,TSTM_TOMO,TSTM_NUMERO_ANOTACIONES,TSTM_NUMERO_COPIAS,");
        sb2.append("TSTM_REVOCA_ESCRITURA,ID_NCIUDADANO,? ");
        sb2.append("FROM SIR_OP_TESTAMENTO WHERE id_testamento = ?");
        try {
            // Copies the definitive row under the correction turn, which getTestamentoTMP keys
            // on. If no definitive testamento has this id, the INSERT ... SELECT adds no row and
            // raises no error.
            cs = this.conexionBaseDatos.prepareStatement(sb2.toString());
            cs.setString(1, idTurnoCorreccion);
            cs.setString(2, idTestamento);
            cs.execute();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
    }

    /**
     * Inserta o modifica la salvedad temporal de un testamento con su id de
     * usuario y descripcion.
     *
     * @param salvedad valores correspondientes de la salvedad.
     * @throws SQLException en caso de error con la base de datos.
     */
    public void setSalvedadTMP(Map salvedad) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        try {
            // The temporary salvedad is keyed by testamento and radicacion, so each correction
            // turn keeps at most one.
            Map salvedadDb = getSalvedadTMP((String) salvedad.get("idTestamento"), (String) salvedad.get("radicacion"));
            if (salvedadDb == null) {
                sb.append("INSERT INTO SIR_NE_SALVEDAD_TS_TMP( ID_SALVEDAD_TS,ID_TESTAMENTO,");
                sb.append("SLTS_DESCRIPCION,SLTS_FECHA_CREACION,ID_USUARIO_TMP,SLTS_RADICACION) VALUES");
                sb.append("(SEC_SIR_NE_SALVEDAD_TS.NEXTVAL,?,?,SYSDATE,?,?)"); //Solo se puede ingresar una salvedad temporal por testamento.
                cs = this.conexionBaseDatos.prepareCall(sb.toString());
                cs.setString(1, (String) salvedad.get("idTestamento"));
                cs.setString(2, (String) salvedad.get("descripcion"));
                // "idUsuarioTmp" must be a Long. A null value throws NullPointerException on
                // unboxing.
                cs.setLong(3, (Long) salvedad.get("idUsuarioTmp"));
                cs.setString(4, (String) salvedad.get("radicacion"));
            } else {
                // An update changes only the description. The creating user and date of the first
                // save are kept.
                sb.append("UPDATE SIR_NE_SALVEDAD_TS_TMP SET SLTS_DESCRIPCION =? ");
                sb.append("WHERE ID_TESTAMENTO = ? AND SLTS_RADICACION= ?");
                cs = this.conexionBaseDatos.prepareCall(sb.toString());
                cs.setString(1, (String) salvedad.get("descripcion"));
                cs.setString(2, (String) salvedad.get("idTestamento"));
                cs.setString(3, (String) salvedad.get("radicacion"));
            }
            cs.execute();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs, null, null);
        }
    }

    /**
     * Obtiene la salvedad temporal por medio del idTestamento
     *
     * @param idTestamento identificador unico del testamento
     * @param idTurno identificador del turno que ejecuta la operacion
     * @return map con los datos de salvedad
     * @throws SQLException en caso de error con la base de datos.
     */
    public Map getSalvedadTMP(String idTestamento, String idTurno) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        Map salvedad = null;
        try {
            sb.append("select * from sir_ne_salvedad_ts_tmp ");
            sb.append("where id_testamento = ? and SLTS_RADICACION = ?");

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            cs.setString(2, idTurno);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            // If several rows match, the map of the last row read is returned. No match returns
            // null.
            while (rs.next()) {
                salvedad = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    salvedad.put(rsmd.getColumnName(i), rs.getObject(i));
                }
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return salvedad;
    }

    /**
     * Returns the definitive salvedad of a testamento for a radicacion as a column:value map, or
     * null if there is none. If several rows match, the last one read is kept.
     */
    public Map getSalvedad(String idTestamento, String idTurno) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        Map salvedad = null;
        try {
            sb.append("select * from sir_ne_salvedad_ts ");
            sb.append("where id_testamento = ? and SLTS_RADICACION = ?");

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idTestamento);
            cs.setString(2, idTurno);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            while (rs.next()) {
                salvedad = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    salvedad.put(rsmd.getColumnName(i), rs.getObject(i));
                }
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return salvedad;
    }

    /**
     * Obtiene el testamento por medio de la solicitud.
     *
     * @param idSolicitud ID de la solicitud
     * @return map con los datos del testamento.
     * @throws SQLException en caso de error con la base de datos.
     */
    public Map getTestamento(String idSolicitud) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        Map testamento = null;
        try {
            sb.append("select testa.ID_TESTAMENTO,testa.TSTM_NUM_RADICACION,TO_CHAR(testa.TSTM_OBSERVACION) AS TSTM_OBSERVACION,");
            sb.append("testa.ID_CIUDADANO,testa.TSTM_FECHA_CREACION,testa.TSTM_TOMO,testa.TSTM_NUMERO_ANOTACIONES,testa.TSTM_NUMERO_COPIAS,");
            sb.append("testa.TSTM_REVOCA_ESCRITURA,testa.ID_NCIUDADANO ");
            sb.append("from sir_op_solicitud sol ");
            sb.append("join sir_op_testamento testa on testa.id_testamento = sol.id_testamento ");
            sb.append("where id_solicitud = ?");

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idSolicitud);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            // One map per row is built and the previous one replaced, so only the last matching
            // row is returned. No match returns null.
            while (rs.next()) {
                testamento = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    try {
                        // Clob values are read into a String while the statement is still open, so
                        // the returned map holds text rather than a handle to the database
                        // session.
                        testamento.put(rsmd.getColumnName(i), rs.getObject(i) instanceof Clob ? TestamentoSIRDAO.clobStringConversion((Clob) rs.getObject(i)) : rs.getObject(i));
                    } catch (IOException ex) {
                        // A Clob that cannot be read is only logged, and that column is left out
                        // of the map while the rest of the row is still filled.
                        Logger.getLogger(TestamentoSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return testamento;
    }

    /**
     * Obtiene el testamento temporal por medio de la solicitud.
     *
     * @param idSolicitud ID de la solicitud
     * @param idTurnoCorreccion
     * @return map con los datos del testamento.
     * @throws SQLException en caso de error con la base de datos.
     */
    public Map getTestamentoTMP(String idSolicitud, String idTurnoCorreccion) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        Map testamento = null;
        try {
            sb.append("select testa.ID_TESTAMENTO,testa.TSTM_NUM_RADICACION,TO_CHAR(testa.TSTM_OBSERVACION) AS TSTM_OBSERVACION,");
            sb.append("testa.ID_CIUDADANO,testa.TSTM_FECHA_CREACION,testa.TSTM_TOMO,testa.TSTM_NUMERO_ANOTACIONES,testa.TSTM_NUMERO_COPIAS,");
            sb.append("testa.TSTM_REVOCA_ESCRITURA,testa.ID_NCIUDADANO ");
            sb.append("from sir_op_testamento_tmp testa ");
            sb.append("where id_testamento = ? AND testa.TSTM_RADICADO = ?");

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idSolicitud);
            cs.setString(2, idTurnoCorreccion);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            // Same last-row rule as getTestamento. A null result tells setTestamentoTMP and
            // setTestadoresTMP that this turn has no temporary testamento yet.
            while (rs.next()) {
                testamento = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    try {
                        testamento.put(rsmd.getColumnName(i), rs.getObject(i) instanceof Clob ? TestamentoSIRDAO.clobStringConversion((Clob) rs.getObject(i)) : rs.getObject(i));
                    } catch (IOException ex) {
                        Logger.getLogger(TestamentoSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return testamento;
    }

    /**
     * Obtiene el enacabezado del documento a traves del testamento identificado
     * por su id de solicitud.
     *
     * @param idSolicitud ID de la solicitud
     * @return map con los datos del encabezado.
     * @throws SQLException en caso de error con la base de datos.
     */
    public Map getEncabezado(String idSolicitud) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        Map encabezado = null;
        try {
            sb.append("SELECT A.ID_DOCUMENTO,A.DCMN_FECHA,A.DCMN_NUMERO,f.id_tipo_oficina,f.tpfc_nombre,A.ID_OFICINA_ORIGEN,B.FCRG_NOMBRE,B.FCRG_NUMERO,A.ID_TIPO_DOCUMENTO,g.tpdc_nombre,DCMN_FECHA_CREACION,");
            sb.append("DCMN_COMENTARIO,DCMN_OFICINA_INTERNACIONAL,ID_CIRCULO,ID_NDOCUMENTO, ");
            sb.append("e.id_departamento,e.dprt_nombre,d.id_municipio,d.mncp_nombre,c.id_vereda,c.vrda_nombre ");
            sb.append("FROM SIR_NE_DOCUMENTO A ");
            sb.append("left JOIN SIR_NE_OFICINA_ORIGEN B ON a.id_oficina_origen = b.id_oficina_origen ");
            sb.append("left JOIN sir_ne_vereda C ON b.id_departamento=c.id_departamento and b.id_municipio = c.id_municipio and b.id_vereda = c.id_vereda ");
            sb.append("left JOIN sir_ne_municipio d ON c.id_departamento=d.id_departamento and c.id_municipio = d.id_municipio ");
            sb.append("left JOIN sir_ne_departamento e ON d.id_departamento=e.id_departamento ");
            sb.append("left JOIN sir_ne_tipo_oficina f ON f.id_tipo_oficina = b.id_tipo_oficina ");
            // Every other join is a LEFT JOIN, but this one is inner, so a document whose type is
            // not in sir_ne_tipo_documento returns null.
            sb.append("JOIN sir_ne_tipo_documento g on a.id_tipo_documento = g.id_tipo_documento ");
            sb.append("WHERE A.id_documento IN ( ");
            sb.append("SELECT ID_DOCUMENTO ");
            sb.append("FROM SIR_OP_SOLICITUD ");
            sb.append("WHERE ID_SOLICITUD = ? ) ");

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idSolicitud);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            while (rs.next()) {
                encabezado = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    try {
                        encabezado.put(rsmd.getColumnName(i), rs.getObject(i) instanceof Clob ? TestamentoSIRDAO.clobStringConversion((Clob) rs.getObject(i)) : rs.getObject(i));
                    } catch (IOException ex) {
                        Logger.getLogger(TestamentoSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return encabezado;
    }

    /**
     * Obtiene el enacabezado temporal del documento a traves del testamento
     * identificado por su id de solicitud.
     *
     * @param idSolicitud ID de la solicitud
     * @param idTurnoCorreccion ID del turno
     * @return map con los datos del encabezado.
     * @throws SQLException en caso de error con la base de datos.
     */
    public Map getEncabezadoTMP(String idSolicitud, String idTurnoCorreccion) throws SQLException {
        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        ResultSetMetaData rsmd = null;
        Map encabezado = null;
        try {
            // The DCTM_* columns are aliased to the DCMN_* names that getEncabezado returns, so
            // both maps use the same keys. The double quotes keep the aliases in exact upper case.
            sb.append("SELECT A.ID_DOCUMENTO,A.DCTM_FECHA AS \"DCMN_FECHA\",A.DCMN_NUMERO,f.id_tipo_oficina,f.tpfc_nombre,");
            sb.append("A.ID_OFICINA_ORIGEN,A.VERSION,B.FCRG_NOMBRE,A.ID_TIPO_DOCUMENTO,g.tpdc_nombre,A.DCTM_FECHA_CREACION AS \"DCMN_FECHA_CREACION\",");
            sb.append("A.DCTM_COMENTARIO AS \"DCMN_COMENTARIO\",A.DCTM_OFICINA_INTERNACIONAL AS \"DCMN_OFICINA_INTERNACIONAL\",A.ID_CIRCULO,A.ID_NDOCUMENTO, ");
            sb.append("e.id_departamento,e.dprt_nombre,d.id_municipio,d.mncp_nombre,c.id_vereda,c.vrda_nombre ");
            sb.append("FROM SIR_NE_DOCUMENTO_TMP A ");
            // The origin office is matched on both id and version, so a temporary header with a
            // version that does not exist gets no office, place or office-type data.
            sb.append("left JOIN SIR_NE_OFICINA_ORIGEN B ON a.id_oficina_origen = b.id_oficina_origen AND a.version = b.version ");
            sb.append("left JOIN sir_ne_vereda C ON b.id_departamento=c.id_departamento and b.id_municipio = c.id_municipio and b.id_vereda = c.id_vereda ");
            sb.append("left JOIN sir_ne_municipio d ON c.id_departamento=d.id_departamento and c.id_municipio = d.id_municipio ");
            sb.append("left JOIN sir_ne_departamento e ON d.id_departamento=e.id_departamento ");
            sb.append("left JOIN sir_ne_tipo_oficina f ON f.id_tipo_oficina = b.id_tipo_oficina ");
            sb.append("JOIN sir_ne_tipo_documento g on a.id_tipo_documento = g.id_tipo_documento ");
            sb.append("WHERE A.id_documento IN ( ");
            sb.append("SELECT ID_DOCUMENTO ");
            sb.append("FROM SIR_OP_SOLICITUD ");
            sb.append("WHERE ID_SOLICITUD = ? ) AND A.DCMT_RADICADO = ?  ");

            cs = this.conexionBaseDatos.prepareCall(sb.toString());
            cs.setString(1, idSolicitud);
            cs.setString(2, idTurnoCorreccion);
            rs = cs.executeQuery();
            rsmd = rs.getMetaData();
            while (rs.next()) {
                encabezado = new HashMap();
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    try {
                        // Numeric columns are turned into Long, which drops any fraction, so 12.7
                        // becomes 12. Other values are stored as the driver returns them.
                        encabezado.put(rsmd.getColumnName(i), rs.getObject(i) instanceof Clob ? TestamentoSIRDAO.clobStringConversion((Clob) rs.getObject(i)) : rs.getObject(i) instanceof BigDecimal ? ((BigDecimal) rs.getObject(i)).longValue() : rs.getObject(i));
                    } catch (IOException ex) {
                        Logger.getLogger(TestamentoSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return encabezado;
    }

    /**
     * Borra todos los datos temporales con sus respectivos turnos.
     *
     * @param idTestamento identificacion del testamento
     * @param turno identificacion de turno de correccion
     * @throws SQLException en caso de error con la base de datos.
     */
    public void deshacerCambiosTestamento(String idTestamento, String turno) throws SQLException {
        PreparedStatement ps = null;
        try {
            // The temporary testadores are read before anything is deleted because
            // getTestadoresTMP joins through SIR_OP_TESTAMENTO_CIUD_TMP. Once
            // eliminarTestamentoCiudadanoTmp runs, that join finds no rows and no citizen would be
            // removed. Rows already marked '*E' are left out of this list, so
            // eliminarTestadoresTmp never touches them.
            List testadores = getTestadoresTMP(idTestamento);
            eliminarEncabezadoTestamento(idTestamento, turno);
            // The associations must go before the citizens. The subquery in
            // eliminarTestamentoCiudadanoTmp finds its ids in sir_ne_ciudadano_tmp by radicacion,
            // and after eliminarTestadoresTmp deletes those rows it would match nothing and leave
            // orphan associations.
            eliminarTestamentoCiudadanoTmp(idTestamento, turno);
            eliminarTestadoresTmp(testadores, idTestamento, turno);
            eliminarSalvedadTestamento(idTestamento, turno);
            eliminarTestamentoTmp(idTestamento, turno);
        } catch (SQLException ex) {
            // Any failure in the chain rolls back the connection, so partly deleted temporary data
            // is not committed by this method.
            this.conexionBaseDatos.rollback();
            throw ex;
        } finally {
            this.cerrarConexion(null, ps, null);
        }
    }

    /**
     * Elimina la informacion de un ciudadano que hace parte de un testamento.
     *
     * @param idTestamento identificacion del testamento
     * @param turno identificacion de turno de correccion
     * @throws SQLException en caso elimine problemas con la base de datos.
     */
    public void eliminarTestamentoCiudadanoTmp(String idTestamento, String turno) throws SQLException {
        PreparedStatement ps = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM sir_op_testamento_ciud_tmp WHERE id_testamento=? ");
            // Only associations whose citizen belongs to this turn's temporary rows are removed.
            sql.append("AND ID_CIUDADANO IN (SELECT id_ciudadano_tmp FROM sir_ne_ciudadano_tmp where cdtm_radicacion = ?)");

            ps = this.conexionBaseDatos.prepareStatement(sql.toString());
            ps.setString(1, idTestamento);
            ps.setString(2, turno);
            ps.executeUpdate();
            ps.close();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            this.cerrarConexion(ps);
        }
    }

    /**
     * Deshace todo lo almacenado en la tabla en testadores temporales.
     *
     * @param testadores lista de ciudadanos a eliminar.
     * @param idTestamento identificacion del testamento.
     * @param turno identificacion de turno de correccion
     * @throws SQLException en caso de error con la base de datos.
     */
    public void eliminarTestadoresTmp(List testadores, String idTestamento, String turno) throws SQLException {
        PreparedStatement ps = null;
        try {
            // The statement is prepared once and executed for each testador, always with the same
            // turn.
            ps = this.conexionBaseDatos.prepareStatement("DELETE FROM sir_ne_ciudadano_tmp WHERE id_ciudadano_tmp=? and CDTM_RADICACION = ? ");
            for (Object testador : testadores) {
                String idCiudadano = (String) ((Map) testador).get("ID_CIUDADANO");
                ps.setString(1, idCiudadano);
                ps.setString(2, turno);
                ps.executeUpdate();
                // After the delete, the mark is cleared on any temporary row with that id that is
                // still left, which means rows of other turns.
                deshacerEliminacionTestadorFromTestamento(idCiudadano);
            }
        } catch (SQLException ex) {
            throw ex;
        } finally {
            this.cerrarConexion(ps);
        }
    }

    /**
     * Elimina el testameto temporal que se almacena en la base de datos.
     *
     * @param idTestamento identificacion del testamento.
     * @param turno identificacion de turno de correccion
     * @throws SQLException en caso de error con la base de datos.
     */
    public void eliminarTestamentoTmp(String idTestamento, String turno) throws SQLException {
        PreparedStatement ps = null;
        try {
            // Only this turn's temporary testamento is removed, and temporary testamentos of other
            // turns stay.
            ps = this.conexionBaseDatos.prepareStatement("DELETE FROM SIR_OP_TESTAMENTO_TMP WHERE ID_TESTAMENTO = ? AND TSTM_RADICADO = ?");
            ps.setString(1, idTestamento);
            ps.setString(2, turno);
            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            this.cerrarConexion(ps);
        }
    }

    /**
     * Elimina los datos temporales de salvedades
     *
     * @param idTestamento identificador del testamento.
     * @param turno identificacion de turno de correccion
     * @throws SQLException en caso de error con la base de datos.
     */
    public void eliminarSalvedadTestamento(String idTestamento, String turno) throws SQLException {
        PreparedStatement ps = null;
        try {
            ps = this.conexionBaseDatos.prepareStatement("DELETE FROM SIR_NE_SALVEDAD_TS_TMP WHERE ID_TESTAMENTO = ? AND SLTS_RADICACION=?");
            ps.setString(1, idTestamento);
            ps.setString(2, turno);
            ps.executeUpdate();
            ps.close();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            this.cerrarConexion(ps);
        }
    }

    /**
     * Elimina los datos temporales del encabezado de un testamento.
     *
     * @param idSolicitud identificador de la solicitud relacionada con el
     * testamento de interes.
     * @param turno identificacion de turno de correccion
     * @throws SQLException en caso de error con la base de datos.
     */
    public void eliminarEncabezadoTestamento(String idSolicitud, String turno) throws SQLException {
        PreparedStatement ps = null;
        try {
            // The header is found through the solicitud and limited to this turn's DCMT_RADICADO.
            ps = this.conexionBaseDatos.prepareStatement("DELETE FROM SIR_NE_DOCUMENTO_TMP WHERE ID_DOCUMENTO IN (SELECT ID_DOCUMENTO FROM SIR_OP_SOLICITUD WHERE ID_SOLICITUD = ?) AND DCMT_RADICADO = ?");
            ps.setString(1, idSolicitud);
            ps.setString(2, turno);
            ps.executeUpdate();
            ps.close();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            this.cerrarConexion(ps);
        }
    }

    /**
     * Paso a producción de los datos temporal del testamento.
     *
     * @param idTestamento identificador del testamento.
     * @param usuario usuario que hace el registro en la base de datos
     * @throws SQLException en caso de error con la base de datos.
     */
    public void hacerDefinitivoTestamento(String idTestamento, long usuario, String idturno) throws SQLException {
        CallableStatement cs = null;
        try {
            // The stored procedure takes the testamento id, the user id and the turn, in that
            // order, and the definitive data is written inside the procedure.
            cs = this.conexionBaseDatos.prepareCall("{CALL SP_HACER_TESTAMENTO_DEFINITIVO(?,?,?)}");
            cs.setString(1, idTestamento);
            cs.setLong(2, usuario);
            cs.setString(3, idturno);
            cs.execute();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            this.cerrarConexion(cs, null, null);
        }
    }

    private void deshacer() {
        try {
            // Rolls back the shared connection, and a rollback failure is only logged.
            conexionBaseDatos.rollback();
        } catch (SQLException ex) {
            Logger.getLogger(TestamentoSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static String clobStringConversion(Clob clob) throws IOException, SQLException {

        // A null Clob becomes the empty string, never null.
        if (clob == null) {
            return "";
        }

        StringBuffer texto = new StringBuffer();

        String linea;
        BufferedReader bufferRead = new BufferedReader(clob
                .getCharacterStream());

        // readLine removes line endings, so the lines are joined with no separator, and "a\nb"
        // comes back as "ab".
        while ((linea = bufferRead.readLine()) != null) {
            texto.append(linea);
        }
        bufferRead.close();

        return texto.toString();
    }

}
