// Stand-in per l'operazione di ripristino di una versione di un documento della libreria del repository.
package it.eng.spago.cms.operations;

import it.eng.spago.cms.exceptions.BuildOperationException;

public class RestoreOperation extends VersionOperation {

	public RestoreOperation(String path, String version) throws BuildOperationException {
		super(path, version);
	}
}
