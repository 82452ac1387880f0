package co.com.welnetra.generalSIR.negocio.auditoria;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a column-to-value map for auditing a minuta by reading two instances property by property
 * through reflection. Column names ending in _NEW hold the first minuta's values; the plain names
 * hold the second's.
 */
public class AuditoriaSIR {

    /**
     * Maps column name to value and is filled by setMapFromMinuta. This class only ever puts into
     * it, so entries persist across calls on the same instance and a later call overwrites only
     * the keys it touches.
     */
    private Map atributos = new HashMap();

    /**
     * The property name is the setter name minus its first three characters; for example,
     * setNumeroFolios gives NumeroFolios. The candidates are then tried in order: getNumeroFolios,
     * getNumeroFolioss, getNumeroFolioses and isNumeroFolios. The first one found wins. getMethod
     * only sees public methods, inherited ones included, and only those with no parameters.
     */
    private static Method getGetterMethod(Object object, Method setter) {
        String sourceProperty = setter.getName().substring(
                3);

        // Se buscan los distintos tipos de getter que puede tener la propiedad
        // para encontrarlo
        String getterMethodName = "get" + sourceProperty;

        Method getter = null;

        try {
            getter = object.getClass().getMethod(getterMethodName);
        }
        catch (NoSuchMethodException nsme) {
            // The plural fallbacks let a setter like setX pair with a getter named getXs or
            // getXes.
            getterMethodName = "get" + sourceProperty + "s";
            try {
                getter = object.getClass().getMethod(getterMethodName);
            }
            catch (NoSuchMethodException nsme2) {
                getterMethodName = "get" + sourceProperty + "es";
                try {
                    getter = object.getClass().getMethod(getterMethodName);
                }
                catch (NoSuchMethodException nsme3) {
                    // The boolean-style prefix is tried last, so a get method of any of the three
                    // forms takes precedence over it.
                    getterMethodName = "is" + sourceProperty;
                    try {
                        getter = object.getClass().getMethod(getterMethodName);
                    }
                    catch (NoSuchMethodException e) {
                        // getter inexistente
                    }
                }
            }
        }

        // Null means none of the four names exists, and the caller then skips this setter.
        return getter;
    }

    /**
     * This is null-aware equality: true when both are null, false when exactly one is, otherwise
     * obj1.equals(obj2). The single-null test must run first so that obj1 is non-null by the time
     * equals is called.
     */
    public boolean comparar(Object obj1, Object obj2) {
        // controlar a nulos

        if ((obj1 != null && obj2 == null) || (obj1 == null && obj2 != null)) {
            return false;
        }

        if (obj1 == null && obj2 == null) {
            return true;
        }
        else {
            // No toman valores nulos
            return obj1.equals(obj2);
        }

    }

    /**
     * Recorre los setters y, por cada propiedad conocida, guarda en el mapa de
     * atributos el valor de minuta (columna _NEW) y el de minuta2 (columna
     * anterior). Si solo hay una de las dos minutas se guarda solo su valor;
     * si estan ambas y los valores coinciden, ambas columnas quedan en nulo.
     *
     * @return cantidad de propiedades con valores distintos entre las dos minutas
     */
    private int setMapFromMinuta(Object minuta, Object minuta2, List setters) throws Exception {
        // This counts only properties where both minutas are present and their values differ. A
        // call with just one minuta always returns 0.
        int cont = 0;
        String atributo;
        // Each element of setters must be a Method, or the cast throws ClassCastException.
        // Elements whose name matches none of the known properties are read but leave the map
        // untouched.
        for (Iterator i = setters.iterator(); i.hasNext();) {
            Method setter = (Method) i.next();
            // The getter is looked up on minuta's class when minuta is present, otherwise on
            // minuta2's, and that same Method is then invoked on both objects. When both are given
            // they must share a class that declares it, or invoke throws IllegalArgumentException.
            // At least one of the two must be non-null, since the lookup calls getClass on it.
            Method getterActual = (minuta != null) ? getGetterMethod(minuta, setter) : getGetterMethod(minuta2, setter);

            if (getterActual == null) {
                continue; // siguiente setter
            }

            // With minuta null, both values are read from minuta2. With both present, this line
            // reads minuta and the next line reads minuta2.
            Object propiedadActual = (minuta == null) ? getterActual.invoke(minuta2) : getterActual.invoke(minuta);
            Object propiedadActual2 = (minuta2 != null) ? getterActual.invoke(minuta2) : null;

            //NO COMPARAR LA LISTA 
            if (propiedadActual instanceof List) {
                // List-valued properties never reach the map or the count.
                continue;
            }

            // A property is skipped whenever the first value read is null. So when both minutas
            // are given and only minuta holds null, the minuta2 value is not written to the map
            // and the pair does not add to the count.
            if (propiedadActual == null) {
                continue;
            }

            // Upper-casing lets the name match the camel-case literals below. For example,
            // setFechaCreacion gives FECHACREACION, which equals "fechaCreacion".toUpperCase().
            // The match is on the whole name, so a setter whose name differs only in case matches
            // too.
            atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();

            // The minuta id goes under a single key with no _NEW pair and never counts as a
            // difference. When both minutas are present, minuta's id is the one stored.
            if (atributo.equals("idMinuta".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("ID_MINUTA", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("ID_MINUTA", propiedadActual2);
                }
                else {
                    // Both present: the ids are not compared, and minuta's value is kept.
                    atributos.put("ID_MINUTA", propiedadActual);
                }
            }
            else if (atributo.equals("comentario".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_COMENTARIO_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_COMENTARIO", propiedadActual2);
                }
                else {
                    // A difference writes minuta's value to the _NEW column and minuta2's value to
                    // the plain column. The same pattern repeats for every field below.
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_COMENTARIO_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_COMENTARIO", propiedadActual2);
                        cont++;
                    }
                    else {
                        // Equal values still write both keys as null, which overwrites anything an
                        // earlier call left under those keys.
                        atributos.put("MNTA_COMENTARIO", null);
                        atributos.put("MNTA_COMENTARIO_NEW", null);
                    }
                }
            }
            else if (atributo.equals("estado".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_ESTADO_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_ESTADO", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_ESTADO_NEW", propiedadActual);
                        atributos.put("MNTA_ESTADO", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_ESTADO", null);
                        atributos.put("MNTA_ESTADO_NEW", null);
                    }
                }
            }
            else if (atributo.equals("fechaCreacion".toUpperCase())) {
                // Dates are compared with equals, so two values that differ in any field their
                // class compares count as a change.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_FECHA_CREACION_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_FECHA_CREACION",
                                  propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_FECHA_CREACION_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_FECHA_CREACION",
                                      propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_FECHA_CREACION",
                                      null);
                        atributos.put("MNTA_FECHA_CREACION_NEW",
                                      null);
                    }
                }
            }
            else if (atributo.equals("normal".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_NORMAL_NEW", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_NORMAL", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_NORMAL_NEW", propiedadActual);
                        atributos.put("MNTA_NORMAL", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_NORMAL", null);
                        atributos.put("MNTA_NORMAL_NEW", null);
                    }
                }
            }
            else if (atributo.equals("numeroFolios".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_NUM_FOLIOS_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_NUM_FOLIOS", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_NUM_FOLIOS_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_NUM_FOLIOS", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_NUM_FOLIOS", null);
                        atributos.put("MNTA_NUM_FOLIOS_NEW", null);
                    }
                }
            }
            else if (atributo.equals("unidades".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_UNIDADES_NEW", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_UNIDADES", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_UNIDADES_NEW", propiedadActual);
                        atributos.put("MNTA_UNIDADES", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_UNIDADES", null);
                        atributos.put("MNTA_UNIDADES_NEW", null);
                    }
                }
            }
            else if (atributo.equals("valor".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_VALOR_NEW", propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_VALOR", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_VALOR_NEW", propiedadActual);
                        atributos.put("MNTA_VALOR", propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_VALOR", null);
                        atributos.put("MNTA_VALOR_NEW", null);
                    }
                }
            }
            else if (atributo.equals("categoria".toUpperCase())) {
                // The id getter is resolved on the runtime class of the first value (minuta's, or
                // minuta2's when minuta is null) and then invoked on both values. It throws
                // NoSuchMethodException, which propagates out of the method, if that class has no
                // public method of this name.
                Method getMatricula = propiedadActual.getClass().getMethod("getIdCategoria");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    atributos.put("ID_CATEGORIA_NEW", idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);
                    atributos.put("ID_CATEGORIA", idUsuario);
                }
                else {
                    // Both minutas are present here, so both values are reduced to their ids
                    // before comparing.
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);

                    // Entity-valued properties are compared by the ids extracted above, not by
                    // equals on the entities themselves.
                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_CATEGORIA_NEW", idUsuario);
                        atributos.put("ID_CATEGORIA", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_CATEGORIA_NEW", null);
                        atributos.put("ID_CATEGORIA", null);
                    }
                }
            }
            else if (atributo.equals("oficinaCategoriaAsignada".toUpperCase())) {
                Method getMatricula = propiedadActual.getClass().getMethod("getIdOficinaOrigen");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    atributos.put("ID_OFICINA_ORIGEN_NEW", idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);
                    atributos.put("ID_OFICINA_ORIGEN", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_OFICINA_ORIGEN_NEW", idUsuario);
                        atributos.put("ID_OFICINA_ORIGEN", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_OFICINA_ORIGEN_NEW", null);
                        atributos.put("ID_OFICINA_ORIGEN", null);
                    }
                }
            }
            else if (atributo.equals("repartoNotarial".toUpperCase())) {
                Method getMatricula = propiedadActual.getClass().getMethod("getIdRepartoNotarial");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    atributos.put("ID_REPARTO_NOTARIAL_NEW",
                                  idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);
                    atributos.put("ID_REPARTO_NOTARIAL", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_REPARTO_NOTARIAL_NEW",
                                      idUsuario);
                        atributos.put("ID_REPARTO_NOTARIAL", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_REPARTO_NOTARIAL_NEW",
                                      null);
                        atributos.put("ID_REPARTO_NOTARIAL", null);
                    }
                }
            }
            else if (atributo.equals("circuloNotarial".toUpperCase())) {
                Method getMatricula = propiedadActual.getClass().getMethod("getIdCirculo");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    atributos.put("ID_CIRCULO_NOTARIAL_NEW",
                                  idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);
                    atributos.put("ID_CIRCULO_NOTARIAL", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_CIRCULO_NOTARIAL_NEW",
                                      idUsuario);
                        atributos.put("ID_CIRCULO_NOTARIAL", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_CIRCULO_NOTARIAL_NEW",
                                      null);
                        atributos.put("ID_CIRCULO_NOTARIAL", null);
                    }
                }
            }
            else if (atributo.equals("usuarioAnula".toUpperCase())) {
                Method getMatricula = propiedadActual.getClass().getMethod("getIdUsuario");

                if (minuta != null && minuta2 == null) {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    atributos.put("ID_USUARIO_NEW", idUsuario);
                }
                else if (minuta == null && minuta2 != null) {
                    Object idUsuario = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);
                    atributos.put("ID_USUARIO", idUsuario);
                }
                else {
                    Object idUsuario = (propiedadActual == null) ? null : getMatricula.invoke(propiedadActual);
                    Object idUsuario2 = (propiedadActual2 == null) ? null : getMatricula.invoke(propiedadActual2);

                    if (!comparar(idUsuario, idUsuario2)) {
                        atributos.put("ID_USUARIO_NEW", idUsuario);
                        atributos.put("ID_USUARIO", idUsuario2);
                        cont++;
                    }
                    else {
                        atributos.put("ID_USUARIO_NEW", null);
                        atributos.put("ID_USUARIO", null);
                    }
                }
            }
            else if (atributo.equals("fechaAnula".toUpperCase())) {
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_FECHA_ANUL_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_FECHA_ANUL", propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_FECHA_ANUL_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_FECHA_ANUL",
                                      propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_FECHA_ANUL", null);
                        atributos.put("MNTA_FECHA_ANUL_NEW",
                                      null);
                    }
                }
            }
            else if (atributo.equals("numModificaciones".toUpperCase())) {
                // The modification counter is audited like any other field, so a difference here
                // alone adds one to the count.
                if (minuta != null && minuta2 == null) {
                    atributos.put("MNTA_NUM_MODIFICACIONES_NEW",
                                  propiedadActual);
                }
                else if (minuta == null && minuta2 != null) {
                    atributos.put("MNTA_NUM_MODIFICACIONES",
                                  propiedadActual2);
                }
                else {
                    if (!comparar(propiedadActual, propiedadActual2)) {
                        atributos.put("MNTA_NUM_MODIFICACIONES_NEW",
                                      propiedadActual);
                        atributos.put("MNTA_NUM_MODIFICACIONES",
                                      propiedadActual2);
                        cont++;
                    }
                    else {
                        atributos.put("MNTA_NUM_MODIFICACIONES",
                                      null);
                        atributos.put("MNTA_NUM_MODIFICACIONES_NEW",
                                      null);
                    }
                }
            }
        }
        return cont;
    }
}
