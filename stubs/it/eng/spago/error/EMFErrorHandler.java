// Stand-in per il gestore degli errori del framework web: raccoglie gli errori di una richiesta.
package it.eng.spago.error;

import java.util.ArrayList;
import java.util.List;

public class EMFErrorHandler {

	private final List<EMFUserError> errors = new ArrayList<>();

	public void addError(EMFUserError error){
		errors.add(error);
	}

	public List<EMFUserError> getErrors(){
		return errors;
	}
}
