// Stand-in per la proprieta' di un nodo della libreria del repository: un nome e i suoi valori.
package it.eng.spago.cms;

public class CmsProperty {

	private final String name;
	private final String[] values;

	public CmsProperty(String name, String[] values){
		this.name=name;
		this.values=values;
	}

	public String getName(){
		return name;
	}

	public String[] getValues(){
		return values;
	}
}
