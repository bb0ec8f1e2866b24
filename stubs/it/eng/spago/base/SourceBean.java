// Stand-in per il SourceBean del framework web: attributi per nome, nell'ordine in cui sono stati messi.
package it.eng.spago.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class SourceBean {

	private final Map<String, Object> attributes = new LinkedHashMap<>();

	public Object getAttribute(String name){
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value){
		attributes.put(name, value);
	}

	public Map<String, Object> getAttributes(){
		return attributes;
	}
}
