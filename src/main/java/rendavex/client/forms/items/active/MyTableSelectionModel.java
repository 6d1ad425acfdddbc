/*
 * Keeps the default list selection behaviour and only adds a reference to the table it was built
 * for, which getOwnerTable returns.
 */
package rendavex.client.forms.items.active;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

public class MyTableSelectionModel extends DefaultListSelectionModel
		implements	ListSelectionModel{
	private MyTable m_ownerTable=null;
	public MyTableSelectionModel(MyTable ownerTable) {
		super();
		m_ownerTable=ownerTable;
	}
	public MyTable getOwnerTable(){
		return m_ownerTable;
	}

}
