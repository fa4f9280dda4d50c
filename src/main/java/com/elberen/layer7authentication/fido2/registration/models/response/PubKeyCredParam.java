/*
 * Mutable bean for one public-key credential parameter: a type string, an integer alg and a map of
 * extra properties, all printed by toString.
 */
package com.elberen.layer7authentication.fido2.registration.models.response;

import java.util.HashMap;
import java.util.Map;

public class PubKeyCredParam {

	private String type;
	private Integer alg;
	/**
	 * Starts empty and is returned by reference; setAdditionalProperty replaces any value already
	 * stored under the same key.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Integer getAlg() {
		return alg;
	}
	public void setAlg(Integer alg) {
		this.alg = alg;
	}
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}
	public void setAdditionalProperty(String key, Object value) {
		this.additionalProperties.put(key, value);
	}
	
	@Override
	public String toString() {
		return "PubKeyCredParam [type=" + type + ", alg="
				+ alg + ", additionalProperties=" + additionalProperties + "]";
	}
	
}
