/*
 * Swing focus check that delegates to MyTextField.validateValue; when validation fails, an error
 * dialog shows the message given at construction and focus stays on the field.
 */
package rendavex.utils;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import rendavex.client.forms.items.active.MyTextField;

public class MyInputVerifier extends InputVerifier{

  String m_validationText = null;

  public MyInputVerifier(String validMsg) {

     m_validationText = validMsg;
  }

   public boolean verify(JComponent input) {
     if (input instanceof MyTextField) {
         boolean match = ((MyTextField)input).validateValue();
         return match;
     } else {
           // Components other than MyTextField always pass.
           return true;
      }
   }

   public boolean shouldYieldFocus(JComponent input) {

     boolean match = verify(input);

     if (!match){
       JOptionPane.showMessageDialog(input, m_validationText, "Validation", JOptionPane.ERROR_MESSAGE);
     }

     return match;
   }

}
