/*
 * Carries the result of an operation as one serializable value: the one-argument constructor marks
 * it as a success holding content, and the two-argument one marks it as a failure holding an error
 * value and an explanation. isSuccess tells which of the two built it.
 */
package rendavex.structures;

import java.io.Serializable;

public class Response implements Serializable 
{
////////////////////////  instance variables  ////////////////////////////////////////////
//-----------------------------------------------------------------------------
private String m_errorExplainer = null;  // if error: explanation
private boolean m_success = true;
private Object m_content = null;   // postive response val
//-----------------------------------------------------------------------------
////////////////////// constructors //////////////////////////////////////////////
public Response(Object p_content) 
{
    m_content = p_content;
   // Set to an empty string rather than left null, so a successful response prints and returns an
   // empty explanation instead of null.
   m_errorExplainer = "";
   m_success = true;
    
}

public Response(Object errorVal, String errorExplainer) 
{
   // On failure the content slot holds the error value, so getContent returns something whether or
   // not the operation succeeded.
   m_content = errorVal;
   m_errorExplainer = errorExplainer;
   m_success = false;
}   
//-----------------------------------------------------------------------------
//////////////////////  access methods  ///////////////////////////////////////////
//-----------------------------------------------------------------------------
public Object getContent() 
{ return m_content;}

public boolean isSuccess()
{
   return m_success;
}

public String getErrorExplainer() 
{ return m_errorExplainer; }
//-----------------------------------------------------------------------------
 public String toString()
 {
  return("(#Response "+m_content+" "+m_errorExplainer+" )");
 }
 
}
