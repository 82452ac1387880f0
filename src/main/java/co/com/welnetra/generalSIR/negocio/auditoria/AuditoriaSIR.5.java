package co.com.welnetra.generalSIR.negocio.auditoria;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds an audit map of column-style keys from a new and a previous bean. In the comparison
 * branches the plain key holds the previous value and the _NEW key holds the current one.
 */
public class AuditoriaSIR {
    /**
     * Entries accumulate across calls on the same instance. Each field either overwrites its keys
     * or, when skipped, leaves them as they were.
     */
    private Map atributos = new HashMap<>();

    /**
     * Walks the setter list of a ciudadano bean and records ID_CIUDADANO plus CDDN_ value pairs.
     * It returns how many fields the comparisons counted as changed.
     */
    private int setMapFromCiudadano(Object nuevo, Object anterior,
                                    List setMethodList) throws Exception {
        // Counts the fields found changed; this count is the method's return value.
        int retorno = 0;
        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();
            // The getter is looked up on nuevo when present, else on anterior, and that same
            // Method is then invoked on both objects. So anterior must be of a class that declares
            // it; otherwise Method.invoke throws IllegalArgumentException, which leaves through
            // the throws clause.
            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }
            // With nuevo null, both readings come from anterior, so propiedadActual and
            // propiedadAnterior hold the same value.
            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            // Without a previous bean the previous value is null. The branches below check the
            // beans themselves, not this value, to tell a creation apart.
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;

            // Nothing is written for null or List values, so whatever atributos already held under
            // that field's keys stays in place.
            if ((propiedadActual instanceof List) || propiedadActual == null) {
                continue;
            }
            // property name taken from the setter name without its "set" prefix
            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();
            // For example, setIdCiudadano yields IDCIUDADANO, which equals
            // "idCiudadano".toUpperCase(). A method name shorter than three characters would make
            // substring throw, so the list should hold only setters.
            if (sCampo.equals("idCiudadano".toUpperCase())) {
                // A creation, with no previous bean, records the new id without adding to the
                // count.
                if (nuevo != null && anterior == null) {
                    atributos.put("ID_CIUDADANO", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("ID_CIUDADANO", propiedadAnterior);
                    retorno = retorno + 1;
                } else {
                    atributos.put("ID_CIUDADANO", propiedadActual);
                }
                continue;
            }
            if (sCampo.equals("documento".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_DOCUMENTO_NEW", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_DOCUMENTO", propiedadAnterior);
                    continue;
                }
                // comparar decides equality. A changed document stores both values and adds one to
                // the count. An unchanged one writes both keys as null, so the map marks it
                // explicitly rather than leaving stale values.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_DOCUMENTO_NEW", propiedadActual);
                    atributos.put("CDDN_DOCUMENTO", propiedadAnterior);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_DOCUMENTO", null);
                    atributos.put("CDDN_DOCUMENTO_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("nombre".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_NOMBRE", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_NOMBRE_NEW", propiedadAnterior);
                    continue;
                }
                // Both nombre keys are written whether or not the values differ; only the count
                // depends on comparar.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_NOMBRE", propiedadAnterior);
                    atributos.put("CDDN_NOMBRE_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_NOMBRE", propiedadAnterior);
                    atributos.put("CDDN_NOMBRE_NEW", propiedadActual);
                }
                continue;
            }
            if (sCampo.equals("tipoDoc".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_TIPO_DOCUMENTO", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_TIPO_DOCUMENTO_NEW", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_TIPO_DOCUMENTO", propiedadAnterior);
                    atributos.put("CDDN_TIPO_DOCUMENTO_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_TIPO_DOCUMENTO", null);
                    atributos.put("CDDN_TIPO_DOCUMENTO_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("apellido1".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_APELLIDO1", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_APELLIDO1_NEW", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_APELLIDO1", propiedadAnterior);
                    atributos.put("CDDN_APELLIDO1_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_APELLIDO1", null);
                    atributos.put("CDDN_APELLIDO1_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("apellido2".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_APELLIDO2", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_APELLIDO2_NEW", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_APELLIDO2", propiedadAnterior);
                    atributos.put("CDDN_APELLIDO2_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_APELLIDO2", null);
                    atributos.put("CDDN_APELLIDO2_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("telefono".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_TELEFONO", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_TELEFONO_NEW", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_TELEFONO", propiedadAnterior);
                    atributos.put("CDDN_TELEFONO_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_TELEFONO", null);
                    atributos.put("CDDN_TELEFONO_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("solicitante".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_SOLICITANTE", propiedadActual);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_SOLICITANTE", propiedadAnterior);
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_SOLICITANTE", null);
                    atributos.put("CDDN_SOLICITANTE_NEW", null);
                }
                continue;
            }
            if (sCampo.equals("solicitante".toUpperCase())) {
                if (nuevo != null && nuevo == null) {
                    atributos.put("CDDN_SOLICITANTE", propiedadAnterior);
                    continue;
                }
                if (nuevo == null && nuevo != null) {
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadActual);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CDDN_SOLICITANTE", propiedadAnterior);
                    atributos.put("CDDN_SOLICITANTE_NEW", propiedadActual);
                    retorno = retorno + 1;
                } else {
                    atributos.put("CDDN_SOLICITANTE", null);
                    atributos.put("CDDN_SOLICITANTE_NEW", null);
                }
            }
        }
        return retorno;
    }

    /**
     * Same walk for a complementacion bean. It returns how many description fields differ; the id
     * is never counted.
     */
    private int setMapFromComplementacion(Object nuevo, Object anterior,
                                          List setMethodList) throws Exception {
        int retorno = 0;

        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();

            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }

            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null)) {
                continue;
            }

            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();

            if (sCampo.equals("idComplementacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_COMPLEMENTACION", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_COMPLEMENTACION", propiedadAnterior);
                    continue;
                }
                // When both beans exist, the previous id is stored.
                atributos.put("ID_COMPLEMENTACION", propiedadAnterior);
                continue;
            }


            if (sCampo.equals("complementacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("CMPL_DESCRIPCION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("CMPL_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                // A changed description stores both values and is counted. An equal one writes a
                // null pair.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CMPL_DESCRIPCION_NEW", propiedadActual);
                    atributos.put("CMPL_DESCRIPCION", propiedadAnterior);
                    retorno++;


                } else {
                    atributos.put("CMPL_DESCRIPCION_NEW", null);
                    atributos.put("CMPL_DESCRIPCION", null);
                }
                continue;
            }

            if (sCampo.equals("complementacionConflictiva".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("CMPL_DESC_CONFLICTIVA_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("CMPL_DESC_CONFLICTIVA", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("CMPL_DESC_CONFLICTIVA_NEW", propiedadActual);
                    atributos.put("CMPL_DESC_CONFLICTIVA", propiedadAnterior);
                    retorno++;
                } else {
                    atributos.put("CMPL_DESC_CONFLICTIVA_NEW", null);
                    atributos.put("CMPL_DESC_CONFLICTIVA", null);
                }
            }
        }
        return retorno;
    }

    /**
     * Same walk for a folio salvedad. It returns nothing, so changes here are recorded only in
     * atributos and never counted.
     */
    private void setMapFromSalvedadFolio(Object nuevo, Object anterior,
                                         List setMethodList) throws Exception {
        Object sActual;
        Object sAnteriorMatricula = null;
        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();

            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }

            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null)) {
                continue;
            }

            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();

            // Id fields are stored as identifiers only and are never compared.
            if (sCampo.equals("idMatricula".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_MATRICULA", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_MATRICULA", propiedadAnterior);
                    continue;
                }
                // When both beans exist, the previous matrícula id is stored.
                atributos.put("ID_MATRICULA", propiedadAnterior);
                continue;
            }

            if (sCampo.equals("idSalvedad".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_SALVEDAD_FO", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_SALVEDAD_FO", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_SALVEDAD_FO", propiedadAnterior);
                continue;
            }
            if (sCampo.equals("descripcion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLFO_DESCRIPCION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLFO_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                // A changed description writes both keys and moves to the next setter. An equal
                // one falls through to the null pair below.
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLFO_DESCRIPCION_NEW", propiedadActual);
                    atributos.put("SLFO_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLFO_DESCRIPCION_NEW", null);
                atributos.put("SLFO_DESCRIPCION", null);
                continue;
            }
            if (sCampo.equals("fechaCreacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SFLO_FECHA_CREACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SFLO_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SFLO_FECHA_CREACION_NEW", propiedadActual);
                    atributos.put("SFLO_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SFLO_FECHA_CREACION_NEW", null);
                atributos.put("SFLO_FECHA_CREACION", null);
                continue;
            }
            if (sCampo.equals("numRadicacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SFLO_RADICACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SFLO_RADICACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SFLO_RADICACION_NEW", propiedadActual);
                    atributos.put("SFLO_RADICACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SFLO_RADICACION_NEW", null);
                atributos.put("SFLO_RADICACION", null);
                continue;
            }
            if (sCampo.equals("usuarioCreacion".toUpperCase())) {
                // getIdUsuario is looked up on the runtime class of the current value and then
                // also invoked on the previous value, so both user objects must share that method.
                // If the class lacks it, getMethod throws NoSuchMethodException.
                Method getter = propiedadActual.getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    // propiedadActual is never null here because null values were skipped above,
                    // so the getter is always invoked on it.
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO", sAnteriorMatricula);
                    continue;
                }
                // Both ids are read before comparing, so the previous user's getIdUsuario runs
                // even when the values end up equal.
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                // Users are compared by their getIdUsuario result, not by the objects themselves,
                // so two distinct user instances with the same id count as unchanged.
                if (!comparar(sActual, sAnteriorMatricula)) {
                    atributos.put("ID_USUARIO_NEW", sActual);
                    atributos.put("ID_USUARIO", sAnteriorMatricula);
                    continue;
                }
                atributos.put("ID_USUARIO_NEW", null);
                atributos.put("ID_USUARIO", null);
                continue;
            }
            if (sCampo.equals("usuarioCreacionTMP".toUpperCase())) {
                Method getter = propiedadActual.getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO_TMP", sAnteriorMatricula);
                    continue;
                }
                // Same rule as the usuarioCreacion branch, written under the _TMP keys.
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                if (!comparar(sActual, sAnteriorMatricula)) {
                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    atributos.put("ID_USUARIO_TMP", sAnteriorMatricula);
                    continue;
                }
                atributos.put("ID_USUARIO_TMP_NEW", null);
                atributos.put("ID_USUARIO_TMP", null);
            }
        }
    }

    /**
     * Same walk for an anotación salvedad, with SLAN-prefixed value keys. It writes the same
     * ID_MATRICULA, ID_SALVEDAD_FO and ID_USUARIO keys as setMapFromSalvedadFolio, so using both
     * on one instance lets the later call overwrite those entries.
     */
    private void setMapFromSalvedadAnotacion(Object nuevo, Object anterior,
                                             List setMethodList) throws Exception {
        Object sActual;
        Object sAnteriorMatricula = null;
        for (Iterator it = setMethodList.iterator(); it.hasNext();) {
            Method setMethod = (Method) it.next();

            Method getActMethod = nuevo != null ? getGetterMethod(nuevo, setMethod) : getGetterMethod(anterior, setMethod);
            if (getActMethod == null) {
                continue;
            }

            Object propiedadActual = nuevo == null ? getActMethod.invoke(anterior) : getActMethod.invoke(nuevo);
            Object propiedadAnterior = anterior != null ? getActMethod.invoke(anterior) : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null)) {
                continue;
            }

            String sCampo = setMethod.getName().substring(3, setMethod.getName().length()).toUpperCase();

            if (sCampo.equals("idAnotacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_ANOTACION", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_ANOTACION", propiedadAnterior);
                    continue;
                }
                // When both beans exist, the previous anotación id is stored.
                atributos.put("ID_ANOTACION", propiedadAnterior);
                continue;
            }
            if (sCampo.equals("idMatricula".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_MATRICULA", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_MATRICULA", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_MATRICULA", propiedadAnterior);
                continue;
            }
            if (sCampo.equals("idSalvedad".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("ID_SALVEDAD_FO", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("ID_SALVEDAD_FO", propiedadAnterior);
                    continue;
                }
                atributos.put("ID_SALVEDAD_FO", propiedadAnterior);
                continue;
            }
            if (sCampo.equals("descripcion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLAN_DESCRIPCION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLAN_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLAN_DESCRIPCION_NEW", propiedadActual);
                    atributos.put("SLAN_DESCRIPCION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLAN_DESCRIPCION_NEW", null);
                atributos.put("SLAN_DESCRIPCION", null);
                continue;
            }
            if (sCampo.equals("fechaCreacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLAN_FECHA_CREACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLAN_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLAN_FECHA_CREACION_NEW", propiedadActual);
                    atributos.put("SLAN_FECHA_CREACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLAN_FECHA_CREACION_NEW", null);
                atributos.put("SLAN_FECHA_CREACION", null);
                continue;
            }
            if (sCampo.equals("numRadicacion".toUpperCase())) {
                if ((nuevo != null) && (anterior == null)) {
                    atributos.put("SLAN_RADICACION_NEW", propiedadActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    atributos.put("SLAN_RADICACION", propiedadAnterior);
                    continue;
                }
                if (!comparar(propiedadActual, propiedadAnterior)) {
                    atributos.put("SLAN_RADICACION_NEW", propiedadActual);
                    atributos.put("SLAN_RADICACION", propiedadAnterior);
                    continue;
                }
                atributos.put("SLAN_RADICACION_NEW", null);
                atributos.put("SLAN_RADICACION", null);
                continue;
            }
            if (sCampo.equals("usuarioCreacion".toUpperCase())) {
                // The lookup runs before the null checks and uses the current value's class, which
                // is non-null at this point because null values were skipped above.
                Method getter = propiedadActual.getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO", sAnteriorMatricula);
                    continue;
                }
                // Both ids are read before comparing. Equal ids write a null pair; different ones
                // store the previous and current id.
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                if (!comparar(sActual, sAnteriorMatricula)) {
                    atributos.put("ID_USUARIO_NEW", sActual);
                    atributos.put("ID_USUARIO", sAnteriorMatricula);
                    continue;
                }
                atributos.put("ID_USUARIO_NEW", null);
                atributos.put("ID_USUARIO", null);
                continue;
            }
            if (sCampo.equals("usuarioCreacionTMP".toUpperCase())) {
                Method getter = propiedadActual.getClass().getMethod("getIdUsuario", new Class[0]);
                if ((nuevo != null) && (anterior == null)) {
                    sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;

                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    continue;
                }
                if ((nuevo == null) && (anterior != null)) {
                    sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                    atributos.put("ID_USUARIO_TMP", sAnteriorMatricula);
                    continue;
                }
                sActual = propiedadActual != null ? getter.invoke(propiedadActual, new Object[0]) : null;
                sAnteriorMatricula = propiedadAnterior != null ? getter.invoke(propiedadAnterior, new Object[0]) : null;
                if (!comparar(sActual, sAnteriorMatricula)) {
                    atributos.put("ID_USUARIO_TMP_NEW", sActual);
                    atributos.put("ID_USUARIO_TMP", sAnteriorMatricula);
                    continue;
                }
                atributos.put("ID_USUARIO_TMP_NEW", null);
                atributos.put("ID_USUARIO_TMP", null);
            }
        }
    }
}
