/*
 * Holds a name and an ordered list of string parameters, like Action but with no flags, mark,
 * setting or embedded action list. getParams returns a fresh array, or null if no parameters were
 * ever set.
 */
package rendavex.client.editor.utils;

import java.util.ArrayList;

public class ActionInherit {

	public ActionInherit(){
	}

	public ActionInherit(String m_name){
		name = m_name;
	}

	public ActionInherit(String m_name,String[] m_params){
		name = m_name;
		params = new ArrayList();
		for(int i = 0; i < m_params.length; i++){
			params.add( m_params[i] );
		}
	}

	public void setName(String m_name){
		name = m_name;
	}

	public void setParams(String[] m_params){
		params = new ArrayList();
		for(int i = 0; i < m_params.length; i++){
			params.add( m_params[i] );
		}
	}

	public String getName(){
		return name;
	}

	public String[] getParams(){
		String[] pom = null;
		if(params != null){
			pom = new String[params.size()];
			for(int i = 0; i < params.size(); i++){
				pom[i] = params.toArray()[i].toString();
			}
		}
		return pom;
	}

	/**
	 * Formats as the name followed by bracketed params inside one outer pair, e.g. run with params
	 * p and q gives run[[p][q]].
	 */
	public String toString(){
		String ret = new String();

		ret =  name + "[";
		if(params != null){
			String[] pom = new String[params.size()];
			for(int i = 0; i < params.size(); i++){
				ret += "[" + params.toArray()[i] + "]";
			}
		}
		ret += "]";

		return ret;
	}


	private String name;
	private ArrayList params;

}
