package co.com.welnetra.generalSIR.dao;

import co.com.welnetra.generalSIR.dao.datasource.DataSourceSIR;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

import org.jboss.resource.adapter.jdbc.WrappedConnection;

/**
 * DAO para generar conecciones para acceder a la base de datos
 */
public class FabricaDAO {

    /**
     * Opened once per instance by the constructor and closed by cerrarConexion(cst, ps, rs) or
     * cerrarConexion(). It stays null when the lookup or the connection fails.
     */
    Connection conexionBaseDatos;

    public FabricaDAO() {
        // Each DAO instance takes a pooled connection. It stays open until one of the closing
        // methods that close conexionBaseDatos runs.
        getConexion();
    }

    private void getConexion() {
        try {
            // Failures are only logged. The instance is still built with a null connection, so its
            // first statement raises NullPointerException.
            conexionBaseDatos = DataSourceSIR.getInstancia().getConnection();
        } catch (SQLException ex) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NamingException ex) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Obtiene las variables de tipo ARRAY sql para las sentencias a ejecutar en
     * Oracle las variables de tipo TYPE en la base de datos deben estar
     * definidas como tables of VARCHAR2 (length)
     *
     * @param listado Listado con las variables contenidas en el ARRAY
     * @param tipoVariableOracle Tipo de la variable como es definida en Oracle
     * (TYPE)
     * @return ARRAY con los elementos indicados dentro del tipo de variable
     * indicado
     */
    public ARRAY toSqlARRAY(List listado, String tipoVariableOracle) throws SQLException {
        // Built on the DAO's own connection: the ARRAY belongs to the connection whose statement
        // binds it, and that connection is closed with the DAO, not here.
        WrappedConnection wconn = null;
        OracleConnection oconn = null;
        ARRAY sqlARRAY = null;
        try {
            // The pool must return JBoss WrappedConnection objects. The Oracle descriptor
            // needs the underlying OracleConnection, not the wrapper.
            wconn = (WrappedConnection) conexionBaseDatos;
            oconn = (OracleConnection) wconn.getUnderlyingConnection();
            // Every element of listado must be a String. Any other type raises
            // ArrayStoreException here.
            String[] listadoArray = (String[]) listado.toArray(new String[listado.size()]);
            ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor(tipoVariableOracle, oconn);
            sqlARRAY = new ARRAY(descriptor, oconn, listadoArray);
        } catch (SQLException ex) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
        return sqlARRAY;
    }

    /**
     * Realiza el cierre de la conexion a base de datos de todos los objetos
     * creados.
     *
     * @param cst conexion durante la generacion de un Callable statetment
     * @param ps conexion durante la generacion de un prepare statetment
     * @param rs conexion durante la generacion de un result set statetment
     */
    public void cerrarConexion(CallableStatement cst, PreparedStatement ps, ResultSet rs) {
        // Each close has its own try, so one failure does not stop the rest. The order is result
        // set, callable statement, prepared statement, then the connection.
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
        try {
            if (cst != null) {
                cst.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
        try {
            // Closing the connection here means one DAO instance serves one call. A later call on
            // the same instance runs on a closed connection.
            if (conexionBaseDatos != null) {
                conexionBaseDatos.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
    }

    /**
     * Realiza el cierre del result set indicado.
     *
     * @param rs conexion durante la generacion de un result set statetment
     */
    public void cerrarConexion(ResultSet rs) {
        // Unlike the three-argument form, this overload and the two below leave conexionBaseDatos
        // open.
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
    }

    /**
     * Realiza el cierre del callable statement indicado.
     *
     * @param cst conexion durante la generacion de un Callable statetment
     */
    public void cerrarConexion(CallableStatement cst) {
        try {
            if (cst != null) {
                cst.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
    }

    /**
     * Realiza el cierre del prepared statement indicado.
     *
     * @param ps conexion durante la generacion de un prepare statetment
     */
    public void cerrarConexion(PreparedStatement ps) {
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
    }

    /**
     * Realiza el cierre de la conexion a base de datos.
     */
    public void cerrarConexion() {
        try {
            if (conexionBaseDatos != null) {
                conexionBaseDatos.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(FabricaDAO.class.getName()).log(Level.SEVERE, "Se presento un problema al cerrar la conexion en getConexion de FabricaDAO", e);
        }
    }
}
