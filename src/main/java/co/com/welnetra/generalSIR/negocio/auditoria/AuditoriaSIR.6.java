package co.com.welnetra.generalSIR.negocio.auditoria;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Compara objetos a traves de sus getters y registra las diferencias en el
 * mapa de atributos que se guarda en el LOG de auditoria.
 */
public class AuditoriaSIR {
    /**
     * Contiene los nombres de columnas con sus valores para guardar en el LOG
     * de auditoria.
     */
    private Map atributos = new HashMap();

	/**
     * Funcion para CANCELACION.
     * Compara target con target2 para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param target objeto nuevo, puede ser null
     * @param target2 objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromCancelacion(final Object target, final Object target2,
            final List setters) throws Exception {
        // Only the update case, where both objects are non-null, increments this count. An insert
        // or a delete returns 0 even though it writes entries. All entries go into the shared
        // atributos field, so repeated calls on one instance accumulate, and a later put of the
        // same key overwrites the earlier value.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            // The getter is resolved on whichever object is present, preferring the new one, and
            // is then also invoked on target2. When both are given, target2 must be an instance of
            // the getter's declaring class, or invoke throws IllegalArgumentException.
            final Method getterActual = (target != null) ? getGetterMethod(target, setter)
                                                  : getGetterMethod(target2, setter);
            // A setter with no matching getter is skipped and adds nothing to the map.
            if (getterActual == null)
                continue;

            // When target is null this reads the old object, so the null and List filter below
            // applies to the old value. If both objects are null and a getter was found, invoke
            // gets a null receiver and throws NullPointerException.
            final Object propiedadActual = (target == null) ? getterActual.invoke(target2)
                                                     : getterActual.invoke(target);
            // Null when there is no old object. When target is null this equals propiedadActual,
            // since both read target2.
            final Object propiedadActual2 = (target2 != null) ? getterActual.invoke(target2)
                                                       : null;
            // A null or List value is skipped. With both objects present only the new value is
            // tested, so a property whose new value is null writes no keys and is not counted,
            // whatever the old value was.
            if ((propiedadActual instanceof List) || (propiedadActual == null)) {
            } else {
                // Drops the three-letter "set" prefix and upper-cases the rest. For example,
                // setIdAnotacion gives "IDANOTACION", so matching against the upper-cased literals
                // ignores case. A setter name shorter than three characters throws
                // StringIndexOutOfBoundsException.
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                // Identifier columns are written in every case, with no comparison, and are never
                // counted. On update the old value is recorded.
                if (atributo.equals("idAnotacion".toUpperCase())) {
                   	if (target != null && target2 == null)
                		atributos.put("ID_ANOTACION",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_ANOTACION",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION", propiedadActual2);
                } else if (atributo.equals("idAnotacion1".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("ID_ANOTACION1",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_ANOTACION1",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION1", propiedadActual2);
                } else if (atributo.equals("idMatricula".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("ID_MATRICULA",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_MATRICULA",propiedadActual2);
                	else
                		atributos.put("ID_MATRICULA", propiedadActual2);
                } else if (atributo.equals("descripcion".toUpperCase())) {
                 	// Data columns follow one pattern. Insert writes only the _NEW key, delete
                 	// writes only the old key, and update compares both values.
                 	if (target != null && target2 == null)
                		atributos.put("CNCL_DESCRIPCION_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("CNCL_DESCRIPCION",propiedadActual2);
                	else {
                		// When comparar returns false, both values are recorded and the change is
                		// counted. Otherwise both keys are still put with null, so the columns are
                		// present in the map but empty.
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("CNCL_DESCRIPCION_NEW", propiedadActual);
	                       	atributos.put("CNCL_DESCRIPCION", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("CNCL_DESCRIPCION_NEW", null);
	                       	atributos.put("CNCL_DESCRIPCION", null);
	                	}
                	}
                }
            }
        }

        return count;
    }

	/**
     * Funcion para FolioDerivado.
     * Compara target con target2 para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param target objeto nuevo, puede ser null
     * @param target2 objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromFolioDerivado(final Object target, final Object target2,
            final List setters) throws Exception {
        // Same counting and map rules as setMapFromCancelacion, with FLDR columns.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            final Method getterActual = (target != null) ? getGetterMethod(target, setter)
                                                  : getGetterMethod(target2, setter);
            if (getterActual == null)
                continue;

            final Object propiedadActual = (target == null) ? getterActual.invoke(target2)
                                                     : getterActual.invoke(target);
            final Object propiedadActual2 = (target2 != null) ? getterActual.invoke(target2)
                                                       : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null)) {
            } else {
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                if (atributo.equals("idAnotacion".toUpperCase())) {
                   	if (target != null && target2 == null)
                		atributos.put("ID_ANOTACION",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_ANOTACION",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION", propiedadActual2);
                } else if (atributo.equals("idAnotacion1".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("ID_ANOTACION1",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_ANOTACION1",propiedadActual2);
                	else
                		atributos.put("ID_ANOTACION1", propiedadActual2);
                } else if (atributo.equals("idMatricula".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("ID_MATRICULA",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_MATRICULA",propiedadActual2);
                	else
                		atributos.put("ID_MATRICULA", propiedadActual2);
                } else if (atributo.equals("idMatricula1".toUpperCase())) {
               	 	// ID_MATRICULA1 is an identifier here and is handled like ID_MATRICULA.
               	 	if (target != null && target2 == null)
            			atributos.put("ID_MATRICULA1",propiedadActual);
            		else if (target == null && target2 != null)
            			atributos.put("ID_MATRICULA1",propiedadActual2);
            		else
            			atributos.put("ID_MATRICULA1", propiedadActual2);
                } else if (atributo.equals("porcentaje".toUpperCase())) {
                 	// Same insert, delete and update pattern as the CNCL columns, under the FLDR
                 	// prefix.
                 	if (target != null && target2 == null)
                		atributos.put("FLDR_PORCENTAJE_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("FLDR_PORCENTAJE",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_PORCENTAJE_NEW", propiedadActual);
	                       	atributos.put("FLDR_PORCENTAJE", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_PORCENTAJE_NEW", null);
	                       	atributos.put("FLDR_PORCENTAJE", null);
	                	}
                	}
                } else if (atributo.equals("area".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("FLDR_AREA_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("FLDR_AREA",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_AREA_NEW", propiedadActual);
	                       	atributos.put("FLDR_AREA", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_AREA_NEW", null);
	                       	atributos.put("FLDR_AREA", null);
	                	}
                	}
                } else if (atributo.equals("descripcion".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("FLDR_DESCRIPCION_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("FLDR_DESCRIPCION",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_DESCRIPCION_NEW", propiedadActual);
	                       	atributos.put("FLDR_DESCRIPCION", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_DESCRIPCION_NEW", null);
	                       	atributos.put("FLDR_DESCRIPCION", null);
	                	}
                	}
                } else if (atributo.equals("lote".toUpperCase())) {
               	 	if (target != null && target2 == null)
               	 		atributos.put("FLDR_LOTE_NEW",propiedadActual);
            		else if (target == null && target2 != null)
            			atributos.put("FLDR_LOTE",propiedadActual2);
            		else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("FLDR_LOTE_NEW", propiedadActual);
	                       	atributos.put("FLDR_LOTE", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("FLDR_LOTE_NEW", null);
	                       	atributos.put("FLDR_LOTE", null);
	                	}
            		}
                }
            }
        }

        return count;
    }
	/**
     * Funcion para BloqueoFolio.
     * Compara target con target2 para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param target objeto nuevo, puede ser null
     * @param target2 objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromBloqueoFolio(final Object target, final Object target2,
            final List setters) throws Exception {
        // Same counting and map rules as setMapFromCancelacion, with BLFL columns.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            final Method getterActual = (target != null) ? getGetterMethod(target, setter)
                                                  : getGetterMethod(target2, setter);
            if (getterActual == null)
                continue;

            final Object propiedadActual = (target == null) ? getterActual.invoke(target2)
                                                     : getterActual.invoke(target);
            final Object propiedadActual2 = (target2 != null) ? getterActual.invoke(target2)
                                                       : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null)) {
            } else {
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                // ID_LLAVE is the only identifier column written without comparison in this
                // method.
                if (atributo.equals("idLlave".toUpperCase())) {
                   	if (target != null && target2 == null)
                		atributos.put("ID_LLAVE",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_LLAVE",propiedadActual2);
                	else
                		atributos.put("ID_LLAVE", propiedadActual2);
                } else if (atributo.equals("idMatricula".toUpperCase())) {
                 	// Unlike the other methods, ID_MATRICULA here is a compared data column. It
                 	// has an _NEW key and is counted when it changes.
                 	if (target != null && target2 == null)
                		atributos.put("ID_MATRICULA_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_MATRICULA",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("ID_MATRICULA_NEW", propiedadActual);
	                       	atributos.put("ID_MATRICULA", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("ID_MATRICULA_NEW", null);
	                       	atributos.put("ID_MATRICULA", null);
	                	}
                	}
                } else if (atributo.equals("fechaBloqueo".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("BLFL_FECHA_BLOQUEO_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("BLFL_FECHA_BLOQUEO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("BLFL_FECHA_BLOQUEO_NEW", propiedadActual);
	                       	atributos.put("BLFL_FECHA_BLOQUEO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("BLFL_FECHA_BLOQUEO_NEW", null);
	                       	atributos.put("BLFL_FECHA_BLOQUEO", null);
	                	}
                	}
                } else if (atributo.equals("fechaDesbloqueo".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("BLFL_FECHA_DESBLOQUEO_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("BLFL_FECHA_DESBLOQUEO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("BLFL_FECHA_DESBLOQUEO_NEW", propiedadActual);
	                       	atributos.put("BLFL_FECHA_DESBLOQUEO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("BLFL_FECHA_DESBLOQUEO_NEW", null);
	                       	atributos.put("BLFL_FECHA_DESBLOQUEO", null);
	                	}
                	}
                } else if (atributo.equals("idWorkflowBloqueo".toUpperCase())) {
               	 	if (target != null && target2 == null)
               	 		atributos.put("BLFL_ID_WORKFLOW_NEW",propiedadActual);
            		else if (target == null && target2 != null)
            			atributos.put("BLFL_ID_WORKFLOW",propiedadActual2);
            		else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("BLFL_ID_WORKFLOW_NEW", propiedadActual);
	                       	atributos.put("BLFL_ID_WORKFLOW", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("BLFL_ID_WORKFLOW_NEW", null);
	                       	atributos.put("BLFL_ID_WORKFLOW", null);
	                	}
            		}
                }
            }
        }

        return count;
    }
	/**
     * Funcion para Documento.
     * Compara target con target2 para mirar que propiedades
     * han sido cambiadas con el fin de guardarlas en el LOG
     * 
     * @param target objeto nuevo, puede ser null
     * @param target2 objeto anterior, puede ser null
     * @param setters setters de la clase a comparar
     * @return numero de propiedades cambiadas
     * @throws Exception si falla la invocacion de un getter
     */
    private int setMapFromDocumento(final Object target, final Object target2,
            final List setters) throws Exception {
        // Same counting and map rules as setMapFromCancelacion. oficinaOrigen and tipoDocumento
        // log the id of the nested object rather than the object itself.
        int count = 0;
        for (final Iterator i = setters.iterator(); i.hasNext();) {
            final Method setter = (Method) i.next();
            final Method getterActual = (target != null) ? getGetterMethod(target, setter)
                                                  : getGetterMethod(target2, setter);
            if (getterActual == null)
                continue;

            final Object propiedadActual = (target == null) ? getterActual.invoke(target2)
                                                     : getterActual.invoke(target);
            final Object propiedadActual2 = (target2 != null) ? getterActual.invoke(target2)
                                                       : null;
            if ((propiedadActual instanceof List) || (propiedadActual == null)) {
            } else {
                final String atributo = setter.getName()
                                           .substring(3, setter.getName().length())
                                           .toUpperCase();

                // ID_DOCUMENTO is the only identifier column written without comparison in this
                // method.
                if (atributo.equals("idDocumento".toUpperCase())) {
                   	if (target != null && target2 == null)
                		atributos.put("ID_DOCUMENTO",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_DOCUMENTO",propiedadActual2);
                	else
                		atributos.put("ID_DOCUMENTO", propiedadActual2);
                } else if (atributo.equals("fecha".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("DCMN_FECHA_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("DCMN_FECHA",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("DCMN_FECHA_NEW", propiedadActual);
	                       	atributos.put("DCMN_FECHA", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("DCMN_FECHA_NEW", null);
	                       	atributos.put("DCMN_FECHA", null);
	                	}
                	}
                } else if (atributo.equals("numero".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("DCMN_NUMERO_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("DCMN_NUMERO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("DCMN_NUMERO_NEW", propiedadActual);
	                       	atributos.put("DCMN_NUMERO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("DCMN_NUMERO_NEW", null);
	                       	atributos.put("DCMN_NUMERO", null);
	                	}
                	}
                } else if (atributo.equals("oficinaOrigen".toUpperCase())) {
                	// propiedadActual is never null here because of the filter above. getMethod
                	// throws NoSuchMethodException if its class has no public getIdOficinaOrigen.
                	final Method get = propiedadActual.getClass().getMethod("getIdOficinaOrigen");
                 	if (target != null && target2 == null) {
                 	       Object id = (propiedadActual != null) ?
                 				       get.invoke(propiedadActual): null;
                    	atributos.put("ID_OFICINA_ORIGEN_NEW",id);
                 	} else if (target == null && target2 != null) {
                 	       // On delete, target is null, so propiedadActual and propiedadActual2
                 	       // both come from target2.
                 	       Object id = (propiedadActual2 != null) ?
      				       get.invoke(propiedadActual2) : null;

                 		atributos.put("ID_OFICINA_ORIGEN",id);
                 	} else {
                 	       Object id = (propiedadActual != null) ?
          				       get.invoke(propiedadActual) : null;
                 	       // The method found on the new value's class is reused on the old value.
                 	       // On update the old value must therefore be an instance of that
                 	       // method's declaring class, or invoke throws IllegalArgumentException.
                 	       Object id2 = (propiedadActual2 != null) ?
           				    get.invoke(propiedadActual2) : null;

                 		// Ids are compared, not the nested objects, so two distinct objects with
                 		// the same id count as unchanged.
                 		if (!this.comparar(id, id2)) {
 	                		atributos.put("ID_OFICINA_ORIGEN_NEW", id);
 	                       	atributos.put("ID_OFICINA_ORIGEN", id2);
 	                        count++;
 	                	} else {
 	                		atributos.put("ID_OFICINA_ORIGEN_NEW", null);
 	                       	atributos.put("ID_OFICINA_ORIGEN", null);
 	                	}
                 	}
                } else if (atributo.equals("tipoDocumento".toUpperCase())) {
                	// Same lookup, class rule and id comparison as oficinaOrigen, using
                	// getIdTipoDocumento.
                	final Method get = propiedadActual.getClass().getMethod("getIdTipoDocumento");
                 	if (target != null && target2 == null) {
                 	       Object id = (propiedadActual != null)
                 	       ? get.invoke(propiedadActual) : null;
                    	atributos.put("ID_TIPO_DOCUMENTO_NEW",id);
                 	} else if (target == null && target2 != null) {
                 	       Object id = (propiedadActual2 != null)
                 	       ? get.invoke(propiedadActual2) : null;
                 		atributos.put("ID_TIPO_DOCUMENTO",id);
                 	} else {
                 	       Object id = (propiedadActual != null) ? get.invoke(propiedadActual)
                 	               : null;
                 	       Object id2 = (propiedadActual2 != null) ? get.invoke(propiedadActual2)
                 	               : null;

                 		if (!this.comparar(id, id2)) {
 	                		atributos.put("ID_TIPO_DOCUMENTO_NEW", id);
 	                       	atributos.put("ID_TIPO_DOCUMENTO", id2);
 	                        count++;
 	                	} else {
 	                		atributos.put("ID_TIPO_DOCUMENTO_NEW", null);
 	                       	atributos.put("ID_TIPO_DOCUMENTO", null);
 	                	}
                 	}
                } else if (atributo.equals("comentario".toUpperCase())) {
                 	if (target != null && target2 == null)
                		atributos.put("DCMN_COMENTARIO_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("DCMN_COMENTARIO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("DCMN_COMENTARIO_NEW", propiedadActual);
	                       	atributos.put("DCMN_COMENTARIO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("DCMN_COMENTARIO_NEW", null);
	                       	atributos.put("DCMN_COMENTARIO", null);
	                	}
                	}
                } else if (atributo.equals("oficinaInternacional".toUpperCase())) {
                	if (target != null && target2 == null)
                		atributos.put("DCMN_OFICINA_INTERNACIONAL_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("DCMN_OFICINA_INTERNACIONAL",propiedadActual2);
                	else {
                 		if (!this.comparar(propiedadActual, propiedadActual2)) {
 	                		atributos.put("DCMN_OFICINA_INTERNACIONAL_NEW", propiedadActual);
 	                       	atributos.put("DCMN_OFICINA_INTERNACIONAL", propiedadActual2);
 	                        count++;
 	                	} else {
 	                		atributos.put("DCMN_OFICINA_INTERNACIONAL_NEW", null);
 	                       	atributos.put("DCMN_OFICINA_INTERNACIONAL", null);
 	                	}
                	}
                } else if (atributo.equals("circulo".toUpperCase())) {
                	// The circulo value is stored as is under the ID_CIRCULO keys, with no id
                	// taken from it. It is compared and counted like the other data columns.
                	if (target != null && target2 == null)
                		atributos.put("ID_CIRCULO_NEW",propiedadActual);
                	else if (target == null && target2 != null)
                		atributos.put("ID_CIRCULO",propiedadActual2);
                	else {
                		if (!this.comparar(propiedadActual, propiedadActual2)) {
	                		atributos.put("ID_CIRCULO_NEW", propiedadActual);
	                       	atributos.put("ID_CIRCULO", propiedadActual2);
	                        count++;
	                	} else {
	                		atributos.put("ID_CIRCULO_NEW", null);
	                       	atributos.put("ID_CIRCULO", null);
	                	}
                	}
                }
            }
        }

        return count;
    }

}
