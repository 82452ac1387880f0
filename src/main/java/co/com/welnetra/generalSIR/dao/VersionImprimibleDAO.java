package co.com.welnetra.generalSIR.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resolves which printable class applies to a printable name on a given date, using the connection
 * field inherited from FabricaDAO.
 */
public class VersionImprimibleDAO extends FabricaDAO {
    
    public VersionImprimibleDAO() {

    }

    /**
     * Servicio que retorna el nombre de la clase imprimible donde se aloja el imprimible verdadero 
     * al que se hace referencia
     * @param nombreImprimible Cadena con el nombre del imprimible que se requiere ubicar
     * @param fecha fecha para la cual se busca si existe una versión del imprimible
     * @throws java.sql.SQLException
     * @return Cadena con el nombre de la clase imprimible aplicable
     */
    public String buscarVersionImprimible (String nombreImprimible, Date fecha) throws SQLException{
        PreparedStatement pst = null;
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        
        try {
            // Se construye la consulta
            sb.append("select i.clase_imprimible ");
            sb.append("from SIR_OP_VERSION_IMPRIMIBLE i ");
            // The date is bound as text, so the 'yyyy/mm/dd' mask here and the Java "yyyy/MM/dd"
            // pattern used when binding must change together.
            sb.append("where  to_date(?, 'yyyy/mm/dd')"); 
            sb.append("between  i.fecha_desde  and i.fecha_hasta ");
            sb.append("and i.nombre = ? ");
            //Se crea el PreparedStatement
            pst = conexionBaseDatos.prepareStatement(sb.toString());
            //Se asignan parametros
            System.out.println("fecha : " + new SimpleDateFormat("yyyy/MM/dd").format(fecha));
            // Formatting drops the time of day, so only the calendar date is compared. BETWEEN
            // includes both fecha_desde and fecha_hasta.
            pst.setString(1, new SimpleDateFormat("yyyy/MM/dd").format(fecha));
            pst.setString(2, nombreImprimible);
            rs = pst.executeQuery();
            // Only the first row is read. There is no ORDER BY, so if ranges overlap for one name,
            // the row the database returns first wins. Null means no version covers the date.
            if(rs.next()){
                return rs.getString("clase_imprimible");
            }else{
                return null;
            }
        } catch (SQLException sqlE) {
            throw sqlE;
        } finally {
            // Runs on both return and exception. It closes the statement, the result set and the
            // DAO connection.
            cerrarConexion(null, pst, rs);
        }
    
    }

}
