package com.ibm.rational.clearquest.testmanagement.services.repository.core;

/**
 * Computer data for a named machine at a given address, with nothing to
 * refresh.
 *
 */

public class VirtualComp implements IComputerData
{
   String m_name = null;
   String m_address = null;

   public VirtualComp (String name, String address)
   {
      m_name = name;
      m_address = address;
   }

   public String getAddress ()
   {
      return m_address;
   }

   public String getName()
   {
      return m_name;
   }

   /**
    * Intentionally empty; the values are fixed at construction.
    */
   public void refresh ()
   {
   }
}
