package co.com.welnetra.generalSIR.dao;

import co.com.welnetra.generalSIR.comun.modelo.DetalleMatriculaObsoleta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO de los Obsoletos para realizar consultas Obsoletos de SIR
 */
public class ObsoletoSIRDAO extends FabricaDAO {

    /** Cuenta las matriculas del circulo marcadas como Obsoletas.
     * 
     * @param circulo
     * @return total de matriculas marcadas como Obsoletas.
     * @throws java.sql.SQLException
     */
    public Integer getConsultarNumObsoletos(String circulo) throws SQLException {
        // Any error, whether a null connection or a non-numeric count, reaches the caller, so a
        // failure is not mistaken for a circulo without obsoletos.
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        Integer totalObsoletos = 0;
        try {
            // Circulo 999 is always excluded, so passing '999' returns 0.
            sb.append("select count(o.id_matricula) as tot_mat_obsoletas from sir.sir_op_obsoleto o where o.id_circulo not in ('999') and o.id_circulo = ?");
            ps = conexionBaseDatos.prepareStatement(sb.toString());
            ps.setString(1, circulo);
            rs = ps.executeQuery();
            // COUNT always yields exactly one row, so the loop body runs once.
            while (rs.next()) {
                totalObsoletos = Integer.parseInt(rs.getString("tot_mat_obsoletas"));
            }
        } catch (Throwable e) {
            throw e;
        } finally {
            cerrarConexion(null, ps, rs);
        }
        return totalObsoletos;
    }

    /**
     * Finalidad: Verifica si una mátricula es válida para marcar como Obsoletas.
     * @param circulo
     * @param matricula
     * @return true si existe matricula para marcar como obsoleta.
     * @throws java.sql.SQLException
     */
    public Boolean getVerificarMatricula(String circulo, Long matricula) throws SQLException {
        // A null matricula raises NullPointerException before the try. Errors inside the query
        // reach the caller too.
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        Boolean existeObsoleto = false;
        // The key is the circulo and the number joined by a hyphen. For example, circulo "050" and
        // 1234 give "050-1234".
        String matriculaCompleta = circulo + "-" + matricula.toString();
        try {
            // The circulo only shapes the key. Rows are not filtered by it, except that circulo
            // 999 is excluded.
            sb.append("select f.id_matricula as matricula from sir.sir_ne_folio f where f.id_circulo not in ('999') and  f.id_matricula = ?");
            ps = conexionBaseDatos.prepareStatement(sb.toString());
            ps.setString(1, matriculaCompleta);
            rs = ps.executeQuery();
            // True when at least one folio row matches.
            while (rs.next()) {
                existeObsoleto = true;
            }
        } catch (Throwable e) {
            throw e;
        } finally {
            cerrarConexion(null, ps, rs);
        }
        return existeObsoleto;
    }

    /**
     *
     * Finalidad: Consultar una lista de todas las matriculas marcadas como obsoletas.
     * @param circulo
     * @return List <DetalleMatriculaObsoleta>.
     * @throws java.sql.SQLException
     */
    public List getConsultarDetalleObsoletos(String circulo) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuilder sb = new StringBuilder();
        List <DetalleMatriculaObsoleta> obsoletos = new ArrayList <DetalleMatriculaObsoleta>();
        try {
            sb.append("select o.id_obsoleto, o.id_matricula, o.id_razon_obsoleto, o.estadomatricula, o.vigenciamatricula, o.turno, o.estadoturno, o.obst_fecha from sir.sir_op_obsoleto o where o.id_circulo not in ('999') and o.id_circulo = ?");
            ps = conexionBaseDatos.prepareStatement(sb.toString());
            ps.setString(1, circulo);
            rs = ps.executeQuery();
            while (rs.next()) {
                // The id and matricula columns must hold digits. A null or non-numeric value
                // raises NumberFormatException, which is not caught, so no partial list is
                // returned.
                obsoletos.add(new DetalleMatriculaObsoleta(Long.parseLong(rs.getString(1)), Long.parseLong(rs.getString(2)), rs.getString(3), rs.getString(4), rs.getString(5),rs.getString(6), rs.getString(7), rs.getString(8)));
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            cerrarConexion(null, ps, rs);
        }
        return obsoletos;
    }

    /** Marca una matricula en la base de datos como Obsoleta.
     *
     * @param circulo
     * @param matricula
     * @param razon
     */
    public void getMarcarMatriculas(String circulo, String matricula, String razon) throws SQLException {
        PreparedStatement ps = null;
        StringBuilder sb = new StringBuilder();
        try {
            // The id comes from the sequence and the date from the database clock. Estado,
            // vigencia and turno are not set here. No duplicate check is made, so each call
            // inserts a new row.
            sb.append("insert into sir.sir_op_obsoleto(id_obsoleto, id_circulo, id_matricula, id_razon_obsoleto, obst_fecha) values (SEQ_SIR_OP_OBSOLETO.NEXTVAL, ?, ?, ?, SYSDATE)");
            ps = conexionBaseDatos.prepareStatement(sb.toString());
            ps.setString(1, circulo);
            ps.setString(2, matricula);
            ps.setString(3, razon);
            ps.executeUpdate();
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            cerrarConexion(null, ps, null);
        }
    }

}
