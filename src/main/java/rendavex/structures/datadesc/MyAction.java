package rendavex.structures.datadesc;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Describes an action by name, parameters, attribute types, embedded actions and a mark. Each list
 * stays null until its setter is called.
 */
public class MyAction implements Serializable
{
///////////////////////////////// interface variables /////////////////////////////////////
//----------------------------------------------------------------------------------------
private String m_actionName = "";
private Vector m_vectParams = null;
private Vector  m_vectAttrsType = null;
private Vector m_vectEmbActions = null;
private String m_actionMark = null;
//----------------------------------------------------------------------------------------	

//******************************************* access methods ********************************
//----------------------------------------------------------------------------------------
public String getActionName() {return m_actionName;}
public boolean setActionName(String name)
{
	m_actionName = name;
    return true;
}

/**
 * Returns the stored Vector itself, so changes through the returned list change this action.
 */
public List getParams() {return m_vectParams;}
/** returns the parameter at the 1-based index, or null if there is none */
public Object getParam(int index)
{
	if (m_vectParams!=null && index>0 && index<=m_vectParams.size())
	{return (m_vectParams.get(index-1));}
	else return null;
}

/**
 * Keeps the caller's Vector rather than a copy. Every setter here always returns true.
 */
public boolean setVectParam(Vector vectParam)
{
	m_vectParams = vectParam;
    return true;
}

public List getAttrsType() {return m_vectAttrsType;}
/** returns the attribute type at the 1-based index, or null if there is none */
public Object getAttrType(int index)
{
	if (m_vectAttrsType!=null && index>0 && index<=m_vectAttrsType.size())
	{return (m_vectAttrsType.get(index-1));}
	else return null;
}
public boolean setVectAttrsType(Vector attrsType)
{
	m_vectAttrsType = attrsType;
    return true;
}

public List getEmbActions() {return m_vectEmbActions;}
/** set list of embedded actions. all elements of the list vectEmbActions must be an instances of 
 *  MyAction class.*/
public boolean setEmbActions(Vector vectEmbActions)
{// all elements must be MyAction
	m_vectEmbActions = vectEmbActions;
    return true;
}

public String getActionMark() {return m_actionMark;}
public boolean setActionMark(String actionMark)
{
	m_actionMark = actionMark;
	return true;	
}
//----------------------------------------------------------------------------------------
 public String toString()
 {	
	// Null mark or lists print as "null". Attribute types are not printed.
	StringBuffer actStr = new StringBuffer();
	
    actStr.append("(#Action "+m_actionName+", mark: ");
    if (m_actionMark==null) actStr.append("null, params: ");
    else actStr.append(m_actionMark+", params: ");
	
    if (m_vectParams==null) actStr.append("null, embActs: ");
	else actStr.append(m_vectParams.toString()+", embActs: ");
	
    if (m_vectEmbActions==null) actStr.append("null,  #) ");
	else actStr.append(m_vectEmbActions.toString()+" #)");
	
	return actStr.toString(); 	
 }
}
