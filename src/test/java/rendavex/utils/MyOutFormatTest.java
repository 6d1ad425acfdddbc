/*
 * Checks that MyOutFormat puts the value in place of =value= between prefix and postfix, and that
 * a =foi #3.2= spec turns "12.5" into "012.50".
 */
package rendavex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyOutFormatTest {

    @Test
    public void formatsValueWithPrefixPostfixAndDigits() {
        assertEquals("pred 123.46789 za", new MyOutFormat("pred =value= za").valueToStringByFormat(Double.valueOf(123.46789)));
        assertEquals("Cena 012.50 Kc", new MyOutFormat("Cena =value= Kc=foi #3.2=").valueToStringByFormat("12.5"));
    }
}
