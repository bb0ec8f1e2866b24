// Stand-in per l'eccezione omonima della libreria del repository.
package it.eng.spago.cms.exceptions;

public class PathNotValidException extends Exception {

	public PathNotValidException(String message){
		super(message);
	}
}
