/*
 * Runs the SQL and stored-procedure calls behind transferring folios between circles. It starts
 * transfers, one folio or many, through PCK_TRASLADO_FOLIO procedures, lists and checks folios
 * whose transfer is pending, and confirms transfers. Confirmation turns each fundamento line into
 * an id with setFundamentos, links those ids to the transfer's NUMERO_TRASLADO in
 * SIR_REL_TRASLADO_FUNDAMENTO, can re-point the folio's registral zone, stamps the acceptance on
 * sir_ne_traslado and closes the folio's non-workflow blocks. All work goes through the inherited
 * conexionBaseDatos, and no method here calls commit. The bulk confirmation takes a savepoint per
 * matricula, so one failure rolls back only that folio.
 */
package co.com.welnetra.generalSIR.dao;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.sql.ARRAY;

/**
 * Holds no state of its own beyond what FabricaDAO provides; its methods build SQL text in a
 * StringBuilder, bind parameters by position and release statements through cerrarConexion.
 */
public class TrasladoSIRDAO extends FabricaDAO {

    public TrasladoSIRDAO() {
        super();
    }

    /**
     * Sends the matriculas and fundamentos as Oracle collections of type TAB_IDUSUARIO_T and
     * returns the procedure's seventh parameter, an OUT array of type T_LISTA_RESULTADOS. The
     * array is read before cerrarConexion closes the statement in the finally block.
     */
    public Array TrasladoFolio(List matricula, String circuloorigen, String circulodestino, List fundamentos, String idUsuario, String Tipo_traslado) throws SQLException {

        ARRAY sqlARRAY = null;
        ARRAY aMatriculas = null;
        CallableStatement cs = null;

        StringBuilder sb = new StringBuilder();

        Array respuesta;
        try {
            sqlARRAY = toSqlARRAY(fundamentos, "TAB_IDUSUARIO_T");
            aMatriculas = toSqlARRAY(matricula, "TAB_IDUSUARIO_T");

            sb.append("{ call PCK_TRASLADO_FOLIO.SP_TRASLADO_FOLIOS (?,?,?,?,?,?,?)}");
            cs = conexionBaseDatos.prepareCall(sb.toString());
            cs.setArray(1, aMatriculas);
            cs.setString(2, circuloorigen);
            cs.setString(3, circulodestino);
            cs.setArray(4, sqlARRAY);
            cs.setString(5, idUsuario);
            cs.setString(6, Tipo_traslado);
            // The OUT array must be registered with its SQL type name before execute; otherwise
            // getArray(7) has no type to map the result to.
            cs.registerOutParameter(7, oracle.jdbc.OracleTypes.ARRAY, "T_LISTA_RESULTADOS");
            cs.execute();
            respuesta = cs.getArray(7);

        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }
        return respuesta;
    }

    /**
     * Returns the ids of folios in the given circle that are the destination of a transfer with no
     * destination resolution and no accepting user, as strings, in numeric order.
     */
    public List FoliosBloqueadosTraslado(String idCirculo) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        List folios = new ArrayList();
        try {
            sb.append("select f.id_matricula ");
            sb.append("  from SIR.sir_ne_traslado t, SIR.sir_ne_folio f");
            sb.append(" where ");
            sb.append("  f.id_matricula = t.id_matricula_destino");
            sb.append(" and ");
            sb.append(" f.id_circulo = ?");
            sb.append(" and t.resolucion_destino is null");
            sb.append(" and t.id_usuario_accepta is null");
            // Sorts by the numeric value of the characters from the fifth on, so a suffix of 99
            // comes before 1000, where plain text order would put 1000 first; a non-numeric suffix
            // makes to_number fail the query.
            sb.append(" order by to_number(substr(f.id_matricula,5)) ");


            ps = this.conexionBaseDatos.prepareStatement(sb.toString());
            ps.setString(1, idCirculo);
            rs = ps.executeQuery();
            while (rs.next()) {
                String folio = rs.getString(1);
                folios.add(folio);
            }

        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(null, ps, rs);
        }

        return folios;
    }

    /**
     * Confirms a transfer by destination resolution number and date. It can move the folio to the
     * zone of the given department, municipality and vereda, records the resolution and
     * confirmation time on sir_ne_traslado, then sets the unlock date on the folio's blocks.
     */
    public void ConfirmacionTraslado(String idDep, String idMun,
            String idVer, String idMatricula,
            String resolucionDestino, Date FecharesolucionDestino) throws SQLException {


        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        // Converted before the try, so a null date throws NullPointerException before any update
        // runs.
        java.sql.Date dt = new java.sql.Date(FecharesolucionDestino.getTime());

        try {
            // The zone update runs only when all three location ids are present. If the subquery
            // finds no zone, id_zona_registral becomes NULL; if it finds more than one, Oracle
            // rejects the update.
            if ((idDep != null) && (idMun != null) && (idVer != null)) {

                sb.append(" update SIR.sir_ne_folio  set");
                sb.append(" id_zona_registral =   ");
                sb.append(" (select z.id_zona_registral from ");
                sb.append(" SIR.sir_ne_zona_registral z  ");
                sb.append(" where z.id_municipio = ? and z.id_departamento = ? and z.id_vereda = ?) where (id_matricula = ?)");

                ps = this.conexionBaseDatos.prepareStatement(sb.toString());
                ps.setString(1, idMun);
                ps.setString(2, idDep);
                ps.setString(3, idVer);
                ps.setString(4, idMatricula);
                ps.executeUpdate();
                // Closed here because ps is reassigned below, and the finally block only sees the
                // last statement.
                this.cerrarConexion(ps);
            }

            sb1.append(" update SIR.sir_ne_traslado  set resolucion_destino = ? , fecha_res_destino = ? , id_usuario_accepta = ?");
            sb1.append(" , FECHA_CONFIR_TRAS = sysdate ");
            sb1.append(" where id_matricula_destino = ? ");

            ps = this.conexionBaseDatos.prepareStatement(sb1.toString());
            ps.setString(1, resolucionDestino);
            ps.setDate(2, dt);
            // This overload has no user, so id_usuario_accepta is left NULL.
            ps.setNull(3, java.sql.Types.NUMERIC);
            ps.setString(4, idMatricula);
            ps.executeUpdate();
            this.cerrarConexion(ps);

            sb2.append(" update SIR.sir_rel_bloqueo_folio set blfl_fecha_desbloqueo = sysdate ");
            // Only blocks without a workflow id are stamped; blocks tied to a workflow on the same
            // folio are left as they are.
            sb2.append(" where id_matricula = ? and blfl_id_workflow is null ");

            ps = this.conexionBaseDatos.prepareStatement(sb2.toString());
            ps.setString(1, idMatricula);
            ps.executeUpdate();

        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(null, ps, rs);

        }
    }



 /**
  * Confirms a transfer accepted by a user. It turns the fundamento lines into ids, looks up the
  * transfer's NUMERO_TRASLADO by destination matricula and links each id with TIPO_ORIGEN '0'. It
  * then runs the same zone, acceptance and unblock updates as the other overload, storing the user
  * id in place of a resolution.
  */
 public void ConfirmacionTraslado(String idDep, String idMun,
            String idVer, String idMatricula,
            List<String> resolucionDestino, long id_usuario) throws SQLException {


        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();


        try {
            // Runs first, so new fundamento rows are inserted even if the transfer lookup below
            // fails.
            List idsFundamentos = this.setFundamentos(resolucionDestino);


            sb.append("select * from sir_ne_traslado where id_matricula_destino = ?");
            ps = this.conexionBaseDatos.prepareStatement(sb.toString());
            ps.setObject(1, idMatricula);
            rs = ps.executeQuery();
            // The result of next() is not checked. With no transfer row, getObject throws
            // SQLException; with several rows, only the first one's number is used.
            rs.next();
            Object numeroTraslado = rs.getObject("NUMERO_TRASLADO");

            this.cerrarConexion(ps);
            this.cerrarConexion(rs);

            // The builder is reused, so it must be emptied before each new statement, or the SQL
            // texts would run together.
            sb.delete(0, sb.length());

            sb.append("INSERT INTO SIR_REL_TRASLADO_FUNDAMENTO (TIPO_ORIGEN,NUMERO_TRASLADO,ID_FUNDAMENTO) VALUES('0',?,?)");
            ps = this.conexionBaseDatos.prepareStatement(sb.toString());
            // One prepared insert is reused for every id, and each id is inserted as given. Only
            // the bulk path checks existeRelTrasladoFundamento before linking.
            for (Object  idFundamento : idsFundamentos) {
                ps.setObject(1, numeroTraslado);
                ps.setObject(2, idFundamento);

                ps.executeUpdate();

            }
            this.cerrarConexion(ps);
            sb.delete(0, sb.length());
            if ((idDep != null) && (idMun != null) && (idVer != null)) {

                sb.append(" update SIR.sir_ne_folio  set");
                sb.append(" id_zona_registral =   ");
                sb.append(" (select z.id_zona_registral from ");
                sb.append(" SIR.sir_ne_zona_registral z  ");
                sb.append(" where z.id_municipio = ? and z.id_departamento = ? and z.id_vereda = ?) where (id_matricula = ?)");

                ps = this.conexionBaseDatos.prepareStatement(sb.toString());
                ps.setString(1, idMun);
                ps.setString(2, idDep);
                ps.setString(3, idVer);
                ps.setString(4, idMatricula);
                ps.executeUpdate();
                this.cerrarConexion(ps);
            }

            sb1.append(" update SIR.sir_ne_traslado  set id_usuario_accepta = ? ");
            sb1.append(", FECHA_CONFIR_TRAS = sysdate where id_matricula_destino = ? ");


            ps = this.conexionBaseDatos.prepareStatement(sb1.toString());
            ps.setLong(1, id_usuario);
            ps.setString(2, idMatricula);
            
            ps.executeUpdate();
            this.cerrarConexion(ps);

            sb2.append(" update SIR.sir_rel_bloqueo_folio set blfl_fecha_desbloqueo = sysdate ");
            sb2.append(" where id_matricula = ? and blfl_id_workflow is null ");

            ps = this.conexionBaseDatos.prepareStatement(sb2.toString());
            ps.setString(1, idMatricula);
            ps.executeUpdate();

        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(null, ps, rs);

        }
    }

    /**
     * Returns true when the destination matricula has at least one transfer row with no
     * confirmation date. A transfer that is already confirmed, or no transfer at all, gives false.
     */
    public boolean isTrasladoSinConf(String idMatriculaDest) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("select id_matricula_destino ");
            sb.append(" from SIR.sir_ne_traslado ");
            sb.append(" where id_matricula_destino = ? ");
            sb.append(" and  fecha_confir_tras is null ");
            ps = this.conexionBaseDatos.prepareStatement(sb.toString());
            ps.setString(1, idMatriculaDest);
            rs = ps.executeQuery();

            if (!rs.next()) {
                return false;
            } else {
                return true;
            }

        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(null, ps, rs);
        }
    }

    /**
     * Bulk form of TrasladoFolio. It binds the same two TAB_IDUSUARIO_T collections, adds the
     * destination department and municipality, and returns the ninth parameter, an OUT array of
     * type T_LISTA_RESULTADOS.
     */
    public Array TrasladoFolioMasivo(List listamatricula, String circuloorigen, String municipioorigen, String circulodestino,
            String departamentodestino, String municipiodestino,
            List fundamentos, String idUsuario, String Tipo_traslado) throws SQLException {

        CallableStatement cs = null;
        StringBuilder sb = new StringBuilder();
        Array datos;
        ARRAY fundamentosA = null;
        ARRAY matriculasA = null;


        try {
            fundamentosA = toSqlARRAY(fundamentos, "TAB_IDUSUARIO_T");
            matriculasA = toSqlARRAY(listamatricula, "TAB_IDUSUARIO_T");

            sb.append("{ call PCK_TRASLADO_FOLIO.SP_TRASLADO_FOLIOS_MASIVO(?,?,?,?,?,?,?,?,?)} ");
            cs = conexionBaseDatos.prepareCall(sb.toString());
            cs.setArray(1, matriculasA);
            cs.setString(2, circuloorigen);
            // municipioorigen no se envía al procedimiento
            cs.setString(3, circulodestino);
            cs.setString(4, departamentodestino);
            cs.setString(5, municipiodestino);
            cs.setArray(6, fundamentosA);
            cs.setString(7, idUsuario);
            cs.setString(8, Tipo_traslado);
            cs.registerOutParameter(9, oracle.jdbc.OracleTypes.ARRAY, "T_LISTA_RESULTADOS");
            cs.execute();
            datos = cs.getArray(9);
            return datos;
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(cs);
        }

    }

    /**
     * Stages matriculas for a session in SIR_OP_FOLIO_TRASLADO_TMP, with 1-based positions in list
     * order. For example, [A, B, C] is stored with orders 1, 2 and 3.
     */
    public void cargarTmpMatriculas(String session, List<String> matriculas) throws SQLException {
        long i = 1;
        // The named savepoint is set before any insert, so a failure on the third row also undoes
        // the first two. This method neither commits nor releases the savepoint.
        Savepoint savePoint = conexionBaseDatos.setSavepoint("TFMTMP");
        try {
            for (String matricula : matriculas) {
                insertarMatriculas(session, matricula, i);
                i++;
            }
        } catch (SQLException sqlE) {
            conexionBaseDatos.rollback(savePoint);
            throw sqlE;
        }
    }

    /**
     * Inserts by column position with no column list, so the table's columns must be, in order,
     * session, matricula and order. The statement is closed even when the insert fails.
     */
    public void insertarMatriculas(String sessionid, String idMatricula, long orden) throws SQLException {
        PreparedStatement cs = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("INSERT INTO SIR_OP_FOLIO_TRASLADO_TMP VALUES(?,?,?)");
            cs = conexionBaseDatos.prepareStatement(sb.toString());
            cs.setString(1, sessionid);
            cs.setString(2, idMatricula);
            cs.setLong(3, orden);
            cs.execute();
        } finally {
            if (cs != null) {
                cs.close();
            }
        }

    }

    /**
     * Confirms many transfers with one set of fundamento lines and one location. Returns a
     * "matricula:message" entry for each folio that failed; an empty list means every folio was
     * confirmed.
     */
    public List<String> ConfirmacionTrasladoMasivo(String idDep, String idMun,
            String idVer, List<String> idMatricula,
            List<String> resolucionDestino, long id_usuario) throws SQLException {


        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        List<String> traslados = new ArrayList<String>();
        for (String m : idMatricula) {
            // Savepoint per folio: a failure rolls back only this folio's fundamento inserts,
            // links and updates, while folios confirmed earlier stay applied.
            Savepoint spn = conexionBaseDatos.setSavepoint();
            try {
                // Resolved again for every folio. Lines inserted for an earlier folio are then
                // found rather than inserted again, because the same connection sees its own
                // pending rows, unless that folio's savepoint was rolled back.
                List idsFundamentos = this.setFundamentos(resolucionDestino);


                sb.append("select * from sir_ne_traslado where id_matricula_destino = ?");
                ps = this.conexionBaseDatos.prepareStatement(sb.toString());
                ps.setObject(1, m);
                rs = ps.executeQuery();
                rs.next();
                Object numeroTraslado = rs.getObject("NUMERO_TRASLADO");

                this.cerrarConexion(ps);
                this.cerrarConexion(rs);

                sb.delete(0, sb.length());

                sb.append("INSERT INTO SIR_REL_TRASLADO_FUNDAMENTO (TIPO_ORIGEN,NUMERO_TRASLADO,ID_FUNDAMENTO) VALUES('0',?,?)");
                ps = this.conexionBaseDatos.prepareStatement(sb.toString());
                for (Object idFundamento : idsFundamentos) {
                    /*Validar antes de relacionar*/
                    if(!existeRelTrasladoFundamento(((BigDecimal) numeroTraslado).longValue(), ((BigDecimal) idFundamento).longValue())){
                        ps.setObject(1, numeroTraslado);
                        ps.setObject(2, idFundamento);
                        ps.executeUpdate();
                    }
                }
                this.cerrarConexion(ps);
                sb.delete(0, sb.length());
                // ps and rs are passed by value; the callee reassigns its own copies, so the
                // caller's variables still point at the statements closed above.
                this.ConfirmacionTraslado(ps, rs, idDep, idMun, idVer, m, resolucionDestino, id_usuario);
            } catch (SQLException sqlE) {               
                this.cerrarConexion(ps);
                this.cerrarConexion(rs);
                this.conexionBaseDatos.rollback(spn);
                sb.delete(0, sb.length());
                // Failures are collected rather than thrown. For example, a failure for folio X
                // adds "X:" followed by the driver's message, and the loop goes on to the next
                // folio.
                traslados.add(m + ":" + sqlE.getMessage());
            }

        }
        this.cerrarConexion(null, ps, rs);
        return traslados;

    }

    /**
     * Common update sequence for a user confirmation, called from the bulk loop: zone, acceptance,
     * then unblock. It catches nothing, so an SQLException reaches the caller, which rolls back to
     * its savepoint.
     */
    public void ConfirmacionTraslado(PreparedStatement ps, ResultSet rs, String idDep, String idMun,
            String idVer, String idMatricula, List resolucionDestino, long id_usuario) throws SQLException {
        
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb1 = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            // Same rule as the single confirmation: the zone changes only when department,
            // municipality and vereda are all given.
            if ((idDep != null) && (idMun != null) && (idVer != null)) {

                sb.append(" update SIR.sir_ne_folio  set");
                sb.append(" id_zona_registral =   ");
                sb.append(" (select z.id_zona_registral from ");
                sb.append(" SIR.sir_ne_zona_registral z  ");
                sb.append(" where z.id_municipio = ? and z.id_departamento = ? and z.id_vereda = ?) where (id_matricula = ?)");

                ps = this.conexionBaseDatos.prepareStatement(sb.toString());
                ps.setString(1, idMun);
                ps.setString(2, idDep);
                ps.setString(3, idVer);
                ps.setString(4, idMatricula);
                ps.executeUpdate();
                this.cerrarConexion(ps);
            }

            sb1.append(" update SIR.sir_ne_traslado  set id_usuario_accepta = ? ");
            sb1.append(", FECHA_CONFIR_TRAS = sysdate where id_matricula_destino = ? ");


            ps = this.conexionBaseDatos.prepareStatement(sb1.toString());
            ps.setLong(1, id_usuario);
            ps.setString(2, idMatricula);

            ps.executeUpdate();
            this.cerrarConexion(ps);

            sb2.append(" update SIR.sir_rel_bloqueo_folio set blfl_fecha_desbloqueo = sysdate ");
            sb2.append(" where id_matricula = ? and blfl_id_workflow is null ");

            ps = this.conexionBaseDatos.prepareStatement(sb2.toString());
            ps.setString(1, idMatricula);
            ps.executeUpdate();
            this.cerrarConexion(ps);
        } finally {
            // Also closes the statement whose update failed, before the caller moves on.
            this.cerrarConexion(ps);
        }
    }

    /**
     * Returns true only when the matricula has an open block (no unlock date) whose comment equals
     * exactly this text; a block with any other comment is not counted.
     */
    public boolean isBloqueDeTraslado(String idMatricula) throws SQLException {
        boolean respuesta = false;
        StringBuilder query = new StringBuilder();
        PreparedStatement ps = null;
        ResultSet rs = null;
        query.append("SELECT * FROM SIR_REL_BLOQUEO_FOLIO WHERE ID_MATRICULA = ? AND blfl_fecha_desbloqueo IS NULL AND BLFL_COMENTARIO = ?");
        ps = conexionBaseDatos.prepareStatement(query.toString());
        ps.setString(1, idMatricula);
        ps.setString(2, "FOLIO PENDIENTE DE CONFIRMAR TRASLADO DE OTRA ORIP");
        rs = ps.executeQuery();
        if (rs.next()) {
            respuesta = true;
        }
        this.cerrarConexion(null, ps, rs);
        return respuesta;
    }

    /**
     * Returns true when any folio requested under the turno with this workflow id is in state 'T'.
     * Turno and request rows are joined on both circle and request id.
     */
    public boolean tieneFoliosTraslado(String turno) throws SQLException {
        boolean respuesta = false;
        StringBuilder query = new StringBuilder();
        PreparedStatement ps = null;
        ResultSet rs = null;
        query.append("select sf.* from SIR_OP_SOLICITUD_FOLIO sf join sir_op_turno turno on turno.id_circulo = sf.id_circulo and turno.id_solicitud = sf.id_solicitud "
                + "join sir_ne_folio folio on folio.id_matricula = sf.id_matricula WHERE folio.id_estado ='T' AND turno.trno_id_workflow = ?");
        ps = conexionBaseDatos.prepareStatement(query.toString());
        ps.setString(1, turno);
        rs = ps.executeQuery();
        if (rs.next()) {
            respuesta = true;
        }
        this.cerrarConexion(null, ps, rs);
        return respuesta;
    }

    /**
     * Returns true when the folio exists and its state is 'T'; a missing folio gives false.
     */
    public boolean trasladadoFolio(String idMatricula) throws SQLException {
        boolean respuesta = false;
        StringBuilder query = new StringBuilder();
        PreparedStatement ps = null;
        ResultSet rs = null;
        query.append("select * from sir_ne_folio folio WHERE folio.id_estado ='T' AND folio.id_matricula = ?");
        ps = conexionBaseDatos.prepareStatement(query.toString());
        ps.setString(1, idMatricula);
        rs = ps.executeQuery();
        if (rs.next()) {
            respuesta = true;
        }
        this.cerrarConexion(null, ps, rs);
        return respuesta;
    }

    /**
     * Returns each fundamento type as an "id;name" string. There is no ORDER BY, so the order is
     * whatever the database returns.
     */
    public List TiposFundamento() throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        List tiposFundamento = new ArrayList();
        try {
            sb.append("SELECT ID_TIPO_FUNDAMENTO, NOMBRE, FECHA_CREACION FROM SIR_NE_TIPO_FUNDAMENTO");
            ps = this.conexionBaseDatos.prepareStatement(sb.toString());
            rs = ps.executeQuery();
            while (rs.next()) {
                tiposFundamento.add(rs.getString(1) + ";" + rs.getString(2));
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(null, ps, rs);
        }

        return tiposFundamento;

    }

    /**
     * Turns each line into an ID_FUNDAMENTO. It reuses the row matching type, number and date, or
     * inserts a new one using the next SEC_SIR_NE_FUNDAMENTO value. Ids come back one per line, in
     * input order, and an empty list gives an empty result.
     */
    public List setFundamentos(List<String> listafundamentos) throws SQLException {
        StringBuilder query = new StringBuilder();
        PreparedStatement ps = null;
        ResultSet rs = null;
        List resultado = new ArrayList();
        try {
            for (String fundamento : listafundamentos) {
                query.append("select * from sir_ne_fundamento where id_tipo_fundamento= ? and numero_fundamento = ? and fecha_creacion=to_date(?,'DD/MM/YYYY')");
                ps = conexionBaseDatos.prepareStatement(query.toString());
                // Reads fields 0, 2 and 3 as type, number and a DD/MM/YYYY date, and skips field
                // 1. For example, "7;x;120;<date>" looks up type 7 and number 120. A line with
                // fewer than four fields throws ArrayIndexOutOfBoundsException.
                String[] linea = fundamento.split(";");
                String idTipoFundamento = linea[0];
                String numeroFundamento = linea[2];
                String fecha = linea[3];
                ps.setString(1, idTipoFundamento);
                ps.setString(2, numeroFundamento);
                ps.setString(3, fecha);
                rs = ps.executeQuery();
                // Cleared right after use, so whichever branch follows builds its statement from
                // empty text.
                query.delete(0, query.length());
                if (rs.next()) { //no se crea el fundamento enviado
                    Object idFundamento = rs.getObject("ID_FUNDAMENTO");
                    this.cerrarConexion(ps);
                    this.cerrarConexion(rs);
                    resultado.add(idFundamento);
                } else {
                    // The id is drawn from the sequence first, so the same value can be inserted
                    // and then returned.
                    query.append("SELECT SEC_SIR_NE_FUNDAMENTO.NEXTVAL FROM DUAL");
                    ps = conexionBaseDatos.prepareStatement(query.toString());
                    rs = ps.executeQuery();
                    query.delete(0, query.length());

                    Object idFundamento = null;
                    if (rs.next()) { // se crea el id
                        idFundamento = rs.getObject(1);
                    }

                    this.cerrarConexion(ps);
                    this.cerrarConexion(rs);
                    query.append("INSERT INTO SIR_NE_FUNDAMENTO(ID_FUNDAMENTO,NUMERO_FUNDAMENTO,FECHA_CREACION,ID_TIPO_FUNDAMENTO) VALUES(?,?,to_date(?,'DD/MM/YYYY'),?)");
                    ps = conexionBaseDatos.prepareStatement(query.toString());
                    ps.setObject(1, idFundamento);
                    ps.setObject(2, numeroFundamento);
                    ps.setString(3, fecha);
                    ps.setObject(4, idTipoFundamento);
                    // An insert that affects no rows is turned into an SQLException that names the
                    // offending line.
                    if (ps.executeUpdate() > 0) {
                        resultado.add(idFundamento);
                        query.delete(0, query.length());
                        this.cerrarConexion(ps);
                        this.cerrarConexion(rs);
                    } else {
                        throw new SQLException("No se pudo insertar uno de los fundamentos " + fundamento);
                    }
                }

            }
        } finally {
            this.cerrarConexion(ps);
            this.cerrarConexion(rs);
        }
        return resultado;
    }

    /**
     * Each row is an Object[] of {type name, number, creation date} for fundamentos linked, with
     * the given TIPO_ORIGEN, to transfers whose destination is the matricula. DISTINCT also spans
     * the id and matricula columns, so two rows can show the same three values.
     */
    public List getFundamentos(String matricula, int tipo_origen) throws SQLException {
        StringBuilder query = new StringBuilder();
        PreparedStatement ps = null;
        ResultSet rs = null;
        List resultado = new ArrayList();
        query.append("select distinct tipo.nombre,f.id_fundamento,f.numero_fundamento,f.fecha_creacion,t.id_matricula_origen,t.id_matricula_destino from sir_ne_traslado t ");
        query.append("join sir_rel_traslado_fundamento tf on tf.numero_traslado = t.numero_traslado ");
        query.append("join sir_ne_fundamento f on f.id_fundamento = tf.id_fundamento ");
        query.append("join sir_ne_tipo_fundamento tipo on f.id_tipo_fundamento = tipo.id_tipo_fundamento ");  
        query.append("where tf.tipo_origen = ? and t.id_matricula_destino = ? ");
        try {
            ps = this.conexionBaseDatos.prepareStatement(query.toString());
            ps.setInt(1, tipo_origen);
            ps.setString(2, matricula);
            rs = ps.executeQuery();
            while (rs.next()) {
                Object[] row = {rs.getString("nombre"), rs.getString("numero_fundamento"), rs.getObject("fecha_creacion")};
                resultado.add(row);
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(null, ps, rs);
        }

        return resultado;
    }
    
    /**
     * count(*) always yields exactly one row, so the loop body runs once. The result is true when
     * this transfer and fundamento are already linked with TIPO_ORIGEN 0.
     */
    public boolean existeRelTrasladoFundamento(long numeroTraslado, long idFundamento) throws SQLException {

        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        boolean existe = false;
        try {
            sb.append("SELECT count(*) FROM SIR_REL_TRASLADO_FUNDAMENTO WHERE TIPO_ORIGEN = 0 AND NUMERO_TRASLADO=? AND ID_FUNDAMENTO=?");
            ps = this.conexionBaseDatos.prepareStatement(sb.toString());
            ps.setLong(1, numeroTraslado);
            ps.setLong(2, idFundamento);
            rs = ps.executeQuery();
            
            while (rs.next()) {
                int count = rs.getInt(1);
                if (count > 0) {
                    existe = true;
                }else {
                    existe = false;
                }
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            this.cerrarConexion(ps);
            this.cerrarConexion(rs);
        }

        return existe;
    }

}
