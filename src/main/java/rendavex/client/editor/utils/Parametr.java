/*
 * Public name with a flag for variable or constant; toString brackets both, e.g. [x][konstanta]
 * for a constant.
 */
package rendavex.client.editor.utils;

public class Parametr {
   public String name;
   public boolean variable;

	public String toString(){
		String ret = new String();

		ret = "[" ;
		ret+=name;
		ret += "][";

		if (variable){
		  ret += "prom\u011bnn\u00e1]";
		}else{
		  ret +="konstanta]";
		}
		
		return ret;
	}
}
