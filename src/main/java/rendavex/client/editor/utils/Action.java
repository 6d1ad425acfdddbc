/*
 * Holds a named editor action with an ordered list of string parameters, a list of flags, an
 * optional embedded list model of further actions, a mark flag with its name, and a setting
 * string. Arrays passed in are copied element by element into internal lists, and the getters
 * build a fresh array on each call.
 */
package rendavex.client.editor.utils;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

public class Action {

	public Action(){
	}

	public Action(String m_name){
		name = m_name;
	}

	public Action(String m_name,String[] m_params){
		name = m_name;
		params = new ArrayList();
		for(int i = 0; i < m_params.length; i++){
			params.add( m_params[i] );
		}
	}

	public void setName(String m_name){
		name = m_name;
	}

	/**
	 * m_params must be non-null; each call replaces the earlier parameter list rather than
	 * appending to it.
	 */
	public void setParams(String[] m_params){
		params = new ArrayList();
		for(int i = 0; i < m_params.length; i++){
			params.add( m_params[i] );
		}
	}
	public void setFlags(String[] m_flags){
		flags = new ArrayList();
		for(int j=0;j <m_flags.length;j++){
			flags.add( m_flags[j] );
		}
	}


	public String getName(){
		return name;
	}

	/**
	 * Returns null, not an empty array, until setFlags has been called, so callers must check
	 * before iterating; getParams behaves the same way.
	 */
	public String[] getFlag(){
		String[] pom = null;
		if(flags != null){
			pom = new String[flags.size()];
			for(int i = 0;i < flags.size();i++){
				pom[i] = flags.toArray()[i].toString();
			}
		}
		return pom;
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
	
    public void setListAction(DefaultListModel akce){
    	embActions = akce;
    }
    public DefaultListModel getListAction(){
        return embActions;
    }

    /**
     * The mark flag and its name are always set together in one call.
     */
    public void setMark(boolean set,String name){
    	mark = set;
    	this.markname = name;
    }
    public boolean isMarkt(){
    	return mark;
    }
    public String getMarkName(){
    	return this.markname;
    }
    
	@Override
	public String toString(){
		// Each parameter is bracketed inside one outer pair, e.g. name open with params x and y
		// gives open[[x][y]], and with no params set gives open[].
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
	public void setSetting(String str){
        setting = str;
	}
	public String getSetting(){
		return setting;
	}


	private DefaultListModel embActions;
	private String name;
	private boolean mark;
	String markname;
	private String setting;
	private ArrayList params;
	private ArrayList flags;
}
