package rendavex.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

import rendavex.client.forms.items.active.IFormActiveItem;
import rendavex.client.forms.items.active.MyTextArea;
import rendavex.client.forms.items.active.MyTextField;

/**
 * Cycles focus through a fixed list of components in list order, skipping components that are not
 * visible.
 */
public class MyFocusTransversalPolicy extends FocusTraversalPolicy{

   private Vector m_order  = null;
   private int m_inxCurrComp = 0;

    public MyFocusTransversalPolicy(Vector order) {
        // Copies the list, so later changes to the caller's list are not seen.
        m_order = new Vector(order.size());
        m_order.addAll(order);
        m_inxCurrComp = 0;
    }

    public Component getComponentAfter(Container focusCycleRoot,Component aComponent) {

         // A component not in the list gives index -1 + 1 = 0, i.e. the first entry; the modulo
         // wraps from the last entry to the first.
         int idx = (m_order.indexOf(aComponent) + 1) % m_order.size();

         m_inxCurrComp = FindInxVisibleComp(idx);
         if(Log.logPermitted)
             Log.writeLog("In getComponentAfter - index komponentu " + m_inxCurrComp);
         return (Component)m_order.get(m_inxCurrComp);
    }

    public Component getComponentBefore(Container focusCycleRoot,Component aComponent) {
        // A component not in the list gives -2, which also falls back to the last entry.
        int idx = m_order.indexOf(aComponent) - 1;
        if (idx < 0) {
            idx = m_order.size() - 1;
        }

        m_inxCurrComp = FindInxVisibleCompBack(idx);
        if(Log.logPermitted)
             Log.writeLog("In getComponentBefore - index komponentu " + m_inxCurrComp);
        return (Component)m_order.get(m_inxCurrComp);
    }

    public Component getDefaultComponent(Container focusCycleRoot) {

        m_inxCurrComp = FindInxVisibleComp(0);

        if(Log.logPermitted)
            Log.writeLog("In getComponentDefault - index komponentu " + m_inxCurrComp);
        return (Component)m_order.get(m_inxCurrComp);
    }

    public Component getLastComponent(Container focusCycleRoot) {

       m_inxCurrComp = FindInxVisibleCompBack(m_order.size()-1);
       if(Log.logPermitted)
            Log.writeLog("In getComponentLast - index komponentu " + m_inxCurrComp);
       return (Component)m_order.get(m_inxCurrComp);
    }

    public Component getFirstComponent(Container focusCycleRoot) {

       m_inxCurrComp = FindInxVisibleComp(0);

       if(Log.logPermitted)
          Log.writeLog("In getComponentFirst - index komponentu " + m_inxCurrComp);

       return (Component)m_order.get(m_inxCurrComp);
    }

   public Component getCurrComponent(){

        m_inxCurrComp = FindInxVisibleComp(m_inxCurrComp);
        if(Log.logPermitted)
            Log.writeLog("In getComponentCurr - index komponentu " + m_inxCurrComp);

        return (Component)m_order.get(m_inxCurrComp);
   }

   public Component getComponent(int inxComponent){

       if (inxComponent < 0 || inxComponent >= m_order.size())
           return null;

       m_inxCurrComp = FindInxVisibleComp(inxComponent);
       if(Log.logPermitted)
           Log.writeLog("In getComponent podle indexu - index komponentu " + m_inxCurrComp);
       return (Component)m_order.get(m_inxCurrComp);

   }

   /**
    * Entries other than MyTextField and MyTextArea are skipped; the cast throws for entries that
    * are not IFormActiveItem.
    */
   public Component getComponent(String textIdComp){

       for (int idx = 0; idx < m_order.size(); idx++){
           IFormActiveItem myComp = (IFormActiveItem)m_order.get(idx);
           if (!(m_order.get(idx) instanceof MyTextField) && !(m_order.get(idx) instanceof MyTextArea))
               continue;
            if(myComp.getTextID().equals(textIdComp)){
               m_inxCurrComp = FindInxVisibleComp(idx);
               if(Log.logPermitted)
                    Log.writeLog("In getComponent podle textId - index komponentu " + m_inxCurrComp);
               return (Component)m_order.get(m_inxCurrComp);
            }
       }
       return null;
   }

   /**
    * Never returns if no component is visible, and an empty list throws on the first get.
    */
   private int FindInxVisibleComp(int index){

      Component comp = null;
      while(true){
          comp = (Component)m_order.get(index);
          if(comp.isVisible()) return index;

          index++;
          if (index >= m_order.size())
              index = 0;
      }

   }

   /**
    * Same search as FindInxVisibleComp but going backwards, wrapping from 0 to the end.
    */
   private int FindInxVisibleCompBack(int index){

      Component comp = null;
      while(true){
          comp = (Component)m_order.get(index);
          if(comp.isVisible()) return index;

          index--;
          if (index < 0)
              index = m_order.size() - 1;
      }

   }

}
