/*
 * Supplies JDBC connections from a container DataSource, looked up through JNDI under the name
 * PropertiesSIR.getDataSource returns and kept in one lazily created shared instance. Callers
 * first call getInstancia and then getConnection for each connection. Every connection comes back
 * with auto-commit off, so the caller must commit or roll back. The IS_PRUEBAS constant switches
 * getConnection to a direct driver connection instead.
 */
package co.com.welnetra.generalSIR.dao.datasource;

import co.com.welnetra.generalSIR.comun.PropertiesSIR;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DataSourceSIR {

    private static DataSourceSIR dataSourceSIR = null;
    private DataSource dataSource = null;
    
    /**
     * This is fixed at false, so getConnection always uses the JNDI DataSource and never takes the
     * direct-driver branch.
     */
    private static final boolean IS_PRUEBAS = false; 
    
    private DataSourceSIR() throws NamingException {        
        try{            
            Context c = new InitialContext();            
            this.dataSource = (DataSource) c.lookup(PropertiesSIR.getDataSource());            
        }catch(NamingException nE){                       
            throw nE;
        }
    }
    
    public static DataSourceSIR getInstancia() throws NamingException {
        // The field is set only after the lookup succeeds, so a NamingException leaves it null and
        // the next call tries the lookup again.
        if (dataSourceSIR == null){
            dataSourceSIR = new DataSourceSIR();
        }
        return dataSourceSIR;        
    }
    
    public Connection getConnection() throws SQLException {
        
        if(IS_PRUEBAS)
            return getConnectionPruebas();        
        try{
            Connection conReturned = dataSource.getConnection();
            conReturned.setAutoCommit(false); /** Las transacciones manejaran el commit o rollback */
            return conReturned;
        }catch(SQLException sqlE){
            
            throw sqlE;
        }
    }
    
    private Connection getConnectionPruebas() throws SQLException {
        
              
        try {
            // If the driver class is missing, the error is logged and null is returned instead of
            // a connection.
            Class.forName("oracle.jdbc.driver.OracleDriver");            
            
            Connection conReturned = DriverManager.getConnection(
                    "jdbc:oracle:thin:@203.0.113.16:1521:SIRTEST",
                    "sir",  
                    "PASSWORD_PLACEHOLDER"
                    );
            
            conReturned.setAutoCommit(false); /** Las transacciones manejaran el commit o rollback */
            return conReturned;
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(DataSourceSIR.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }catch(SQLException sqlE){
            
            throw sqlE;
        }        
    }    
}
