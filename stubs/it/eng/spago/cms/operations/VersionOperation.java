// Stand-in: base comune delle operazioni della libreria del repository su una versione di un documento.
package it.eng.spago.cms.operations;

import it.eng.spago.cms.exceptions.BuildOperationException;

public abstract class VersionOperation extends PathOperation {

	private String version;

	protected VersionOperation(){
	}

	protected VersionOperation(String path, String version) throws BuildOperationException {
		setPath(path);
		this.version=version;
	}

	public String getVersion(){
		return version;
	}
}
