// Stand-in per l'eccezione omonima della libreria del repository.
package it.eng.spago.cms.exceptions;

public class BuildOperationException extends Exception {

	public BuildOperationException(String message){
		super(message);
	}
}
