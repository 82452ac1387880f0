package co.com.welnetra.generalSIR.stubs;

import co.com.welnetra.generalSIR.comun.PropertiesSIR;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in for the JBoss naming service. Named by jndi.properties, so new InitialContext() gets a
 * Context whose lookup answers the DataSource name of GeneralSIR.properties with the database
 * stand-in BaseDatosSIR, and any other name with NameNotFoundException.
 */
public class FabricaContextoJBoss implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> ambiente) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[]{Context.class},
                (proxy, metodo, args) -> {
                    if (metodo.getName().equals("close")) {
                        return null;
                    }
                    if (!metodo.getName().equals("lookup")) {
                        throw new UnsupportedOperationException(metodo.getName());
                    }
                    String nombre = String.valueOf(args[0]);
                    if (!nombre.equals(PropertiesSIR.getDataSource())) {
                        throw new NameNotFoundException(nombre);
                    }
                    return BaseDatosSIR.getDataSource();
                });
    }
}
