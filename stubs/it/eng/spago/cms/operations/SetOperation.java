// Stand-in per l'operazione di creazione o aggiornamento di un nodo della libreria del repository.
package it.eng.spago.cms.operations;

import it.eng.spago.cms.CmsProperty;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SetOperation extends PathOperation {

	private String type;
	private InputStream content;
	private List<CmsProperty> properties=new ArrayList<>();
	private boolean eraseOldProperties;

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type=type;
	}

	public InputStream getContent(){
		return content;
	}

	public void setContent(InputStream content){
		this.content=content;
	}

	public List<CmsProperty> getProperties(){
		return properties;
	}

	public void setProperties(List<CmsProperty> properties){
		this.properties=properties;
	}

	public boolean isEraseOldProperties(){
		return eraseOldProperties;
	}

	public void setEraseOldProperties(boolean eraseOldProperties){
		this.eraseOldProperties=eraseOldProperties;
	}
}
