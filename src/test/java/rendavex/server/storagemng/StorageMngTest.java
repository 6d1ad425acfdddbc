/*
 * Sends SQL through the StorageMng singleton against dataDB, as the server would pass it on. BEGIN
 * returns a transaction id that later requests carry, and ROLLBACK with that id ends the
 * transaction. The test checks that rows written inside the transaction are visible only inside it
 * and are gone after the rollback.
 */
package rendavex.server.storagemng;

import static org.junit.Assert.*;

import org.junit.Test;

import rendavex.structures.storagemng.SMRequestStruct;
import rendavex.structures.storagemng.SMResponseStruct;

/** Requests as ServerMng.executeCommandSM passes them on, against the dataDB of db/create.sh. */
public class StorageMngTest {

    /**
     * A null transID sends the request without a transaction id, so it runs outside any open
     * transaction.
     */
    private static SMResponseStruct sql(String sql, Object transID) {
        SMRequestStruct req = new SMRequestStruct();
        req.setDSN("dataDB");
        req.setSqlStr(sql);
        if (transID != null) req.setTransactionID(transID);
        return StorageMng.getInstance().executeCommand(req);
    }

    @Test
    public void selectInTransactionSeesItsOwnUpdate() {
        // The modulo keeps the id at or below 1,000,000,999 for a non-negative nanoTime, so it
        // fits an int.
        int id = 1000 + (int) (System.nanoTime() % 1000000000);
        String select = "SELECT mnozstvi FROM zbozi WHERE zbozi_id=" + id;
        Object transID = sql("BEGIN", null).getTransactionID();
        try {
            assertEquals(1, sql("INSERT INTO zbozi (zbozi_id, nazev, mnozstvi) VALUES (" + id + ", 'test', 1)", transID).getNUpdatedRows());
            assertEquals(1, sql("UPDATE zbozi SET mnozstvi=2 WHERE zbozi_id=" + id, transID).getNUpdatedRows());
            assertEquals(2, sql(select, transID).getRowStruct(0).intValue("mnozstvi"));
            // The same query without the transaction id sees nothing, because the insert is not
            // committed.
            assertEquals(0, sql(select, null).size());
        } finally {
            // The rollback sits in finally so the test row never survives, even when an assertion
            // fails.
            assertTrue(sql("ROLLBACK", transID).getSuccess());
        }
        assertEquals(0, sql(select, null).size());
    }
}
